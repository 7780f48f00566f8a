package com.cydezo.jfreespace.inreport;

/**
 * Holds the message versions and the byte readers that every FreespaceMsgIn* decoder uses.
 */
public class DecoderFactory {
    /**
     * The message format a device speaks. HidOutMsg.getMsg and each FreespaceMsgIn* constructor
     * pick their V0, V1 or V2 coder by it.
     */
    public enum HID_MESSAGE_VERSION {
        BOOTLOADER,
        FSP16x,
        FSP2xx
    }

    /**
     * Reads length bytes (1 to 4) from msg[offset] on, least significant byte first, with no sign.
     * Four bytes fill the whole int.
     */
    public static int byteArrayToUnsignedInt(byte[] msg, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (msg[offset + i] & 0xff);
        }
        return value;
    }

    /**
     * Reads the same bytes as byteArrayToUnsignedInt, as a two's-complement number of that width.
     */
    public static int byteArrayToInt(byte[] msg, int offset, int length) {
        int shift = 32 - 8 * length;
        return (byteArrayToUnsignedInt(msg, offset, length) << shift) >> shift;
    }
}
