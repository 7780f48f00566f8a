package com.cydezo.jfreespace.inreport;

/**
 * Spatial Data Array.
 *
 * Ax = linear acceleration along the x axis
 * Ay = linear acceleration along the y axis
 * Az = linear acceleration along the z axis
 * Rx = angular rate around the x axis
 * Ry = angular rate around the y axis
 * Rz = angular rate around the z axis
 * Rt = angular rate around the air-to-ground axis
 * Xmov = motion in the x axis
 * Ymov = motion in the y axis
 * Buttons = a bitmask of button states
 * Wheel = the wheel motion
 * Command = a command code for feature extracted data
 */
public class FreespaceMsgInSDA implements HidInMsg{
    /**
     * The two versions fill different field sets. FSP16x sets count, xmov, ymov, sampleBaseV1 and
     * command. FSP2xx sets length, dest, src and sampleBaseV2. Any field a version lacks reads as
     * 0.
     */
    private long timestamp_ = 0;                                        // Time this command was received.
    private HidInMsgType msgType_;                                      // Message Type.
    private int length_;                                                // The number of bytes in the rest of this packet.
    private int dest_;                                                  // The node address this message is intended to be received by.
    private int src_;                                                   // The node address generating this message.
    private String detailedString_ = "Not yet decoded.\n";              // Detailed human readable string
    private int count_;                                                 // A one byte counter that increments by one every time a packet is sent.
                                                                        // This is used to detect if a packet is missed.
    private int rt_;                                                    // Angular rate around the air-to-ground axis.
    private int ymov_;                                                  // Motion in the y axis.
    private int sampleBaseV1_;                                          // Timestamp (in sampleBaseV1_s)
    private int rx_;                                                    // Angular rate around the x axis.
    private int ry_;                                                    // Angular rate around the y axis.
    private int rz_;                                                    // Angular rate around the z axis.
    private int buttons_;                                               // State of the button.
    private int xmov_;                                                  // Motion in the x axis.
    private int command_;                                               // A gesture command code.
    private int ay_;                                                    // Linear acceleration along the y axis.
    private int ax_;                                                    // Linear acceleration along the x axis.
    private int az_;                                                    // Linear acceleration along the z axis.
    private int deltaWheel_;                                            // Wheel motion.
    private int sampleBaseV2_;                                          // Timestamp (in sampleBaseV2_s)

