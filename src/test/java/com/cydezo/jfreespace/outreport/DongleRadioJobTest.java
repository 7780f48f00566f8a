/*
 * Checks the dongle radio and pairing messages. Outbound enable, disable, frequency and
 * reset-to-boot requests are encoded for FSP16x and, where built, FSP2xx, then compared with exact
 * frames. Inbound pairing, packet-error and link-status responses are decoded from fixed arrays.
 * Several requests take a destination that only the FSP2xx frame carries, at offset 2.
 */
package com.cydezo.jfreespace.outreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydezo.jfreespace.inreport.FreespaceMsgInLinkStatus;
import com.cydezo.jfreespace.inreport.FreespaceMsgInPairingResponse;
import com.cydezo.jfreespace.inreport.FreespaceMsgInPerResponse;
import org.junit.Test;

/**
 * J5: control the dongle radio and pairing.
 */
public class DongleRadioJobTest {
    @Test
    public void radioEnableAndDisable() {
        FreespaceMsgOutDongleRFEnableMessage enable = new FreespaceMsgOutDongleRFEnableMessage();
        enable.setDest(1);
        // The FSP16x frame has no destination byte, so setDest(1) shows up only in the FSP2xx
        // frame.
        assertArrayEquals(of(7, 71, 0, 0, 0, 0, 0, 0), enable.getMsg(FSP16x));
        assertArrayEquals(of(7, 5, 1, 0, 12, 0, 0, 0, 0, 0, 0, 0), enable.getMsg(FSP2xx));

        FreespaceMsgOutDongleRFDisableMessage disable = new FreespaceMsgOutDongleRFDisableMessage();
        disable.setDest(1);
        assertArrayEquals(of(7, 52, 0, 0, 0, 0, 0, 0), disable.getMsg(FSP16x));
        assertArrayEquals(of(7, 5, 1, 0, 13, 0, 0, 0, 0, 0, 0, 0), disable.getMsg(FSP2xx));
    }

    @Test
    public void frequencyMessagesAndResetToBoot() {
        FreespaceMsgOutDongleRFSupressHomeFrequencyMessage suppress =
            new FreespaceMsgOutDongleRFSupressHomeFrequencyMessage();
        suppress.setDest(1);
        suppress.setLow(3);
        suppress.setHigh(9);
        // Low and high sit at offsets 2 and 3 in FSP16x and move to 5 and 6 in FSP2xx.
        assertArrayEquals(of(7, 53, 3, 9, 0, 0, 0, 0), suppress.getMsg(FSP16x));
        assertArrayEquals(of(7, 7, 1, 0, 15, 3, 9, 0, 0, 0, 0, 0), suppress.getMsg(FSP2xx));

        FreespaceMsgOutFrequencyFixRequest fix = new FreespaceMsgOutFrequencyFixRequest();
        fix.setDest(1);
        fix.setChannel0(10);
        fix.setChannel1(11);
        fix.setChannel2(12);
        fix.setChannel3(13);
        fix.setChannel4(14);
        fix.setDevice(20);
        // Device 20 fills the last FSP16x byte. The FSP2xx frame carries only the five channels,
        // at offsets 5 to 9, and leaves the device out.
        assertArrayEquals(of(7, 50, 10, 11, 12, 13, 14, 20), fix.getMsg(FSP16x));
        assertArrayEquals(of(7, 10, 1, 0, 11, 10, 11, 12, 13, 14, 0, 0), fix.getMsg(FSP2xx));

        FreespaceMsgOutDongleResetToBoot reset = new FreespaceMsgOutDongleResetToBoot();
        reset.setLoaderKey(0x12345678);
        // The loader key is written least significant byte first, so 0x12345678 becomes 0x78,
        // 0x56, 0x34, 0x12.
        assertArrayEquals(of(7, 20, 0x78, 0x56, 0x34, 0x12, 0, 0), reset.getMsg(FSP16x));
    }

    @Test
    public void pairingPerAndLinkStatusResponses() {
        // The flag byte is at offset 2 in FSP16x. Its value 0x06 has bit 0 clear and bits 1 and 2
        // set, which decodes to pairing false, auto-pairing true and success true.
        FreespaceMsgInPairingResponse pairing = new FreespaceMsgInPairingResponse(of(0, 0, 0x06), FSP16x);
        assertFalse(pairing.getPairing());
        assertTrue(pairing.getAutoPairing());
        assertTrue(pairing.getSuccess());
        // In FSP2xx the flag byte moves to offset 5 and the source sits at offset 3. The value
        // 0x05 sets bits 0 and 2, so pairing and success are true and auto-pairing is false.
        pairing = new FreespaceMsgInPairingResponse(of(0, 5, 0, 1, 0, 0x05), FSP2xx);
        assertEquals(1, pairing.getSrc());
        assertTrue(pairing.getPairing());
        assertFalse(pairing.getAutoPairing());
        assertTrue(pairing.getSuccess());

        FreespaceMsgInPerResponse per = new FreespaceMsgInPerResponse(seq(22), FSP2xx);
        assertEquals(2, per.getDest());
        // Each counter is a little-endian int. Count reads offsets 6 to 9, and the three error
        // counters follow in four-byte steps up to offset 21.
        assertEquals(0x09080706, per.getCount());
        assertEquals(0x0D0C0B0A, per.getMsError());
        assertEquals(0x11100F0E, per.getSmError());
        assertEquals(0x15141312, per.getFrError());

        FreespaceMsgInLinkStatus link = new FreespaceMsgInLinkStatus(seq(5), FSP16x);
        // The detailed string lists the FSP16x fields read from offsets 2, 3 and 4, and it ends
        // with a newline.
        assertEquals("FreespaceMsgInLinkStatus: status: 2 mode: 3 resetStatus: 4\n", link.toDetailedString());
        link = new FreespaceMsgInLinkStatus(seq(9), FSP2xx);
        // The FSP2xx form also exposes offset 1 as the length and adds txDisabled at offset 8.
        assertEquals(1, link.getLength());
        assertEquals(5, link.getStatus());
        assertEquals(6, link.getMode());
        assertEquals(7, link.getResetStatus());
        assertEquals(8, link.getTxDisabled());
    }
}
