package com.cydezo.jfreespace.inreport;

/**
 * The response from reading or writing a register.
 */
public class FreespaceMsgInSensorAccessResponse implements HidInMsg{
    private long timestamp_ = 0;                                        // Time this command was received.
    private HidInMsgType msgType_;                                      // Message Type.
    private int length_;                                                // The number of bytes in the rest of this packet.
    private int dest_;                                                  // The node address this message is intended to be received by.
    private int src_;                                                   // The node address generating this message.
    private String detailedString_ = "Not yet decoded.\n";              // Detailed human readable string
    private int device_;                                                // Device address.
    private int[] readData_;                                            // Output data.
    private int flags_;                                                 // Flags, bits 7..0:
                                                                        // |Caught Nak|Caught Nyet|Checksum Error|Timeout|Multi-Byte Feature|Raw|WriteReq|ReadReq|
                                                                        //
                                                                        // Read Request:  Used to tell the manager that it should read from the specified register & device.
                                                                        //
                                                                        // Write Request:  Used to tell the manager that it should write the supplied data to the specified register & device.
                                                                        //
                                                                        // Raw:  Used to tell the sensor device's driver that it should interpret the register field as it's raw driver specific payload
                                                                        // and that any data shall be reported back without interpretation back over the bus.
                                                                        //
                                                                        // Multi-Byte Feature:  This flag is set by the manager when it is performing a feature decode which has Mult-Byte bit set.  This is required since the driver does not
                                                                        // understand features.
                                                                        //
                                                                        // Timeout:  A timeout occurred.
                                                                        //
                                                                        // Checksum Error:  On the newer chips we often have checksums protecting data returned from the sensor.
                                                                        //
                                                                        // Caught Nyet:  Sensor sampling data to be read.
                                                                        //
                                                                        // Caught Nak:  Internal software error.
    private int reg_;                                                   // Register address to read/write.

    /**
     * Constructor.
     */
    public FreespaceMsgInSensorAccessResponse(byte[] msg, com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION version){
        // Only FSP2xx decodes, and readData is allocated only on that path.
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_SENSORACCESSRESPONSE;
        // A null version throws NullPointerException here. BOOTLOADER and FSP16x both throw from
        // their decoders.
        switch(version){
            case BOOTLOADER:
                decodeV0(msg);
                break;
            case FSP16x:
                decodeV1(msg);
                break;
            case FSP2xx:
                decodeV2(msg);
                break;
        }
    }

    /**
     * Get the message type.
     */
    public HidInMsgType getMsgType(){
        return msgType_;
    }

    /**
     * Get the detailed human readable string.
     */
    public String toDetailedString(){
        return detailedString_;
    }

    /**
     * Get length
     */
    public int getLength(){
        return length_;
    }

    /**
     * Get dest
     */
    public int getDest(){
        return dest_;
    }

    /**
     * Get src
     */
    public int getSrc(){
        return src_;
    }

    /**
     * Get the timestamp of when this command occured.
     */
     public long getTimestamp(){
        return timestamp_;
     }

    /**
     * Set the timestamp.
     */
     public void setTimestamp(long ts){
        // Decoding never sets the timestamp, so it stays 0 until this is called.
        timestamp_ = ts;
     }



    /**
     * Get Device address. (Units: none).
     */
    public int getDevice(){
        return device_;
    }

    /**
     * Get Output data. (Units: none).
     */
    public int[] getReadData(){
        // Returns the internal array itself, so changes the caller makes to it show through this
        // message.
        return readData_;
    }

    /**
     * Get Flags. (Units: none).
     */
    public int getFlags(){
        return flags_;
    }

    /**
     * Get Register address to read/write. (Units: none).
     */
    public int getReg(){
        return reg_;
    }




    /**
     * Decoder method for the V0 protocol.
     */
    private void decodeV0(byte[] msg){
        throw new RuntimeException("No decoder function for this message.");


    }


    /**
     * Decoder method for the V1 protocol.
     */
    private void decodeV1(byte[] msg){
        throw new RuntimeException("No decoder function for this message.");


    }
    /**
     * Decoder method for the V2 protocol.
     */
    private void decodeV2(byte[] msg){

        StringBuffer b = new StringBuffer("FreespaceMsgInSensorAccessResponse:");
        // Taken as a raw signed byte, so the range is -128..127. A null msg throws
        // NullPointerException here.
        length_ = msg[1];
        dest_ = msg[2];
        src_ = msg[3];
        // Bits follow the field comment: 0x01 ReadReq, 0x02 WriteReq, 0x04 Raw, 0x08 Multi-Byte,
        // 0x10 Timeout, 0x20 Checksum Error, 0x40 Caught Nyet, 0x80 Caught Nak. For example, 0x11
        // is a read request that timed out.
        flags_ = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);
        b.append(" flags: "+flags_);
        device_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);
        b.append(" device: "+device_);
        reg_ = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);
        b.append(" reg: "+reg_);
        // Always four entries from bytes 8-11, whatever register was accessed. Nothing here trims
        // the array to the number of bytes actually returned.
        readData_ = new int[4];
        readData_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 1);
        b.append(" readData["+0+"]: "+readData_[0]);
        readData_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 9, 1);
        b.append(" readData["+1+"]: "+readData_[1]);
        readData_[2] = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 1);
        b.append(" readData["+2+"]: "+readData_[2]);
        readData_[3] = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 1);
        b.append(" readData["+3+"]: "+readData_[3]);

        b.append("\n");
        // Assigned last, so a read that throws above leaves no partly built string.
        detailedString_ = b.toString();
    }
}
