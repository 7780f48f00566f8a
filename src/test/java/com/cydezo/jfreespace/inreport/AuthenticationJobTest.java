/*
 * Checks one authentication round trip on FSP2xx: an outbound FAS message is built from four
 * fields and compared byte for byte, then a seq(12) report is decoded as the inbound FSP message.
 * Sequence number, data and checksum sit at the same offsets in both directions.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydezo.jfreespace.outreport.FreespaceMsgOutFASAuthentication;
import org.junit.Test;

/**
 * J7: authenticate.
 */
public class AuthenticationJobTest {
    @Test
    public void challengeAndAnswer() {
        FreespaceMsgOutFASAuthentication out = new FreespaceMsgOutFASAuthentication();
        out.setDest(1);
        out.setSequenceNumber(5);
        out.setData(0x0A0B0C0D);
        out.setChecksum(0x1234);
        // After the leading 7 and 12 come dest 1, a 0, the value 75, sequence 5 at byte 5, then
        // the data and checksum, each low byte first.
        assertArrayEquals(of(7, 12, 1, 0, 75, 5, 0x0D, 0x0C, 0x0B, 0x0A, 0x34, 0x12), out.getMsg(FSP2xx));

        // Since seq(12) puts i at byte i, each expected value names its offsets: src from byte 3,
        // sequence from byte 5, data from bytes 6 to 9 and checksum from bytes 10 and 11.
        FreespaceMsgInFSPAuthentication in = new FreespaceMsgInFSPAuthentication(seq(12), FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_FSPAUTHENTICATION, in.getMsgType());
        assertEquals(3, in.getSrc());
        assertEquals(5, in.getSequenceNumber());
        assertEquals(0x09080706, in.getData());
        assertEquals(0x0B0A, in.getChecksum());
    }
}
