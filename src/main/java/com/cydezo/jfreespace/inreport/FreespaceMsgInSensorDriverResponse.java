package com.cydezo.jfreespace.inreport;

/**
 * Response to setting a sensor driver configuration.
 */
public class FreespaceMsgInSensorDriverResponse implements HidInMsg{
    private long timestamp_ = 0;                                        // Time this command was received.
    private HidInMsgType msgType_;                                      // Message Type.
    private int length_;                                                // The number of bytes in the rest of this packet.
    private int dest_;                                                  // The node address this message is intended to be received by.
    private int src_;                                                   // The node address generating this message.
    private String detailedString_ = "Not yet decoded.\n";              // Detailed human readable string
    /**
     * Bytes 6-11 each pack one sensor slot, with the id in the high nibble and its state in the
     * low nibble.
     */
    private int typeState5_;                                            // State for the sensors whose index is in SensorId5.
    private int typeState4_;                                            // State for the sensors whose index is in SensorId4.
    private int typeState3_;                                            // State for the sensors whose index is in SensorId3.
    private int typeState2_;                                            // State for the sensors whose index is in SensorId2.
    private int typeState1_;                                            // State for the sensors whose index is in SensorId1.
    private int typeState0_;                                            // State for the sensors whose index is in SensorId0.
    private int sensorId2_;                                             // Response of 0xf means this field is not valid for the number of sensors requested.
    private int sensorId3_;                                             // Response of 0xf means this field is not valid for the number of sensors requested.
    private int sensorId0_;                                             // Id of the first sensor requested.
    private int sensorId1_;                                             // Response of 0xf means this field is not valid for the number of sensors requested.
    private int numSensors_;                                            // Number of sensor ids populated.
    private int sensorId5_;                                             // Response of 0xf means this field is not valid for the number of sensors requested.
    private int sensorId4_;                                             // Response of 0xf means this field is not valid for the number of sensors requested.
    private int response_;                                              // Error field.

    /**
     * Constructor.
     */
    public FreespaceMsgInSensorDriverResponse(byte[] msg, com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION version){
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_SENSORDRIVERRESPONSE;
        // A null version throws NullPointerException here. Only FSP2xx decodes, because BOOTLOADER
        // and FSP16x both throw.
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
     * Get State for the sensors whose index is in SensorId5. (Units: none).
     */
    public int getTypeState5(){
        return typeState5_;
    }

    /**
     * Get State for the sensors whose index is in SensorId4. (Units: none).
     */
    public int getTypeState4(){
        return typeState4_;
    }

    /**
     * Get State for the sensors whose index is in SensorId3. (Units: none).
     */
    public int getTypeState3(){
        return typeState3_;
    }

    /**
     * Get State for the sensors whose index is in SensorId2. (Units: none).
     */
    public int getTypeState2(){
        return typeState2_;
    }

    /**
     * Get State for the sensors whose index is in SensorId1. (Units: none).
     */
    public int getTypeState1(){
        return typeState1_;
    }

    /**
     * Get State for the sensors whose index is in SensorId0. (Units: none).
     */
    public int getTypeState0(){
        return typeState0_;
    }

    /**
     * Get Response of 0xf means this field is not valid for the number of sensors requested. (Units: none).
     */
    public int getSensorId2(){
        return sensorId2_;
    }

    /**
     * Get Response of 0xf means this field is not valid for the number of sensors requested. (Units: none).
     */
    public int getSensorId3(){
        return sensorId3_;
    }

    /**
     * Get Id of the first sensor requested. (Units: none).
     */
    public int getSensorId0(){
        return sensorId0_;
    }

    /**
     * Get Response of 0xf means this field is not valid for the number of sensors requested. (Units: none).
     */
    public int getSensorId1(){
        return sensorId1_;
    }

    /**
     * Get Number of sensor ids populated. (Units: none).
     */
    public int getNumSensors(){
        return numSensors_;
    }

    /**
     * Get Response of 0xf means this field is not valid for the number of sensors requested. (Units: none).
     */
    public int getSensorId5(){
        return sensorId5_;
    }

    /**
     * Get Response of 0xf means this field is not valid for the number of sensors requested. (Units: none).
     */
    public int getSensorId4(){
        return sensorId4_;
    }

    /**
     * Get Error field. (Units: none).
     */
    public int getResponse(){
        return response_;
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

        StringBuffer b = new StringBuffer("FreespaceMsgInSensorDriverResponse:");
        // Taken as a raw signed byte, so the range is -128..127. A null msg throws
        // NullPointerException here.
        length_ = msg[1];
        dest_ = msg[2];
        src_ = msg[3];
        // Byte 5 packs the error code in the low nibble and the sensor count in the high nibble.
        // For example, 0x30 gives response 0 and numSensors 3.
        response_ = msg[5] >> 0 & 0x00f;
        b.append(" response: "+response_);
        numSensors_ = msg[5] >> 4 & 0x00f;
        b.append(" numSensors: "+numSensors_);
        // All six id/state slots are decoded regardless of numSensors. Per the field comments, a
        // slot beyond the requested count carries id 0xf.
        typeState0_ = msg[6] >> 0 & 0x00f;
        b.append(" typeState0: "+typeState0_);
        // Widening to int sign-extends bytes of 0x80 and above, so the mask after the shift is what
        // keeps the result in 0..15. For example, 0xF3 becomes -13, -13 >> 4 is -1, and -1 & 0xf
        // is 15, giving id 0xf; the low nibble of the same byte gives state 3.
        sensorId0_ = msg[6] >> 4 & 0x00f;
        b.append(" sensorId0: "+sensorId0_);
        typeState1_ = msg[7] >> 0 & 0x00f;
        b.append(" typeState1: "+typeState1_);
        sensorId1_ = msg[7] >> 4 & 0x00f;
        b.append(" sensorId1: "+sensorId1_);
        typeState2_ = msg[8] >> 0 & 0x00f;
        b.append(" typeState2: "+typeState2_);
        sensorId2_ = msg[8] >> 4 & 0x00f;
        b.append(" sensorId2: "+sensorId2_);
        typeState3_ = msg[9] >> 0 & 0x00f;
        b.append(" typeState3: "+typeState3_);
        sensorId3_ = msg[9] >> 4 & 0x00f;
        b.append(" sensorId3: "+sensorId3_);
        typeState4_ = msg[10] >> 0 & 0x00f;
        b.append(" typeState4: "+typeState4_);
        sensorId4_ = msg[10] >> 4 & 0x00f;
        b.append(" sensorId4: "+sensorId4_);
        typeState5_ = msg[11] >> 0 & 0x00f;
        b.append(" typeState5: "+typeState5_);
        sensorId5_ = msg[11] >> 4 & 0x00f;
        b.append(" sensorId5: "+sensorId5_);

        b.append("\n");
        // Assigned last, so a read that throws above leaves no partly built string.
        detailedString_ = b.toString();
    }
}