    /**
     * Constructor.
     */
    public FreespaceMsgInSDA(byte[] msg, com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION version){
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_SDA;
        // A null version throws NullPointerException here. BOOTLOADER always throws from decodeV0.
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
     * Get A one byte counter that increments by one every time a packet is sent.
     * This is used to detect if a packet is missed. (Units: none).
     */
    public int getCount(){
        return count_;
    }

    /**
     * Get Angular rate around the air-to-ground axis. (Units: none).
     */
    public int getRt(){
        return rt_;
    }

    /**
     * Get Motion in the y axis. (Units: none).
     */
    public int getYmov(){
        return ymov_;
    }

    /**
     * Get Timestamp (in sampleBaseV1_s) (Units: none).
     */
    public int getSampleBaseV1(){
        return sampleBaseV1_;
    }

    /**
     * Get Angular rate around the x axis. (Units: none).
     */
    public int getRx(){
        return rx_;
    }

    /**
     * Get Angular rate around the y axis. (Units: none).
     */
    public int getRy(){
        return ry_;
    }

    /**
     * Get Angular rate around the z axis. (Units: none).
     */
    public int getRz(){
        return rz_;
    }

    /**
     * Get State of the button. (Units: none).
     */
    public int getButtons(){
        return buttons_;
    }

    /**
     * Get Motion in the x axis. (Units: none).
     */
    public int getXmov(){
        return xmov_;
    }

    /**
     * Get A gesture command code. (Units: none).
     */
    public int getCommand(){
        return command_;
    }

    /**
     * Get Linear acceleration along the y axis. (Units: none).
     */
    public int getAy(){
        return ay_;
    }

    /**
     * Get Linear acceleration along the x axis. (Units: none).
     */
    public int getAx(){
        return ax_;
    }

    /**
     * Get Linear acceleration along the z axis. (Units: none).
     */
    public int getAz(){
        return az_;
    }

    /**
     * Get Wheel motion. (Units: none).
     */
    public int getDeltaWheel(){
        return deltaWheel_;
    }

    /**
     * Get Timestamp (in sampleBaseV2_s) (Units: none).
     */
    public int getSampleBaseV2(){
        return sampleBaseV2_;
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

        // The V1 layout starts at byte 2 with no length/dest/src header. Its fields run through
        // byte 26, where command occupies 25-26.
        StringBuffer b = new StringBuffer("FreespaceMsgInSDA:");
        // The counter wraps after 255, so compare consecutive counts modulo 256. For example, 254
        // followed by 1 gives (1 - 254) & 0xff = 3, meaning two packets (255 and 0) were missed.
        count_ = DecoderFactory.byteArrayToUnsignedInt(msg, 2, 1);
        b.append(" count: "+count_);
        buttons_ = DecoderFactory.byteArrayToUnsignedInt(msg, 3, 1);
        b.append(" buttons: "+buttons_);
        deltaWheel_ = DecoderFactory.byteArrayToUnsignedInt(msg, 4, 1);
        b.append(" deltaWheel: "+deltaWheel_);
        // Axis values go through the same helper as every other field. No sign conversion is
        // applied anywhere in this class.
        ax_ = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 2);
        b.append(" ax: "+ax_);
        ay_ = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 2);
        b.append(" ay: "+ay_);
        az_ = DecoderFactory.byteArrayToUnsignedInt(msg, 9, 2);
        b.append(" az: "+az_);
        rx_ = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 2);
        b.append(" rx: "+rx_);
        ry_ = DecoderFactory.byteArrayToUnsignedInt(msg, 13, 2);
        b.append(" ry: "+ry_);
        rz_ = DecoderFactory.byteArrayToUnsignedInt(msg, 15, 2);
        b.append(" rz: "+rz_);
        rt_ = DecoderFactory.byteArrayToUnsignedInt(msg, 17, 2);
        b.append(" rt: "+rt_);
        xmov_ = DecoderFactory.byteArrayToUnsignedInt(msg, 19, 1);
        b.append(" xmov: "+xmov_);
        ymov_ = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 1);
        b.append(" ymov: "+ymov_);
        // Four bytes, 21-24, unlike the two-byte sampleBaseV2 of the V2 layout.
        sampleBaseV1_ = DecoderFactory.byteArrayToUnsignedInt(msg, 21, 4);
        b.append(" sampleBaseV1: "+sampleBaseV1_);
        command_ = DecoderFactory.byteArrayToUnsignedInt(msg, 25, 2);
        b.append(" command: "+command_);

        b.append("\n");
        detailedString_ = b.toString();
    }
    /**
     * Decoder method for the V2 protocol.
     */
    private void decodeV2(byte[] msg){

        StringBuffer b = new StringBuffer("FreespaceMsgInSDA:");
        // Taken as a raw signed byte, so the range is -128..127. A null msg throws
        // NullPointerException here.
        length_ = msg[1];
        dest_ = msg[2];
        src_ = msg[3];
        // V2 puts the sample timestamp first, at bytes 4-5. Buttons and wheel move after the seven
        // axes, to bytes 20 and 21.
        sampleBaseV2_ = DecoderFactory.byteArrayToUnsignedInt(msg, 4, 2);
        b.append(" sampleBaseV2: "+sampleBaseV2_);
        ax_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 2);
        b.append(" ax: "+ax_);
        ay_ = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 2);
        b.append(" ay: "+ay_);
        az_ = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 2);
        b.append(" az: "+az_);
        rx_ = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 2);
        b.append(" rx: "+rx_);
        ry_ = DecoderFactory.byteArrayToUnsignedInt(msg, 14, 2);
        b.append(" ry: "+ry_);
        rz_ = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 2);
        b.append(" rz: "+rz_);
        rt_ = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 2);
        b.append(" rt: "+rt_);
        buttons_ = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 1);
        b.append(" buttons: "+buttons_);
        deltaWheel_ = DecoderFactory.byteArrayToUnsignedInt(msg, 21, 1);
        b.append(" deltaWheel: "+deltaWheel_);

        b.append("\n");
        // Assigned last, so a read that throws above leaves no partly built string.
        detailedString_ = b.toString();
    }
}
