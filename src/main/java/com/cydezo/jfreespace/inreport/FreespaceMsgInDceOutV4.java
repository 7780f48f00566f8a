package com.cydezo.jfreespace.inreport;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToInt;
import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

/**
 * Decodes one DCEOutV4 report. Only the FSP2xx layout is decoded. For BOOTLOADER and FSP16x the
 * constructor throws RuntimeException.
 */
public class FreespaceMsgInDceOutV4 implements HidInMsg
{

    private HidInMsgType msgType_;
    private int length_;
    private int dest_;
    private int src_;
    /**
     * Decoding never sets the timestamp. It stays 0 until setTimestamp is called.
     */
    private long timestamp_ = 0;
    private String detailedString_ = "Not yet decoded.\n";
    private int temperature_;
    private boolean ff4_;
    private boolean ff3_;
    private boolean ff2_;
    private boolean ff1_;
    private boolean button3_;
    private boolean button2_;
    private boolean button1_;
    private boolean button4_;
    private int tempSeq_;
    private int sampleBase_;
    /**
     * Null until decodeV2 runs. Each decode allocates a fresh 13-entry array.
     */
    private int[] data0_;

    public FreespaceMsgInDceOutV4(byte[] msg, HID_MESSAGE_VERSION version) {
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_DCEOUTV4;

        // A null version throws NullPointerException here. A version with no case leaves data0
        // null and the placeholder text in place.
        switch (version) {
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

    public HidInMsgType getMsgType()
    {
        return msgType_;
    }

    public String toDetailedString()
    {
        return detailedString_;
    }

    public int getLength()
    {
        return length_;
    }

    public int getDest()
    {
        return dest_;
    }

    public int getSrc()
    {
        return src_;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public void setTimestamp(long ts) {
        timestamp_ = ts;
    }

    public int getTemperature()
    {
        return temperature_;
    }

    public boolean getFf4()
    {
        return ff4_;
    }

    public boolean getFf3()
    {
        return ff3_;
    }

    public boolean getFf2()
    {
        return ff2_;
    }

    public boolean getFf1()
    {
        return ff1_;
    }

    public boolean getButton3()
    {
        return button3_;
    }

    public boolean getButton2()
    {
        return button2_;
    }

    public boolean getButton1()
    {
        return button1_;
    }

    public boolean getButton4()
    {
        return button4_;
    }

    public int getTempSeq()
    {
        return tempSeq_;
    }

    /**
     * Returns the stored array itself, so writes by the caller change what later calls and the
     * fields see.
     */
    public int[] getData0()
    {
        return data0_;
    }

    public int getSampleBase()
    {
        return sampleBase_;
    }

    private void decodeV0(byte[] msg) {
        throw new RuntimeException("No decoder function for this message.");
    }

    private void decodeV1(byte[] msg) {
        throw new RuntimeException("No decoder function for this message.");
    }

    /**
     * The layout ends at byte 19, and byte 0 is not read. Header bytes are copied signed, so
     * values from 0x80 up come out negative.
     */
    private void decodeV2(byte[] msg) {
        StringBuffer b = new StringBuffer("FreespaceMsgInDceOutV4:");

        // length of the message is a single byte starting at byte 1
        length_ = msg[1];

        // Destination Id of the message is a single byte starting at byte 2
        dest_ = msg[2];

        // Source Id of the message is a single byte starting at byte 3
        src_ = msg[3];

        // Temp Seq is a single byte starting at byte 4
        tempSeq_ = byteArrayToUnsignedInt(msg, 4, 1);
        b.append(" tempSeq: " + tempSeq_);

        // Sample base is a nibble starting at bit 0 of byte 5
        sampleBase_ = (msg[5] >> 0) & 0xF;
        b.append(" sampleBase: " + sampleBase_);

        // Temperature is a nibble starting at bit 4 of byte 5
        temperature_ = (msg[5] >> 4) & 0xF;
        // With byte 5 = 0xA3, sampleBase is 3 and temperature is 10, and both stay within 0..15.
        // The & 0xF strips sign extension: 0xA3 widens to 0xFFFFFFA3, >> 4 gives 0xFFFFFFFA, and
        // the mask leaves 0xA.
        b.append(" temperature: " + temperature_);

        // Button1 is the first bit of byte 6
        button1_ = (msg[6] & 0x01) == 0x01;
        b.append(" button1: " + button1_);

        // Button2 is the second bit of byte 6
        button2_ = (msg[6] & 0x02) == 0x02;
        b.append(" button2: " + button2_);

        // Button3 is the third bit of byte 6
        button3_ = (msg[6] & 0x04) == 0x04;
        b.append(" button3: " + button3_);

        // Button4 is the fourth bit of byte 6
        button4_ = (msg[6] & 0x08) == 0x08;
        b.append(" button4: " + button4_);

        // FF1 is the fifth bit of byte 6
        ff1_ = (msg[6] & 0x10) == 0x10;
        b.append(" ff1: " + ff1_);

        // FF2 is the sixth bit of byte 6
        ff2_ = (msg[6] & 0x20) == 0x20;
        b.append(" ff2: " + ff2_);

        // FF3 is the seventh bit of byte 6
        ff3_ = (msg[6] & 0x40) == 0x40;
        b.append(" ff3: " + ff3_);

        // FF4 is the eighth bit of byte 6
        ff4_ = (msg[6] & 0x80) == 0x80;
        // Byte 6 uses the same bit layout as byte 5 in DceOutV3: buttons in the low nibble, FF1 to
        // FF4 in the high one.
        b.append(" ff4: " + ff4_);

        // data0 is a 13 byte array starting at byte 7
        data0_ = new int[13];
        // data0[i] comes from msg[7 + i] for i from 0 to 12, one byte each through byteArrayToInt.
        data0_[0] = byteArrayToInt(msg, 7, 1);
        b.append(" data0[0]: " + data0_[0]);
        data0_[1] = byteArrayToInt(msg, 8, 1);
        b.append(" data0[1]: " + data0_[1]);
        data0_[2] = byteArrayToInt(msg, 9, 1);
        b.append(" data0[2]: " + data0_[2]);
        data0_[3] = byteArrayToInt(msg, 10, 1);
        b.append(" data0[3]: " + data0_[3]);
        data0_[4] = byteArrayToInt(msg, 11, 1);
        b.append(" data0[4]: " + data0_[4]);
        data0_[5] = byteArrayToInt(msg, 12, 1);
        b.append(" data0[5]: " + data0_[5]);
        data0_[6] = byteArrayToInt(msg, 13, 1);
        b.append(" data0[6]: " + data0_[6]);
        data0_[7] = byteArrayToInt(msg, 14, 1);
        b.append(" data0[7]: " + data0_[7]);
        data0_[8] = byteArrayToInt(msg, 15, 1);
        b.append(" data0[8]: " + data0_[8]);
        data0_[9] = byteArrayToInt(msg, 16, 1);
        b.append(" data0[9]: " + data0_[9]);
        data0_[10] = byteArrayToInt(msg, 17, 1);
        b.append(" data0[10]: " + data0_[10]);
        data0_[11] = byteArrayToInt(msg, 18, 1);
        b.append(" data0[11]: " + data0_[11]);
        data0_[12] = byteArrayToInt(msg, 19, 1);
        b.append(" data0[12]: " + data0_[12]);

        b.append("\n");
        // The text is set only after all 13 entries have been read.
        detailedString_ = b.toString();
    }

} // FreespaceMsgInDceOutV4
