package com.cydezo.jfreespace.inreport;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToInt;
import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

/**
 * Decodes one DCEOutV2 report. Only the FSP2xx layout is decoded. For BOOTLOADER and FSP16x the
 * constructor throws RuntimeException, so no instance is built for them.
 */
public class FreespaceMsgInDceOutV2 implements HidInMsg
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
    private boolean button7_;
    private boolean button8_;
    private int temperature_;
    private int rx_;
    private int ry_;
    private int rz_;
    private int deltaWheel_;
    private boolean button3_;
    private boolean button2_;
    private boolean button1_;
    private int mz_;
    private int flags_;
    private boolean button6_;
    private boolean button5_;
    private boolean button4_;
    private int ay_;
    private int ax_;
    private int az_;
    private int my_;
    private int mx_;
    private int sampleBase_;

    public FreespaceMsgInDceOutV2(byte[] msg, HID_MESSAGE_VERSION version) {
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_DCEOUTV2;

        // A null version throws NullPointerException here. A version with no case leaves every
        // field at its default and the detailed string at "Not yet decoded.\n".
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

    public boolean getButton7()
    {
        return button7_;
    }

    public boolean getButton8()
    {
        return button8_;
    }

    public int getTemperature()
    {
        return temperature_;
    }

    public int getRx()
    {
        return rx_;
    }

    public int getRy()
    {
        return ry_;
    }

    public int getRz()
    {
        return rz_;
    }

    public int getDeltaWheel()
    {
        return deltaWheel_;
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

    public int getMz()
    {
        return mz_;
    }

    public int getFlags()
    {
        return flags_;
    }

    public boolean getButton6()
    {
        return button6_;
    }

    public boolean getButton5()
    {
        return button5_;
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

    public int getMy()
    {
        return my_;
    }

    public int getMx()
    {
        return mx_;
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
     * Byte 0 is not read. The layout ends at byte 30, so a full report is at least 31 bytes, and
     * msg[29] is indexed directly. Length, dest and src are copied as signed Java bytes, so header
     * values from 0x80 up come out negative, e.g. 0xC8 gives -56.
     */
    private void decodeV2(byte[] msg) {
        StringBuffer b = new StringBuffer("FreespaceMsgInDceOutV2:");

        // length of the message is a single byte starting at byte 1
        length_ = msg[1];

        // Destination Id of the message is a single byte starting at byte 2
        dest_ = msg[2];

        // Source Id of the message is a single byte starting at byte 3
        src_ = msg[3];

        // DCEOut Sample Base is 4 bytes starting at byte 4
        sampleBase_ = byteArrayToUnsignedInt(msg, 4, 4);
        // Only the sample base uses byteArrayToUnsignedInt. The sensor axes, temperature, flags
        // and wheel below use byteArrayToInt.
        b.append(" sampleBase: " + sampleBase_);

        // Acceleration x is 2 bytes starting at byte 8
        ax_ = byteArrayToInt(msg, 8, 2);
        b.append(" ax: " + ax_);

        // Acceleration y is 2 bytes starting at byte 10
        ay_ = byteArrayToInt(msg, 10, 2);
        b.append(" ay: " + ay_);

        // Acceleration z is 2 bytes starting at byte 12
        az_ = byteArrayToInt(msg, 12, 2);
        b.append(" az: " + az_);

        // Rate x is 2 bytes starting at byte 14
        rx_ = byteArrayToInt(msg, 14, 2);
        b.append(" rx: " + rx_);

        // Rate y is 2 bytes starting at byte 16
        ry_ = byteArrayToInt(msg, 16, 2);
        b.append(" ry: " + ry_);

        // Rate z is 2 bytes starting at byte 18
        rz_ = byteArrayToInt(msg, 18, 2);
        b.append(" rz: " + rz_);

        // Magnetometer x is 2 bytes starting at byte 20
        mx_ = byteArrayToInt(msg, 20, 2);
        b.append(" mx: " + mx_);

        // Magnetometer y is 2 bytes starting at byte 22
        my_ = byteArrayToInt(msg, 22, 2);
        b.append(" my: " + my_);

        // Magnetometer z is 2 bytes starting at byte 24
        mz_ = byteArrayToInt(msg, 24, 2);
        b.append(" mz: " + mz_);

        // Temperature is 2 bytes starting at byte 26
        temperature_ = byteArrayToInt(msg, 26, 2);
        b.append(" temperature: " + temperature_);

        // Flags is a single byte starting at byte 28
        flags_ = byteArrayToInt(msg, 28, 1);
        b.append(" flags: " + flags_);

        // Button1 is the first bit of byte 29
        button1_ = (msg[29] & 0x01) == 0x01;
        // ButtonN tests mask 1 << (N-1) of byte 29, so button5 is 0x10. The other buttons follow
        // the same pattern.
        b.append(" button1: " + button1_);

        // Button2 is the second bit of byte 29
        button2_ = (msg[29] & 0x02) == 0x02;
        b.append(" button2: " + button2_);

        // Button3 is the third bit of byte 29
        button3_ = (msg[29] & 0x04) == 0x04;
        b.append(" button3: " + button3_);

        // Button4 is the 4th bit of byte 29
        button4_ = (msg[29] & 0x08) == 0x08;
        b.append(" button4: " + button4_);

        // Button5 is the 5th bit of byte 29
        button5_ = (msg[29] & 0x10) == 0x10;
        b.append(" button5: " + button5_);

        // Button6 is the 6th bit of byte 29
        button6_ = (msg[29] & 0x20) == 0x20;
        b.append(" button6: " + button6_);

        // Button7 is the 7th bit of byte 29
        button7_ = (msg[29] & 0x40) == 0x40;
        b.append(" button7: " + button7_);

        // Button8 is the 8th bit of byte 29
        button8_ = (msg[29] & 0x80) == 0x80;
        // Button8 still works although byte 29 widens to a negative int: 0x81 becomes 0xFFFFFF81,
        // and & 0x80 still yields 0x80.
        b.append(" button8: " + button8_);

        // Delta wheel is a single byte starting at byte 30
        deltaWheel_ = byteArrayToInt(msg, 30, 1);
        b.append(" deltaWheel: " + deltaWheel_);

        b.append("\n");
        // The text is the class name followed by " name: value" pairs in decode order, ending in a
        // newline. It replaces the placeholder only after every field has been read.
        detailedString_ = b.toString();
    }

} // FreespaceMsgInDceOutV2
