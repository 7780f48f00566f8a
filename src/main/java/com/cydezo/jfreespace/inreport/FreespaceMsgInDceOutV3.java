package com.cydezo.jfreespace.inreport;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToInt;
import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

/**
 * Decodes one DCEOutV3 report. Only the FSP2xx layout is decoded. For BOOTLOADER and FSP16x the
 * constructor throws RuntimeException.
 */
public class FreespaceMsgInDceOutV3 implements HidInMsg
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
    private int rx_;
    private boolean ff4_;
    private boolean ff3_;
    private boolean ff2_;
    private boolean ff1_;
    private int ry_;
    private boolean button3_;
    private boolean button2_;
    private boolean button1_;
    private int rz_;
    private boolean button4_;
    private int ay_;
    private int ax_;
    private int az_;
    private int sampleBase_;

    public FreespaceMsgInDceOutV3(byte[] msg, HID_MESSAGE_VERSION version) {
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_DCEOUTV3;

        // A null version throws NullPointerException here. A version with no case leaves the
        // fields at their defaults and the placeholder text in place.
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

    public int getRx()
    {
        return rx_;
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

    public int getRy()
    {
        return ry_;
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

    public int getRz()
    {
        return rz_;
    }

    public boolean getButton4()
    {
        return button4_;
    }

    public int getAy()
    {
        return ay_;
    }

    public int getAx()
    {
        return ax_;
    }

    public int getAz()
    {
        return az_;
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
     * Unlike V2, the sample base is a single byte at 4, and the button byte comes before the
     * sensors. There is no magnetometer or wheel. The layout ends at byte 19, and byte 0 is not
     * read. The header bytes are signed, so values from 0x80 up come out negative.
     */
    private void decodeV2(byte[] msg) {
        StringBuffer b = new StringBuffer("FreespaceMsgInDceOutV3:");

        // length of the message is a single byte starting at byte 1
        length_ = msg[1];

        // Destination Id of the message is a single byte starting at byte 2
        dest_ = msg[2];

        // Source Id of the message is a single byte starting at byte 3
        src_ = msg[3];

        // DCEOut Sample Base is 1 byte starting at byte 4
        sampleBase_ = byteArrayToUnsignedInt(msg, 4, 1);
        b.append(" sampleBase: " + sampleBase_);

        // Button1 is the first bit of byte 5
        button1_ = (msg[5] & 0x01) == 0x01;
        // The low nibble of byte 5 holds buttons 1 to 4 and the high nibble holds FF1 to FF4. FFn
        // is mask 0x10 << (n-1), so ff3 is 0x40.
        b.append(" button1: " + button1_);

        // Button2 is the second bit of byte 5
        button2_ = (msg[5] & 0x02) == 0x02;
        b.append(" button2: " + button2_);

        // Button3 is the third bit of byte 5
        button3_ = (msg[5] & 0x04) == 0x04;
        b.append(" button3: " + button3_);

        // Button4 is the fourth bit of byte 5
        button4_ = (msg[5] & 0x08) == 0x08;
        b.append(" button4: " + button4_);

        // FF1 is the fifth bit of byte 5
        ff1_ = (msg[5] & 0x10) == 0x10;
        b.append(" ff1: " + ff1_);

        // FF2 is the sixth bit of byte 5
        ff2_ = (msg[5] & 0x20) == 0x20;
        b.append(" ff2: " + ff2_);

        // FF3 is the seventh bit of byte 5
        ff3_ = (msg[5] & 0x40) == 0x40;
        b.append(" ff3: " + ff3_);

        // FF4 is the eighth bit of byte 5
        ff4_ = (msg[5] & 0x80) == 0x80;
        // FF4 is the sign bit of the byte. Masking with 0x80 after widening still gives 0x80, so
        // the test holds for negative bytes.
        b.append(" ff4: " + ff4_);

        // Acceleration x is 2 bytes starting at byte 6
        ax_ = byteArrayToInt(msg, 6, 2);
        b.append(" ax: " + ax_);

        // Acceleration y is 2 bytes starting at byte 8
        ay_ = byteArrayToInt(msg, 8, 2);
        b.append(" ay: " + ay_);

        // Acceleration z is 2 bytes starting at byte 10
        az_ = byteArrayToInt(msg, 10, 2);
        b.append(" az: " + az_);

        // Rate x is 2 bytes starting at byte 12
        rx_ = byteArrayToInt(msg, 12, 2);
        b.append(" rx: " + rx_);

        // Rate y is 2 bytes starting at byte 14
        ry_ = byteArrayToInt(msg, 14, 2);
        b.append(" ry: " + ry_);

        // Rate z is 2 bytes starting at byte 16
        rz_ = byteArrayToInt(msg, 16, 2);
        b.append(" rz: " + rz_);

        // Temperature is 2 bytes starting at byte 18
        temperature_ = byteArrayToInt(msg, 18, 2);
        b.append(" temperature: " + temperature_);

        b.append("\n");
        // The result is the class name plus " name: value" pairs, ending in a newline. It is set
        // only after every field has been read.
        detailedString_ = b.toString();
    }

} // FreespaceMsgInDceOutV3
