/*
 * Pins the reading rules the decoders share. Payload fields are little-endian and unsigned unless
 * the field is a signed axis or delta. Header bytes stay signed Java bytes. Flag bits and nibbles
 * are masked so a set top bit cannot leak into a neighbour. Product-ID class and flag masks stay
 * apart, and a version with no layout for a message throws. Most cases set the top bit of a byte,
 * since that is where signed and unsigned reads part.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.BOOTLOADER;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules every decoder rests on.
 */
public class DecodingRulesTest {
    @Test
    public void fieldsReadLowByteFirstAtTheirWidthWithNoSign() {
        // Bytes 6 and 7 (FE FF) give the word offset 0xFFFE = 65534, not -2. Bytes 8 to 19 form
        // three four-byte words, and bytes 20 and 21 give the FRS type 0x1234.
        byte[] msg = of(0, 20, 0, 1, 0, 0xFF, 0xFE, 0xFF,
            0xFF, 0xFF, 0xFF, 0xFF, 0x00, 0x00, 0x00, 0x80, 0x78, 0x56, 0x34, 0x12, 0x34, 0x12);
        FreespaceMsgInFRSReadResponse read = new FreespaceMsgInFRSReadResponse(msg, FSP2xx);
        assertEquals(65534, read.getWordOffset());
        // Four bytes fill the whole int.
        assertArrayEquals(new int[] {0xFFFFFFFF, 0x80000000, 0x12345678}, read.getData());
        assertEquals(0x1234, read.getFRStype());

        FreespaceMsgInSensorAccessResponse access =
            new FreespaceMsgInSensorAccessResponse(of(0, 11, 0, 1, 0, 0x91, 0, 0, 0xFE, 0, 0, 0), FSP2xx);
        assertEquals(0x91, access.getFlags());
        assertEquals(254, access.getReadData()[0]);
    }

    @Test
    public void axesReadSignedWhereSdaReadsTheSameBytesUnsigned() {
        byte[] msg = new byte[25];
        msg[5] = (byte)0xFE; // ax
        msg[6] = (byte)0xFF;
        msg[7] = (byte)0xFF; // ay
        msg[8] = (byte)0x7F;
        msg[10] = (byte)0x80; // az
        msg[17] = (byte)0xD5; // rt, unsigned
        // The DCE axes are signed 16-bit values: FE FF gives -2, FF 7F gives 32767 and 00 80 gives
        // -32768. rt at byte 17 is one unsigned byte, so 0xD5 gives 213.
        FreespaceMsgInDceOutput dce = new FreespaceMsgInDceOutput(msg, FSP2xx);
        assertEquals(-2, dce.getAx());
        assertEquals(32767, dce.getAy());
        assertEquals(-32768, dce.getAz());
        assertEquals(213, dce.getRt());

        msg = new byte[22];
        msg[6] = (byte)0xFE; // ax
        msg[7] = (byte)0xFF;
        // The same FE FF pair, read as the FSP2xx SDA ax at bytes 6 and 7, gives 65534 because SDA
        // axes are unsigned.
        assertEquals(65534, new FreespaceMsgInSDA(msg, FSP2xx).getAx());

        msg = new byte[36];
        msg[5] = (byte)0xD5; // dx, one signed byte
        // The super SDA dx is a single signed byte, so 0xD5 gives -43.
        assertEquals(-43, new FreespaceMsgInSuperSDA(msg, FSP2xx).getDx());
    }

    @Test
    public void headerBytesOfHex80AndAboveReadAsSignedBytes() {
        byte[] msg = new byte[22];
        msg[1] = (byte)0xC8;
        msg[2] = (byte)0x80;
        msg[3] = (byte)0x7F;
        FreespaceMsgInFRSReadResponse read = new FreespaceMsgInFRSReadResponse(msg, FSP2xx);
        // Length, dest and src are kept as signed bytes: 0xC8 gives -56, 0x80 gives -128, and 0x7F
        // stays 127.
        assertEquals(-56, read.getLength());
        assertEquals(-128, read.getDest());
        assertEquals(127, read.getSrc());
    }

