/*
 * Checks the diagnostic and test-mode messages. Debug, UT, button test mode and FTA status
 * requests are encoded, and debug, FTA status and statistics responses are decoded, for FSP16x
 * and, except UT, for FSP2xx. In this file, FSP16x requests are eight bytes starting with 7 and
 * carry no dest. FSP2xx requests are twelve bytes with dest at byte 2 and a per-message value at
 * byte 4. Responses are built with seq so each value shows its offset.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydezo.jfreespace.outreport.FreespaceMsgOutButtonTestModeRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutDebugRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFTAStatusRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutUtRequest;
import org.junit.Test;

/**
 * J8: run diagnostics and test modes.
 */
public class DiagnosticsJobTest {
    @Test
    public void requests() {
        FreespaceMsgOutDebugRequest debug = new FreespaceMsgOutDebugRequest();
        debug.setDest(1);
        // Both payloads are set on one request, but each version uses only its own. FSP16x sends
        // the six payload values from byte 2, and FSP2xx sends the seven payloadV2 values from
        // byte 5.
        debug.setPayload(new int[] {1, 2, 3, 4, 5, 6});
        debug.setPayloadV2(new int[] {11, 12, 13, 14, 15, 16, 17});
        assertArrayEquals(of(7, 15, 1, 2, 3, 4, 5, 6), debug.getMsg(FSP16x));
        assertArrayEquals(of(7, 12, 1, 0, 64, 11, 12, 13, 14, 15, 16, 17), debug.getMsg(FSP2xx));

        FreespaceMsgOutUtRequest ut = new FreespaceMsgOutUtRequest();
        ut.setDevice(2);
        ut.setTest(3);
        ut.setParams(new int[] {4, 5, 6, 7});
        // UT is checked only in its FSP16x form: device 2, test 3, then the four params.
        assertArrayEquals(of(7, 72, 2, 3, 4, 5, 6, 7), ut.getMsg(FSP16x));

        FreespaceMsgOutButtonTestModeRequest button = new FreespaceMsgOutButtonTestModeRequest();
        button.setDest(1);
        button.setEnable(1);
        assertArrayEquals(of(7, 81, 1, 0, 0, 0, 0, 0), button.getMsg(FSP16x));
        assertArrayEquals(of(7, 6, 1, 0, 17, 1, 0, 0, 0, 0, 0, 0), button.getMsg(FSP2xx));

        FreespaceMsgOutFTAStatusRequest fta = new FreespaceMsgOutFTAStatusRequest();
        fta.setPower(true);
        fta.setOperation(true);
        // Power is bit 0 and operation bit 7 of byte 2, so setting both gives 0x81.
        assertArrayEquals(of(7, 21, 0x81, 0, 0, 0, 0, 0), fta.getMsg(FSP16x));
        // A new request, so the power and operation flags set above do not carry into the FSP2xx
        // case.
        fta = new FreespaceMsgOutFTAStatusRequest();
        fta.setDest(1);
        fta.setReset(true);
        fta.setPresence(true);
        // Reset (0x02) plus presence (0x04) gives 0x06 at byte 5, after the FSP2xx header.
        assertArrayEquals(of(7, 6, 1, 0, 65, 0x06, 0, 0, 0, 0, 0, 0), fta.getMsg(FSP2xx));
    }

    @Test
    public void debugAndFtaStatusResponses() {
        // The FSP16x debug payload is the 25 bytes from byte 2 to byte 26 of seq(27). The FSP2xx
        // form reads dest from byte 2 and payloadV2 from bytes 5 to 11.
        FreespaceMsgInDebugResponse debug = new FreespaceMsgInDebugResponse(seq(27), FSP16x);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_DEBUGRESPONSE, debug.getMsgType());
        assertEquals(25, debug.getPayload().length);
        assertEquals(2, debug.getPayload()[0]);
        assertEquals(26, debug.getPayload()[24]);
        debug = new FreespaceMsgInDebugResponse(seq(12), FSP2xx);
        assertEquals(2, debug.getDest());
        assertArrayEquals(new int[] {5, 6, 7, 8, 9, 10, 11}, debug.getPayloadV2());

        // The FSP16x flags byte is byte 2: 0x05 sets power (bit 0) and presence (bit 2) but not
        // reset (bit 1), and status is byte 3. The FSP2xx form moves the flags to byte 5 and
        // status to byte 6.
        FreespaceMsgInFTAStatusResponse fta = new FreespaceMsgInFTAStatusResponse(of(0, 0, 0x05, 0x33), FSP16x);
        assertTrue(fta.getPower());
        assertFalse(fta.getReset());
        assertTrue(fta.getPresence());
        assertEquals(0x33, fta.getStatus());
        fta = new FreespaceMsgInFTAStatusResponse(of(0, 6, 0, 1, 0, 0x02, 0x44), FSP2xx);
        assertFalse(fta.getPower());
        assertTrue(fta.getReset());
        assertFalse(fta.getPresence());
        assertEquals(0x44, fta.getStatus());
    }

    @Test
    public void statisticsResponse() {
        // In the FSP16x form, device and type are bytes 2 and 3 and the payload is the 23 bytes
        // from 4 to 26. The FSP2xx form reads type from byte 5 and 16 payload bytes from 6 to 21.
        // Device is not read there and stays 0.
        FreespaceMsgInStatisticsResponse stats = new FreespaceMsgInStatisticsResponse(seq(27), FSP16x);
        assertEquals(2, stats.getDevice());
        assertEquals(3, stats.getType());
        assertEquals(23, stats.getPayload().length);
        assertEquals(4, stats.getPayload()[0]);
        assertEquals(26, stats.getPayload()[22]);
        stats = new FreespaceMsgInStatisticsResponse(seq(22), FSP2xx);
        assertEquals(1, stats.getLength());
        assertEquals(0, stats.getDevice());
        assertEquals(5, stats.getType());
        assertArrayEquals(new int[] {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21},
            stats.getPayloadV2());
    }
}
