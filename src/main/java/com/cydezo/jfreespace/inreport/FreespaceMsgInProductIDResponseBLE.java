package com.cydezo.jfreespace.inreport;

/**
 * Response to the product ID request.
 */
public class FreespaceMsgInProductIDResponseBLE implements HidInMsg{
    /**
     * Only the FSP2xx path decodes. The BOOTLOADER and FSP16x decoders both throw, so construction
     * with either version fails.
     */
    private long timestamp_ = 0;                                        // Time this command was received.
    private HidInMsgType msgType_;                                      // Message Type.
    private int length_;                                                // The number of bytes in the rest of this packet.
    private int dest_;                                                  // The node address this message is intended to be received by.
    private int src_;                                                   // The node address generating this message.
    private String detailedString_ = "Not yet decoded.\n";              // Detailed human readable string
    private int swPartNumber_;                                          // Software Part Number (lsw).
    private boolean invalidNS_;                                         // Indicates that the network secret is not valid/set.
    private int serialNumber_;                                          // Device Hardware Serial Number (lsw).
    private boolean startup_;                                           // Indicates that the device is starting up.
    private int swVersionMajor_;                                        // Software release major version number.
    private int deviceClass_;                                           // Device Class/Type.
    private int swBuildNumber_;                                         // Build number portion of the software version number.
    private int swVersionPatch_;                                        // Patch number portion of the software version number.
    private int swVersionMinor_;                                        // Minor number portion of the software version number.

    /**
     * Constructor.
     */
    public FreespaceMsgInProductIDResponseBLE(byte[] msg, com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION version){
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_PRODUCTIDRESPONSEBLE;
        // A null version throws NullPointerException here. A version with no case leaves every
        // field at its default.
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
     * Get Software Part Number (lsw) (Units: none).
     */
    public int getSwPartNumber(){
        return swPartNumber_;
    }

    /**
     * Get Indicates that the network secret is not valid/set. (Units: none).
     */
    public boolean getInvalidNS(){
        return invalidNS_;
    }

    /**
     * Get Device Hardware Serial Number (lsw) (Units: none).
     */
    public int getSerialNumber(){
        return serialNumber_;
    }

    /**
     * Get Indicates that the device is starting up. (Units: none).
     */
    public boolean getStartup(){
        return startup_;
    }

    /**
     * Get Software release major version number. (Units: none).
     */
    public int getSwVersionMajor(){
        return swVersionMajor_;
    }

    /**
     * Get Device Class/Type (Units: none).
     */
    public int getDeviceClass(){
        return deviceClass_;
    }

    /**
     * Get Build number portion of the software version number. (Units: none).
     */
    public int getSwBuildNumber(){
        return swBuildNumber_;
    }

    /**
     * Get Patch number portion of the software version number. (Units: none).
     */
    public int getSwVersionPatch(){
        return swVersionPatch_;
    }

    /**
     * Get Minor number portion of the software version number. (Units: none).
     */
    public int getSwVersionMinor(){
        return swVersionMinor_;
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

        StringBuffer b = new StringBuffer("FreespaceMsgInProductIDResponseBLE:");
        // Taken as a raw signed byte, so the range is -128..127. A null msg throws
        // NullPointerException here.
        length_ = msg[1];
        dest_ = msg[2];
        src_ = msg[3];
        // Byte 5 holds the class in bits 0-4, startup in bit 5 (0x20) and invalidNS in bit 6
        // (0x40). Both flags sit one bit lower than in FreespaceMsgInProductIDResponse. For
        // example, 0x61 gives class 1, startup true and invalidNS true.
        deviceClass_ = msg[5] >> 0 & 0x01f;
        b.append(" deviceClass: "+deviceClass_);
        startup_ = (msg[5] & 0x20) == 0x20;
        b.append(" startup: "+startup_);
        invalidNS_ = (msg[5] & 0x40) == 0x40;
        b.append(" invalidNS: "+invalidNS_);
        swVersionMajor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);
        b.append(" swVersionMajor: "+swVersionMajor_);
        swVersionMinor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);
        b.append(" swVersionMinor: "+swVersionMinor_);
        // After byte 11 the layout differs from the non-BLE response: serial 12-15, then a
        // two-byte build number at 16-17 and patch at 18-19. The packet ends at byte 19.
        swPartNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 4);
        b.append(" swPartNumber: "+swPartNumber_);
        serialNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 4);
        b.append(" serialNumber: "+serialNumber_);
        swBuildNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 2);
        b.append(" swBuildNumber: "+swBuildNumber_);
        swVersionPatch_ = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 2);
        b.append(" swVersionPatch: "+swVersionPatch_);

        b.append("\n");
        // Assigned last, so a read that throws above leaves no partly built string.
        detailedString_ = b.toString();
    }
}
