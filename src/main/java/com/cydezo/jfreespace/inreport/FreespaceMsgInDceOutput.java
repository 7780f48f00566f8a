package com.cydezo.jfreespace.inreport;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToInt;
import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

/**
 * Decodes one DCEOutput report. FSP16x and FSP2xx have separate layouts. For BOOTLOADER the
 * constructor throws RuntimeException.
 */
public class FreespaceMsgInDceOutput implements HidInMsg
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
    private int rt_;
    private boolean buttonPress_;
    private int rx_;
    private int ry_;
    private int rz_;
    private int mz_;
    private int ay_;
    private int ax_;
    private int az_;
    private int my_;
    private int mx_;
    private boolean buttonRelease_;
    private int sampleBase_;

    public FreespaceMsgInDceOutput(byte[] msg, HID_MESSAGE_VERSION version) {
        msgType_ = HidInMsgType.FREESPACE_MESSAGE_DCEOUTPUT;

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

    public int getRt()
    {
        return rt_;
    }

    public boolean getButtonPress()
    {
        return buttonPress_;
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

    public int getMz()
    {
        return mz_;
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

    public boolean getButtonRelease()
    {
        return buttonRelease_;
    }

    public int getSampleBase()
    {
        return sampleBase_;
    }

    private void decodeV0(byte[] msg) {
        throw new RuntimeException("No decoder function for this message.");
    }

    /**
     * The FSP16x layout has no length, dest or src bytes, so those getters return 0 for it. The
     * sample base sits at byte 1 and the layout ends at byte 21. Byte 0 is not read.
     */
    private void decodeV1(byte[] msg) {
        StringBuffer b = new StringBuffer("FreespaceMsgInDceOutput:");

        // DCEOutput Sample Base is 1 byte starting at byte 1
        sampleBase_ = byteArrayToUnsignedInt(msg, 1, 1);
        b.append(" sampleBase: " + sampleBase_);

        // Acceleration x is 2 bytes starting at byte 2
        ax_ = byteArrayToInt(msg, 2, 2);
        b.append(" ax: " + ax_);

        // Acceleration y is 2 bytes starting at byte 4
        ay_ = byteArrayToInt(msg, 4, 2);
        b.append(" ay: " + ay_);

        // Acceleration z is 2 bytes starting at byte 6
        az_ = byteArrayToInt(msg, 6, 2);
        b.append(" az: " + az_);

        // Rate x is 2 bytes starting at byte 8
        rx_ = byteArrayToInt(msg, 8, 2);
        b.append(" rx: " + rx_);

        // Rate y is 2 bytes starting at byte 10
        ry_ = byteArrayToInt(msg, 10, 2);
        b.append(" ry: " + ry_);

        // Rate z is 2 bytes starting at byte 12
        rz_ = byteArrayToInt(msg, 12, 2);
        b.append(" rz: " + rz_);

        // rt is 1 unsigned byte starting at byte 14
        rt_ = byteArrayToUnsignedInt(msg, 14, 1);
        // rt uses the unsigned reader like the sample base, while the axes use byteArrayToInt.
        b.append(" rt: " + rt_);

        // Button press is the first bit of byte 15
        buttonPress_ = (msg[15] & 0x01) == 0x01;
        // Press and release are independent bits 0 and 1, so both can be true at once. The other
        // six bits of the byte are ignored.
        b.append(" buttonPress: " + buttonPress_);

        // Button release is the second bit of byte 15
        buttonRelease_ = (msg[15] & 0x02) == 0x02;
        b.append(" buttonRelease: " + buttonRelease_);

        // Magnetometer x is 2 bytes starting at byte 16
        mx_ = byteArrayToInt(msg, 16, 2);
        b.append(" mx: " + mx_);

        // Magnetometer y is 2 bytes starting at byte 18
        my_ = byteArrayToInt(msg, 18, 2);
        b.append(" my: " + my_);

        // Magnetometer z is 2 bytes starting at byte 20
        mz_ = byteArrayToInt(msg, 20, 2);
        b.append(" mz: " + mz_);

        b.append("\n");
        // Both layouts use the same prefix, so the text does not show which one was decoded.
        detailedString_ = b.toString();
    }

    /**
     * This is the FSP16x layout shifted by 3 bytes to fit length, dest and src at 1 to 3. For
     * example, ax moves from 2 to 5, the button byte from 15 to 18, and mz from 20 to 23, so the
     * layout ends at byte 24. Header bytes are copied signed, so values from 0x80 up come out
     * negative.
     */
    private void decodeV2(byte[] msg) {
        StringBuffer b = new StringBuffer("FreespaceMsgInDceOutput:");

        // length of the message is a single byte starting at byte 1
        length_ = msg[1];

        // Destination Id of the message is a single byte starting at byte 2
        dest_ = msg[2];

        // Source Id of the message is a single byte starting at byte 3
        src_ = msg[3];

        // DCEOutput Sample Base is 1 byte starting at byte 4
        sampleBase_ = byteArrayToUnsignedInt(msg, 4, 1);
        b.append(" sampleBase: " + sampleBase_);

        // Acceleration x is 2 bytes starting at byte 5
        ax_ = byteArrayToInt(msg, 5, 2);
        b.append(" ax: " + ax_);

        // Acceleration y is 2 bytes starting at byte 7
        ay_ = byteArrayToInt(msg, 7, 2);
        b.append(" ay: " + ay_);

        // Acceleration z is 2 bytes starting at byte 9
        az_ = byteArrayToInt(msg, 9, 2);
        b.append(" az: " + az_);

        // Rate x is 2 bytes starting at byte 11
        rx_ = byteArrayToInt(msg, 11, 2);
        b.append(" rx: " + rx_);

        // Rate y is 2 bytes starting at byte 13
        ry_ = byteArrayToInt(msg, 13, 2);
        b.append(" ry: " + ry_);

        // Rate z is 2 bytes starting at byte 15
        rz_ = byteArrayToInt(msg, 15, 2);
        b.append(" rz: " + rz_);

        // rt is 1 unsigned byte starting at byte 17
        rt_ = byteArrayToUnsignedInt(msg, 17, 1);
        b.append(" rt: " + rt_);

        // Button press is the first bit of byte 18
        buttonPress_ = (msg[18] & 0x01) == 0x01;
        // Byte 18 holds the same two bits as byte 15 in the FSP16x layout: press in bit 0, release
        // in bit 1.
        b.append(" buttonPress: " + buttonPress_);

        // Button release is the second bit of byte 18
        buttonRelease_ = (msg[18] & 0x02) == 0x02;
        b.append(" buttonRelease: " + buttonRelease_);

        // Magnetometer x is 2 bytes starting at byte 19
        mx_ = byteArrayToInt(msg, 19, 2);
        b.append(" mx: " + mx_);

        // Magnetometer y is 2 bytes starting at byte 21
        my_ = byteArrayToInt(msg, 21, 2);
        b.append(" my: " + my_);

        // Magnetometer z is 2 bytes starting at byte 23
        mz_ = byteArrayToInt(msg, 23, 2);
        b.append(" mz: " + mz_);

        b.append("\n");
        // The text is set only after every field has been read, and it ends in a newline.
        detailedString_ = b.toString();
    }

} // FreespaceMsgInDceOutput
