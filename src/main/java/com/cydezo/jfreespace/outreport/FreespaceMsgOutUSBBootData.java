package com.cydezo.jfreespace.outreport;

/**
 * Bootloader message: only encodeV0 builds bytes, while the FSP16x and FSP2xx encoders return
 * null.
 */
@SuppressWarnings("unused")
public class FreespaceMsgOutUSBBootData extends HidOutMsg {

    public FreespaceMsgOutUSBBootData() {
        super(HidOutMsgType.FREESPACE_MESSAGE_USBBOOTDATA);
    }

    /**
     * The destination is ignored, and nothing in the encoded frame depends on it.
     */
    public void setDest(int value) {}

    /**
     * Only the low byte is sent, so 300 encodes as 44. Nothing checks this length against the data
     * actually copied.
     */
    public void setDataLen(int value) {
        dataLen_ = value;
    }

    /**
     * Always allocates a fresh 64-entry buffer, so data from an earlier call never carries over. A
     * shorter array leaves the tail zero. A null array throws, and more than 64 entries makes
     * System.arraycopy throw IndexOutOfBoundsException.
     */
    public void setData(int[] value) {
        data_ = new int[64];
        System.arraycopy(value, 0, data_, 0, value.length);
    }

    public void setOffset(int value) {
        offset_ = value;
    }

