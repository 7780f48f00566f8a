package com.cydezo.jfreespace.inreport;

/**
 * Response to the product ID request.
 */
public class FreespaceMsgInProductIDResponse implements HidInMsg{
    /**
     * Decoding happens once, in the constructor; after that only the timestamp can change. Fields
     * that a protocol version does not carry keep their Java defaults of 0 or false.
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
    private int swicn_;                                                 // Software image CRC number (msw32).
    private int swBuildNumber_;                                         // Software build version number (msw32).
    private int swVersionPatch_;                                        // Software release patch version number (msw32).
    private int swVersionMinor_;                                        // Software release minor version number.
    private int deviceClass_;                                           // Device Class/Type.

    /**
     * Constructor.
     */
    public FreespaceMsgInProductIDResponse(byte[] msg, com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION version){
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_PRODUCTIDRESPONSE;
        // A null version throws NullPointerException here. BOOTLOADER always throws from decodeV0,
        // so no instance is ever built for it. A version with no case decodes nothing and leaves
        // the string as "Not yet decoded."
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
     * Get Software image CRC number (msw32) (Units: none).
     */
    public int getSwicn(){
        return swicn_;
    }

    /**
     * Get Software build version number (msw32) (Units: none).
     */
    public int getSwBuildNumber(){
        return swBuildNumber_;
    }

    /**
     * Get Software release patch version number (msw32) (Units: none).
     */
    public int getSwVersionPatch(){
        return swVersionPatch_;
    }

    /**
     * Get Software release minor version number. (Units: none).
     */
    public int getSwVersionMinor(){
        return swVersionMinor_;
    }

    /**
     * Get Device Class/Type (Units: none).
     */
    public int getDeviceClass(){
        return deviceClass_;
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

        // V1 layout has no length/dest/src header, so those stay 0, as does startup. Fields sit
        // at: part number 2-5, build 6-9, CRC number 10-13, patch 14-15, minor 16, major 17,
        // serial 20-23, class and flags 24. Bytes 18-19 are not read.
        StringBuffer b = new StringBuffer("FreespaceMsgInProductIDResponse:");
        swPartNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 2, 4);
        b.append(" swPartNumber: "+swPartNumber_);
        swBuildNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 4);
        b.append(" swBuildNumber: "+swBuildNumber_);
        swicn_ = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 4);
        b.append(" swicn: "+swicn_);
        swVersionPatch_ = DecoderFactory.byteArrayToUnsignedInt(msg, 14, 2);
        b.append(" swVersionPatch: "+swVersionPatch_);
        swVersionMinor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 1);
        b.append(" swVersionMinor: "+swVersionMinor_);
        swVersionMajor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 17, 1);
        b.append(" swVersionMajor: "+swVersionMajor_);
        serialNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 4);
        b.append(" serialNumber: "+serialNumber_);
        // Shift binds tighter than &, so this is (msg[24] >> 0) & 0x7f. The mask drops the high
        // bits that sign extension adds when the byte is 0x80 or above. A msg shorter than 25
        // bytes throws ArrayIndexOutOfBoundsException here.
        deviceClass_ = msg[24] >> 0 & 0x07f;
        b.append(" deviceClass: "+deviceClass_);
        invalidNS_ = (msg[24] & 0x80) == 0x80;
        b.append(" invalidNS: "+invalidNS_);

        b.append("\n");
        // Assigned last. If any read above throws, construction fails, so no caller sees a partly
        // decoded message.
        detailedString_ = b.toString();
    }
    /**
     * Decoder method for the V2 protocol.
     */
    private void decodeV2(byte[] msg){

        StringBuffer b = new StringBuffer("FreespaceMsgInProductIDResponse:");
        // Taken as a raw signed byte, so the range is -128..127, unlike the fields below that go
        // through byteArrayToUnsignedInt. A null msg throws NullPointerException here.
        length_ = msg[1];
        dest_ = msg[2];
        src_ = msg[3];
        // Byte 5 packs the class in bits 0-5, startup in bit 6 and invalidNS in bit 7. For
        // example, 0xC3 gives class 3, startup true and invalidNS true. Bytes of 0x80
        // and above sign-extend when widened to int, but each mask keeps only bits within 0-7.
        deviceClass_ = msg[5] >> 0 & 0x03f;
        b.append(" deviceClass: "+deviceClass_);
        startup_ = (msg[5] & 0x40) == 0x40;
        b.append(" startup: "+startup_);
        invalidNS_ = (msg[5] & 0x80) == 0x80;
        b.append(" invalidNS: "+invalidNS_);
        swVersionMajor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);
        b.append(" swVersionMajor: "+swVersionMajor_);
        swVersionMinor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);
        b.append(" swVersionMinor: "+swVersionMinor_);
        // The V2 order differs from V1: major 6, minor 7, part 8-11, build 12-15, serial 16-19,
        // patch 20-21. No CRC number is carried, so getSwicn returns 0 for FSP2xx.
        swPartNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 4);
        b.append(" swPartNumber: "+swPartNumber_);
        swBuildNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 4);
        b.append(" swBuildNumber: "+swBuildNumber_);
        serialNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 4);
        b.append(" serialNumber: "+serialNumber_);
        swVersionPatch_ = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 2);
        b.append(" swVersionPatch: "+swVersionPatch_);

        b.append("\n");
        detailedString_ = b.toString();
    }
}