    @Test
    public void flagBitsAndNibblesHoldWithTheTopBitSet() {
        byte[] msg = new byte[36];
        msg[4] = (byte)0x80;
        // With only bit 7 of byte 4 set, button 8 must be true and no lower button may pick up a
        // sign-extended bit.
        FreespaceMsgInSuperSDA sda = new FreespaceMsgInSuperSDA(msg, FSP2xx);
        assertTrue(sda.getButton8());
        assertFalse(sda.getButton7());
        assertFalse(sda.getButton1());

        msg = new byte[31];
        msg[29] = (byte)0x81;
        // 0x81 sets both ends of byte 29, so buttons 1 and 8 are true and button 7 in between is
        // false.
        FreespaceMsgInDceOutV2 dce = new FreespaceMsgInDceOutV2(msg, FSP2xx);
        assertTrue(dce.getButton1());
        assertFalse(dce.getButton7());
        assertTrue(dce.getButton8());

        msg = new byte[54];
        msg[5] = (byte)0x80;
        // ff7 is bit 7 of byte 5; ff6 and ff0 must stay clear.
        FreespaceMsgInMotionEngineOutput me = new FreespaceMsgInMotionEngineOutput(msg, FSP2xx);
        assertTrue(me.getFf7());
        assertFalse(me.getFf6());
        assertFalse(me.getFf0());

        msg = new byte[20];
        msg[5] = (byte)0xA3;
        // 0xA3 splits into sample base 3 from the low nibble and temperature 0xA = 10 from the
        // high one. The high nibble must come out positive even though the byte is negative as a
        // Java byte.
        FreespaceMsgInDceOutV4 v4 = new FreespaceMsgInDceOutV4(msg, FSP2xx);
        assertEquals(3, v4.getSampleBase());
        assertEquals(10, v4.getTemperature());

        msg = new byte[12];
        msg[6] = (byte)0xF3;
        // Here the order is reversed: sensor ID 0 takes the high nibble of 0xF3 (15) and type
        // state 0 takes the low nibble (3).
        FreespaceMsgInSensorDriverResponse driver = new FreespaceMsgInSensorDriverResponse(msg, FSP2xx);
        assertEquals(15, driver.getSensorId0());
        assertEquals(3, driver.getTypeState0());

        msg = new byte[27];
        msg[24] = (byte)0xA5;
        // The FSP16x loop read response packs status into the low nibble of byte 24 (5) and data
        // length into the high nibble (10).
        FreespaceMsgInFRSLoopReadResponse loop = new FreespaceMsgInFRSLoopReadResponse(msg, FSP16x);
        assertEquals(5, loop.getStatus());
        assertEquals(10, loop.getDataLength());
    }

    @Test
    public void productIdClassAndFlagMasksDoNotOverlap() {
        byte[] msg = new byte[25];
        msg[24] = (byte)0xC5;
        // In the FSP16x layout, byte 24 holds the class in its low seven bits and invalidNS in bit
        // 7. So 0xC5 and 0x45 both give class 0x45 = 69, and only 0xC5 sets the flag.
        FreespaceMsgInProductIDResponse v1 = new FreespaceMsgInProductIDResponse(msg, FSP16x);
        assertEquals(69, v1.getDeviceClass());
        assertTrue(v1.getInvalidNS());
        msg[24] = 0x45;
        v1 = new FreespaceMsgInProductIDResponse(msg, FSP16x);
        assertEquals(69, v1.getDeviceClass());
        assertFalse(v1.getInvalidNS());

        msg = new byte[22];
        msg[5] = (byte)0xC3;
        // In the FSP2xx layout the class takes bits 0 to 5, startup is 0x40 and invalidNS is 0x80.
        // So 0xC3 gives class 3 with both flags set.
        FreespaceMsgInProductIDResponse v2 = new FreespaceMsgInProductIDResponse(msg, FSP2xx);
        assertEquals(3, v2.getDeviceClass());
        assertTrue(v2.getStartup());
        assertTrue(v2.getInvalidNS());

        msg = new byte[20];
        msg[5] = 0x61;
        // In the BLE layout the class takes only bits 0 to 4, startup is 0x20 and invalidNS is
        // 0x40. So 0x61 gives class 1 with both flags set.
        FreespaceMsgInProductIDResponseBLE ble = new FreespaceMsgInProductIDResponseBLE(msg, FSP2xx);
        assertEquals(1, ble.getDeviceClass());
        assertTrue(ble.getStartup());
        assertTrue(ble.getInvalidNS());
    }

    @Test
    public void aVersionADecoderDoesNotDecodeThrows() {
        // The 64-byte buffer is longer than any report in these tests, so each expected throw
        // comes from the version passed, not from a short array.
        final byte[] msg = new byte[64];
        assertThrows(RuntimeException.class, () -> new FreespaceMsgInProductIDResponse(msg, BOOTLOADER));
        assertThrows(RuntimeException.class, () -> new FreespaceMsgInSuperSDA(msg, FSP16x));
        assertThrows(RuntimeException.class, () -> new FreespaceMsgInFRSLoopReadResponse(msg, FSP2xx));
        assertThrows(RuntimeException.class, () -> new FreespaceMsgInUSBBootStatus(msg, FSP2xx));
    }
}