    /**
     * Frame layout is 1 id byte + 4 offset bytes + 1 length byte + 64 data bytes = 70. setData
     * must be called first, or reading data_ throws NullPointerException.
     */
    protected byte[] encodeV0() {
        byte[] msg = new byte[70];
        msg[0] = 2; // msg_id
        // strip out the MSB before encoding
        msg[1] = (byte)(((offset_ >> 0) & 0xFF)); // offset byte 0
        msg[2] = (byte)(((offset_ >> 8) & 0xFF)); // offset byte 1
        msg[3] = (byte)(((offset_ >> 16) & 0xFF)); // offset byte 2
        msg[4] = (byte)(((offset_ >> 24) & 0xFF)); // offset byte 3
        msg[5] = (byte)(((dataLen_ >> 0) & 0xFF)); // dataLen
        // Each int is cut to its low 8 bits, so 0x1FF is sent as 0xFF.
        msg[6] = (byte)(((data_[0] >> 0) & 0xFF)); // data index 0
        msg[7] = (byte)(((data_[1] >> 0) & 0xFF)); // data index 1
        msg[8] = (byte)(((data_[2] >> 0) & 0xFF)); // data index 2
        msg[9] = (byte)(((data_[3] >> 0) & 0xFF)); // data index 3
        msg[10] = (byte)(((data_[4] >> 0) & 0xFF)); // data index 4
        msg[11] = (byte)(((data_[5] >> 0) & 0xFF)); // data index 5
        msg[12] = (byte)(((data_[6] >> 0) & 0xFF)); // data index 6
        msg[13] = (byte)(((data_[7] >> 0) & 0xFF)); // data index 7
        msg[14] = (byte)(((data_[8] >> 0) & 0xFF)); // data index 8
        msg[15] = (byte)(((data_[9] >> 0) & 0xFF)); // data index 9
        msg[16] = (byte)(((data_[10] >> 0) & 0xFF)); // data index 10
        msg[17] = (byte)(((data_[11] >> 0) & 0xFF)); // data index 11
        msg[18] = (byte)(((data_[12] >> 0) & 0xFF)); // data index 12
        msg[19] = (byte)(((data_[13] >> 0) & 0xFF)); // data index 13
        msg[20] = (byte)(((data_[14] >> 0) & 0xFF)); // data index 14
        msg[21] = (byte)(((data_[15] >> 0) & 0xFF)); // data index 15
        msg[22] = (byte)(((data_[16] >> 0) & 0xFF)); // data index 16
        msg[23] = (byte)(((data_[17] >> 0) & 0xFF)); // data index 17
        msg[24] = (byte)(((data_[18] >> 0) & 0xFF)); // data index 18
        msg[25] = (byte)(((data_[19] >> 0) & 0xFF)); // data index 19
        msg[26] = (byte)(((data_[20] >> 0) & 0xFF)); // data index 20
        msg[27] = (byte)(((data_[21] >> 0) & 0xFF)); // data index 21
        msg[28] = (byte)(((data_[22] >> 0) & 0xFF)); // data index 22
        msg[29] = (byte)(((data_[23] >> 0) & 0xFF)); // data index 23
        msg[30] = (byte)(((data_[24] >> 0) & 0xFF)); // data index 24
        msg[31] = (byte)(((data_[25] >> 0) & 0xFF)); // data index 25
        msg[32] = (byte)(((data_[26] >> 0) & 0xFF)); // data index 26
        msg[33] = (byte)(((data_[27] >> 0) & 0xFF)); // data index 27
        msg[34] = (byte)(((data_[28] >> 0) & 0xFF)); // data index 28
        msg[35] = (byte)(((data_[29] >> 0) & 0xFF)); // data index 29
        msg[36] = (byte)(((data_[30] >> 0) & 0xFF)); // data index 30
        msg[37] = (byte)(((data_[31] >> 0) & 0xFF)); // data index 31
        msg[38] = (byte)(((data_[32] >> 0) & 0xFF)); // data index 32
        msg[39] = (byte)(((data_[33] >> 0) & 0xFF)); // data index 33
        msg[40] = (byte)(((data_[34] >> 0) & 0xFF)); // data index 34
        msg[41] = (byte)(((data_[35] >> 0) & 0xFF)); // data index 35
        msg[42] = (byte)(((data_[36] >> 0) & 0xFF)); // data index 36
        msg[43] = (byte)(((data_[37] >> 0) & 0xFF)); // data index 37
        msg[44] = (byte)(((data_[38] >> 0) & 0xFF)); // data index 38
        msg[45] = (byte)(((data_[39] >> 0) & 0xFF)); // data index 39
        msg[46] = (byte)(((data_[40] >> 0) & 0xFF)); // data index 40
        msg[47] = (byte)(((data_[41] >> 0) & 0xFF)); // data index 41
        msg[48] = (byte)(((data_[42] >> 0) & 0xFF)); // data index 42
        msg[49] = (byte)(((data_[43] >> 0) & 0xFF)); // data index 43
        msg[50] = (byte)(((data_[44] >> 0) & 0xFF)); // data index 44
        msg[51] = (byte)(((data_[45] >> 0) & 0xFF)); // data index 45
        msg[52] = (byte)(((data_[46] >> 0) & 0xFF)); // data index 46
        msg[53] = (byte)(((data_[47] >> 0) & 0xFF)); // data index 47
        msg[54] = (byte)(((data_[48] >> 0) & 0xFF)); // data index 48
        msg[55] = (byte)(((data_[49] >> 0) & 0xFF)); // data index 49
        msg[56] = (byte)(((data_[50] >> 0) & 0xFF)); // data index 50
        msg[57] = (byte)(((data_[51] >> 0) & 0xFF)); // data index 51
        msg[58] = (byte)(((data_[52] >> 0) & 0xFF)); // data index 52
        msg[59] = (byte)(((data_[53] >> 0) & 0xFF)); // data index 53
        msg[60] = (byte)(((data_[54] >> 0) & 0xFF)); // data index 54
        msg[61] = (byte)(((data_[55] >> 0) & 0xFF)); // data index 55
        msg[62] = (byte)(((data_[56] >> 0) & 0xFF)); // data index 56
        msg[63] = (byte)(((data_[57] >> 0) & 0xFF)); // data index 57
        msg[64] = (byte)(((data_[58] >> 0) & 0xFF)); // data index 58
        msg[65] = (byte)(((data_[59] >> 0) & 0xFF)); // data index 59
        msg[66] = (byte)(((data_[60] >> 0) & 0xFF)); // data index 60
        msg[67] = (byte)(((data_[61] >> 0) & 0xFF)); // data index 61
        msg[68] = (byte)(((data_[62] >> 0) & 0xFF)); // data index 62
        msg[69] = (byte)(((data_[63] >> 0) & 0xFF)); // data index 63
        return msg;
    }

    protected byte[] encodeV1() {
        return null;
    }

    protected byte[] encodeV2() {
        return null;
    }

    /**
     * Sent least significant byte first: 0x00012345 goes out as 45 23 01 00 in bytes 1 to 4.
     */
    private int offset_; //  offset, in bytes, 4-byte little endian  
    private int dataLen_; //  datasize, in byte, 1-byte little endian   
    private int[] data_; //  element struct contains 64 elements 
} // FreespaceMsgOutUSBBootData
