package com.cydezo.jfreespace;

/**
 * Hand-made reports for the tests.
 */
public final class Bytes {
    private Bytes() {
    }

    /**
     * The given values, each cut to one byte.
     */
    public static byte[] of(int... values) {
        byte[] msg = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            msg[i] = (byte)values[i];
        }
        return msg;
    }

    /**
     * n bytes where byte i holds i, so a field read at a wrong offset or width gives another value:
     * two bytes at 5 read 0x0605, four at 6 read 0x09080706.
     */
    public static byte[] seq(int n) {
        return seq(n, 0);
    }

    /**
     * n bytes where byte i holds first + i. With first = 0x80 every byte has its top bit set, so a
     * signed field reads negative where an unsigned read of it would not: two bytes at 5 read
     * (short)0x8685.
     */
    public static byte[] seq(int n, int first) {
        byte[] msg = new byte[n];
        for (int i = 0; i < n; i++) {
            msg[i] = (byte)(first + i);
        }
        return msg;
    }
}
