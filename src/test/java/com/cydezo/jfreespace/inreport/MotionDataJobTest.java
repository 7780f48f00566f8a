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
 * J2: receive motion data. Each report is byte i = i, so every field value names its offset.
 */
public class MotionDataJobTest {
    @Test
    public void sdaFsp16x() {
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
        assertTrue(sda.toDetailedString().startsWith("FreespaceMsgInSDA: count: 2 buttons: 3"));
    }

    @Test
    public void sdaFsp2xx() {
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
        FreespaceMsgInSuperSDA sda = new FreespaceMsgInSuperSDA(seq(36), FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_SUPERSDA, sda.getMsgType());
        assertEquals(3, sda.getSrc());
        // Byte 4 = 0x04: button3 alone.
        assertFalse(sda.getButton1());
        assertFalse(sda.getButton2());
        assertTrue(sda.getButton3());
        assertFalse(sda.getButton4());
        assertEquals(5, sda.getDx());
        assertEquals(6, sda.getDy());
        assertEquals(7, sda.getWheel());
        assertEquals(0x0908, sda.getSampleBase());
        assertEquals(0x0B0A, sda.getAx());
        assertEquals(0x0D0C, sda.getAy());
        assertEquals(0x0F0E, sda.getAz());
        assertEquals(0x1110, sda.getRx());
        assertEquals(0x1312, sda.getRy());
        assertEquals(0x1514, sda.getRz());
        assertEquals(0x1716, sda.getRt());
        assertEquals(0x1918, sda.getCmd());
        assertEquals(0x1B1A, sda.getMx());
        assertEquals(0x1D1C, sda.getMy());
        assertEquals(0x1F1E, sda.getMz());
        assertEquals(0x23222120, sda.getReserved());
    }

    @Test
    public void dceOutputFsp16x() {
        byte[] msg = seq(22);
        msg[15] = 0x01;
        FreespaceMsgInDceOutput dce = new FreespaceMsgInDceOutput(msg, FSP16x);
        assertEquals(1, dce.getSampleBase());
        assertEquals(0x0302, dce.getAx());
        assertEquals(0x0504, dce.getAy());
        assertEquals(0x0706, dce.getAz());
        assertEquals(0x0908, dce.getRx());
        assertEquals(0x0B0A, dce.getRy());
        assertEquals(0x0D0C, dce.getRz());
        assertEquals(0x0E, dce.getRt());
        assertTrue(dce.getButtonPress());
        assertFalse(dce.getButtonRelease());
        assertEquals(0x1110, dce.getMx());
        assertEquals(0x1312, dce.getMy());
        assertEquals(0x1514, dce.getMz());
    }

    @Test
    public void dceOutputFsp2xx() {
        FreespaceMsgInDceOutput dce = new FreespaceMsgInDceOutput(seq(25), FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_DCEOUTPUT, dce.getMsgType());
        assertEquals(1, dce.getLength());
        assertEquals(4, dce.getSampleBase());
        assertEquals(0x0605, dce.getAx());
        assertEquals(0x0807, dce.getAy());
        assertEquals(0x0A09, dce.getAz());
        assertEquals(0x0C0B, dce.getRx());
        assertEquals(0x0E0D, dce.getRy());
        assertEquals(0x100F, dce.getRz());
        assertEquals(0x11, dce.getRt());
        // Byte 18 = 0x12: release (bit 1) without press (bit 0).
        assertFalse(dce.getButtonPress());
        assertTrue(dce.getButtonRelease());
        assertEquals(0x1413, dce.getMx());
        assertEquals(0x1615, dce.getMy());
        assertEquals(0x1817, dce.getMz());
    }

    @Test
    public void dceOutV2() {
        FreespaceMsgInDceOutV2 dce = new FreespaceMsgInDceOutV2(seq(31), FSP2xx);
        assertEquals(2, dce.getDest());
        assertEquals(0x07060504, dce.getSampleBase());
        assertEquals(0x0908, dce.getAx());
        assertEquals(0x0B0A, dce.getAy());
        assertEquals(0x0D0C, dce.getAz());
        assertEquals(0x0F0E, dce.getRx());
        assertEquals(0x1110, dce.getRy());
        assertEquals(0x1312, dce.getRz());
        assertEquals(0x1514, dce.getMx());
        assertEquals(0x1716, dce.getMy());
        assertEquals(0x1918, dce.getMz());
        assertEquals(0x1B1A, dce.getTemperature());
        assertEquals(0x1C, dce.getFlags());
        // Byte 29 = 0x1D: buttons 1, 3, 4 and 5.
        assertTrue(dce.getButton1());
        assertFalse(dce.getButton2());
        assertTrue(dce.getButton3());
        assertTrue(dce.getButton4());
        assertTrue(dce.getButton5());
        assertFalse(dce.getButton6());
        assertFalse(dce.getButton7());
        assertFalse(dce.getButton8());
        assertEquals(0x1E, dce.getDeltaWheel());
    }

    @Test
    public void dceOutV3() {
        byte[] msg = seq(20);
        msg[5] = 0x5A;
        FreespaceMsgInDceOutV3 dce = new FreespaceMsgInDceOutV3(msg, FSP2xx);
        assertEquals(4, dce.getSampleBase());
        // 0x5A: buttons in the low nibble (2 and 4), ff1 to ff4 in the high one (1 and 3).
        assertFalse(dce.getButton1());
        assertTrue(dce.getButton2());
        assertFalse(dce.getButton3());
        assertTrue(dce.getButton4());
        assertTrue(dce.getFf1());
        assertFalse(dce.getFf2());
        assertTrue(dce.getFf3());
        assertFalse(dce.getFf4());
        assertEquals(0x0706, dce.getAx());
        assertEquals(0x0908, dce.getAy());
        assertEquals(0x0B0A, dce.getAz());
        assertEquals(0x0D0C, dce.getRx());
        assertEquals(0x0F0E, dce.getRy());
        assertEquals(0x1110, dce.getRz());
        assertEquals(0x1312, dce.getTemperature());
    }

    @Test
    public void dceOutV4() {
        byte[] msg = seq(20);
        msg[5] = 0x3C;
        msg[6] = 0x16;
        FreespaceMsgInDceOutV4 dce = new FreespaceMsgInDceOutV4(msg, FSP2xx);
        assertEquals(4, dce.getTempSeq());
        assertEquals(0xC, dce.getSampleBase());
        assertEquals(3, dce.getTemperature());
        assertFalse(dce.getButton1());
        assertTrue(dce.getButton2());
        assertTrue(dce.getButton3());
        assertFalse(dce.getButton4());
        assertTrue(dce.getFf1());
        assertFalse(dce.getFf2());
        assertArrayEquals(new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19}, dce.getData0());
    }

    @Test
    public void motionEngineOutput() {
        FreespaceMsgInMotionEngineOutput me = new FreespaceMsgInMotionEngineOutput(seq(54), FSP2xx);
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
        assertEquals(31, me.getMeData()[21]);
        assertEquals(53, me.getMeData()[43]);
    }
}
