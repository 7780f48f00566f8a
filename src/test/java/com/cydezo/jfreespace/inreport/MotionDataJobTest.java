/*
 * Checks the motion reports: SDA in its FSP16x and FSP2xx layouts, super SDA, the DCE output and
 * its V2, V3 and V4 forms, and motion engine output. Reports from seq(n, 0x80) give every byte its
 * top bit, so signed fields come out negative. Those fields are compared through a (short) or
 * (byte) cast, while unsigned fields such as sample base and rt are compared as plain positive
 * ints. A single flag byte is overwritten where a case needs a chosen bit pattern.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * J2: receive motion data. Each report is byte i = i, so every field value names its offset, or
 * 0x80 + i where signed fields sit, so each of those reads negative.
 */
public class MotionDataJobTest {
    @Test
    public void sdaFsp16x() {
        // The FSP16x SDA starts at byte 2 with count, buttons and wheel. Seven two-byte values ax
        // to rt follow from 5 to 18, then xmov at 19, ymov at 20, sample base V1 from 21 to 24 and
        // command from 25 and 26. Length is not read and stays 0.
        FreespaceMsgInSDA sda = new FreespaceMsgInSDA(seq(27), FSP16x);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_SDA, sda.getMsgType());
        assertEquals(2, sda.getCount());
        assertEquals(3, sda.getButtons());
        assertEquals(4, sda.getDeltaWheel());
        assertEquals(0x0605, sda.getAx());
        assertEquals(0x0807, sda.getAy());
        assertEquals(0x0A09, sda.getAz());
        assertEquals(0x0C0B, sda.getRx());
        assertEquals(0x0E0D, sda.getRy());
        assertEquals(0x100F, sda.getRz());
        assertEquals(0x1211, sda.getRt());
        assertEquals(0x13, sda.getXmov());
        assertEquals(0x14, sda.getYmov());
        assertEquals(0x18171615, sda.getSampleBaseV1());
        assertEquals(0x1A19, sda.getCommand());
        assertEquals(0, sda.getLength());
        // The detailed string starts with the class name and then lists fields in order, count
        // before buttons.
        assertTrue(sda.toDetailedString().startsWith("FreespaceMsgInSDA: count: 2 buttons: 3"));
    }

    @Test
    public void sdaFsp2xx() {
        // The FSP2xx SDA reads length, dest and src from bytes 1 to 3 and sample base V2 from 4
        // and 5. The axes run from 6 to 19, followed by buttons at 20 and wheel at 21. Count is
        // not read and stays 0.
        FreespaceMsgInSDA sda = new FreespaceMsgInSDA(seq(22), FSP2xx);
        assertEquals(1, sda.getLength());
        assertEquals(2, sda.getDest());
        assertEquals(3, sda.getSrc());
        assertEquals(0x0504, sda.getSampleBaseV2());
        assertEquals(0x0706, sda.getAx());
        assertEquals(0x0908, sda.getAy());
        assertEquals(0x0B0A, sda.getAz());
        assertEquals(0x0D0C, sda.getRx());
        assertEquals(0x0F0E, sda.getRy());
        assertEquals(0x1110, sda.getRz());
        assertEquals(0x1312, sda.getRt());
        assertEquals(0x14, sda.getButtons());
        assertEquals(0x15, sda.getDeltaWheel());
        assertEquals(0, sda.getCount());
    }

    @Test
    public void superSda() {
        // Byte 4 is replaced with 0xAA so the buttons alternate. Every other byte keeps 0x80 + i,
        // so src at byte 3 reads as the negative byte 0x83.
        byte[] msg = seq(36, 0x80);
        msg[4] = (byte)0xAA;
        FreespaceMsgInSuperSDA sda = new FreespaceMsgInSuperSDA(msg, FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_SUPERSDA, sda.getMsgType());
        assertEquals((byte)0x83, sda.getSrc());
        // Byte 4 = 0xAA: the even buttons.
        assertFalse(sda.getButton1());
        assertTrue(sda.getButton2());
        assertFalse(sda.getButton3());
        assertTrue(sda.getButton4());
        assertFalse(sda.getButton5());
        assertTrue(sda.getButton6());
        assertFalse(sda.getButton7());
        assertTrue(sda.getButton8());
        // dx, dy and wheel are signed single bytes at 5 to 7. Sample base at 8 and 9 is unsigned
        // (0x8988 = 35208), and the axes from 10 to 23 are signed pairs.
        assertEquals((byte)0x85, sda.getDx());
        assertEquals((byte)0x86, sda.getDy());
        assertEquals((byte)0x87, sda.getWheel());
        assertEquals(0x8988, sda.getSampleBase());
        assertEquals((short)0x8B8A, sda.getAx());
        assertEquals((short)0x8D8C, sda.getAy());
        assertEquals((short)0x8F8E, sda.getAz());
        assertEquals((short)0x9190, sda.getRx());
        assertEquals((short)0x9392, sda.getRy());
        assertEquals((short)0x9594, sda.getRz());
        assertEquals((short)0x9796, sda.getRt());
        // cmd at bytes 24 and 25 is unsigned. mx to mz from 26 to 31 are signed.
        assertEquals(0x9998, sda.getCmd());
        assertEquals((short)0x9B9A, sda.getMx());
        assertEquals((short)0x9D9C, sda.getMy());
        assertEquals((short)0x9F9E, sda.getMz());
        // Four bytes fill the int, so reserved from bytes 32 to 35 equals the negative int
        // 0xA3A2A1A0.
        assertEquals(0xA3A2A1A0, sda.getReserved());
    }

    @Test
    public void dceOutputFsp16x() {
        byte[] msg = seq(22, 0x80);
        msg[15] = (byte)0xAA;
        FreespaceMsgInDceOutput dce = new FreespaceMsgInDceOutput(msg, FSP16x);
        // The FSP16x DCE output has no header: sample base is the unsigned byte 1 and the axes are
        // signed pairs from 2 to 13. rt is the unsigned byte 14, flags are byte 15, and mx to mz
        // come from 16 to 21.
        assertEquals(0x81, dce.getSampleBase());
        assertEquals((short)0x8382, dce.getAx());
        assertEquals((short)0x8584, dce.getAy());
        assertEquals((short)0x8786, dce.getAz());
        assertEquals((short)0x8988, dce.getRx());
        assertEquals((short)0x8B8A, dce.getRy());
        assertEquals((short)0x8D8C, dce.getRz());
        assertEquals(0x8E, dce.getRt());
        // Byte 15 = 0xAA: release (bit 1) without press (bit 0).
        assertFalse(dce.getButtonPress());
        assertTrue(dce.getButtonRelease());
        assertEquals((short)0x9190, dce.getMx());
        assertEquals((short)0x9392, dce.getMy());
        assertEquals((short)0x9594, dce.getMz());
    }

    @Test
    public void dceOutputFsp2xx() {
        // In the FSP2xx form each field sits three bytes later than in FSP16x: sample base at 4,
        // rt at 17, flags at 18 and mx at 19. Length at byte 1 reads as a signed byte.
        FreespaceMsgInDceOutput dce = new FreespaceMsgInDceOutput(seq(25, 0x80), FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_DCEOUTPUT, dce.getMsgType());
        assertEquals((byte)0x81, dce.getLength());
        assertEquals(0x84, dce.getSampleBase());
        assertEquals((short)0x8685, dce.getAx());
        assertEquals((short)0x8887, dce.getAy());
        assertEquals((short)0x8A89, dce.getAz());
        assertEquals((short)0x8C8B, dce.getRx());
        assertEquals((short)0x8E8D, dce.getRy());
        assertEquals((short)0x908F, dce.getRz());
        assertEquals(0x91, dce.getRt());
        // Byte 18 = 0x92: release (bit 1) without press (bit 0).
        assertFalse(dce.getButtonPress());
        assertTrue(dce.getButtonRelease());
        assertEquals((short)0x9493, dce.getMx());
        assertEquals((short)0x9695, dce.getMy());
        assertEquals((short)0x9897, dce.getMz());
    }

    @Test
    public void dceOutV2() {
        // V2 reads dest from byte 2 and a four-byte sample base from 4 to 7, which fills the int.
        // Nine signed axis pairs follow from 8 to 25, then temperature from 26 and 27 and a signed
        // flags byte at 28. Buttons come from byte 29, set to 0xAA here, and a signed wheel from
        // 30.
        byte[] msg = seq(31, 0x80);
        msg[29] = (byte)0xAA;
        FreespaceMsgInDceOutV2 dce = new FreespaceMsgInDceOutV2(msg, FSP2xx);
        assertEquals((byte)0x82, dce.getDest());
        assertEquals(0x87868584, dce.getSampleBase());
        assertEquals((short)0x8988, dce.getAx());
        assertEquals((short)0x8B8A, dce.getAy());
        assertEquals((short)0x8D8C, dce.getAz());
        assertEquals((short)0x8F8E, dce.getRx());
        assertEquals((short)0x9190, dce.getRy());
        assertEquals((short)0x9392, dce.getRz());
        assertEquals((short)0x9594, dce.getMx());
        assertEquals((short)0x9796, dce.getMy());
        assertEquals((short)0x9998, dce.getMz());
        assertEquals((short)0x9B9A, dce.getTemperature());
        assertEquals((byte)0x9C, dce.getFlags());
        // Byte 29 = 0xAA: the even buttons.
        assertFalse(dce.getButton1());
        assertTrue(dce.getButton2());
        assertFalse(dce.getButton3());
        assertTrue(dce.getButton4());
        assertFalse(dce.getButton5());
        assertTrue(dce.getButton6());
        assertFalse(dce.getButton7());
        assertTrue(dce.getButton8());
        assertEquals((byte)0x9E, dce.getDeltaWheel());
    }

    @Test
    public void dceOutV3() {
        // V3 reads an unsigned sample base from byte 4 and a combined byte at 5. The axes follow
        // as signed pairs from 6 to 17, and temperature from 18 and 19.
        byte[] msg = seq(20, 0x80);
        msg[5] = (byte)0xAA;
        FreespaceMsgInDceOutV3 dce = new FreespaceMsgInDceOutV3(msg, FSP2xx);
        assertEquals(0x84, dce.getSampleBase());
        // 0xAA: buttons in the low nibble (2 and 4), ff1 to ff4 in the high one (2 and 4).
        assertFalse(dce.getButton1());
        assertTrue(dce.getButton2());
        assertFalse(dce.getButton3());
        assertTrue(dce.getButton4());
        assertFalse(dce.getFf1());
        assertTrue(dce.getFf2());
        assertFalse(dce.getFf3());
        assertTrue(dce.getFf4());
        assertEquals((short)0x8786, dce.getAx());
        assertEquals((short)0x8988, dce.getAy());
        assertEquals((short)0x8B8A, dce.getAz());
        assertEquals((short)0x8D8C, dce.getRx());
        assertEquals((short)0x8F8E, dce.getRy());
        assertEquals((short)0x9190, dce.getRz());
        assertEquals((short)0x9392, dce.getTemperature());
    }

    @Test
    public void dceOutV4() {
        byte[] msg = seq(20, 0x80);
        msg[6] = (byte)0xAA;
        FreespaceMsgInDceOutV4 dce = new FreespaceMsgInDceOutV4(msg, FSP2xx);
        // V4 reads the temp sequence from byte 4, the split nibble byte from 5 and the button and
        // ff byte from 6.
        assertEquals(0x84, dce.getTempSeq());
        // Byte 5 = 0x85: sample base in the low nibble, temperature in the high one.
        assertEquals(5, dce.getSampleBase());
        assertEquals(8, dce.getTemperature());
        // Byte 6 = 0xAA: buttons 2 and 4, ff2 and ff4.
        assertFalse(dce.getButton1());
        assertTrue(dce.getButton2());
        assertFalse(dce.getButton3());
        assertTrue(dce.getButton4());
        assertFalse(dce.getFf1());
        assertTrue(dce.getFf2());
        assertFalse(dce.getFf3());
        assertTrue(dce.getFf4());
        // Bytes 0x87 to 0x93, each read as a signed byte.
        assertArrayEquals(new int[] {-121, -120, -119, -118, -117, -116, -115, -114, -113, -112, -111, -110, -109},
            dce.getData0());
    }

    @Test
    public void motionEngineOutput() {
        FreespaceMsgInMotionEngineOutput me = new FreespaceMsgInMotionEngineOutput(seq(54), FSP2xx);
        // The motion engine output reads src from byte 3 and format select from byte 4. The ff
        // flags are the bits of byte 5, the sequence number comes from 6 to 9, and meData from the
        // 44 bytes 10 to 53.
        assertEquals(3, me.getSrc());
        assertEquals(4, me.getFormatSelect());
        // Byte 5 = 0x05: ff0 and ff2.
        assertTrue(me.getFf0());
        assertFalse(me.getFf1());
        assertTrue(me.getFf2());
        assertFalse(me.getFf3());
        assertEquals(0x09080706, me.getSequenceNumber());
        assertEquals(44, me.getMeData().length);
        assertEquals(10, me.getMeData()[0]);
        // meData[i] is byte 10 + i, so index 21 holds 31 and index 43 holds 53.
        assertEquals(31, me.getMeData()[21]);
        assertEquals(53, me.getMeData()[43]);
    }
}
