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
        byte[] msg = new byte[n];
        for (int i = 0; i < n; i++) {
            msg[i] = (byte)i;
        }
        return msg;
    }
}
