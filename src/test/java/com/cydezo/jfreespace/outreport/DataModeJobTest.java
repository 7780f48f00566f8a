/*
 * Checks that the data-mode messages pack their boolean flags into a single byte in both the
 * FSP16x and FSP2xx frames. It also checks that the two FSP16x-only messages, data motion control
 * and always-on, encode to their exact frames. Each test builds fresh objects and compares whole
 * arrays.
 */
package com.cydezo.jfreespace.outreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * J1: configure the data mode.
 */
public class DataModeJobTest {
    @Test
    public void dataModeRequestPacksItsFlagsInBothVersions() {
        FreespaceMsgOutDataModeRequest v1 = new FreespaceMsgOutDataModeRequest();
        v1.setEnableBodyMotion(true);
        v1.setInhibitPowerManager(true);
        v1.setDisableFreespace(true);
        v1.setStatus(true);
        // Status alone encodes as 0x80 in EncodingRulesTest, so the other three flags here make up
        // 0x15. The same byte appears in both versions, at offset 2 for FSP16x and offset 5 for
        // FSP2xx.
        assertArrayEquals(of(7, 73, 0x95, 0, 0, 0, 0, 0), v1.getMsg(FSP16x));
        // With no setDest call, offset 2 of the FSP2xx frame holds 4.
        assertArrayEquals(of(7, 6, 4, 0, 4, 0x95, 0, 0, 0, 0, 0, 0), v1.getMsg(FSP2xx));

        FreespaceMsgOutDataModeRequest v2 = new FreespaceMsgOutDataModeRequest();
        v2.setDest(1);
        v2.setEnableUserPosition(true);
        v2.setEnableMouseMovement(true);
        v2.setSDA(true);
        v2.setAggregate(true);
        // Subtracting the FSP16x byte 0x2A from 0x6A leaves 0x40, the aggregate bit. The other
        // three flags fill bits 1, 3 and 5.
        assertArrayEquals(of(7, 6, 1, 0, 4, 0x6A, 0, 0, 0, 0, 0, 0), v2.getMsg(FSP2xx));
        // Aggregate is sent only in the FSP2xx form.
        assertArrayEquals(of(7, 73, 0x2A, 0, 0, 0, 0, 0), v2.getMsg(FSP16x));
    }

    @Test
    public void dataModeControlV2RequestCarriesSelectsAndFlags() {
        FreespaceMsgOutDataModeControlV2Request msg = new FreespaceMsgOutDataModeControlV2Request();
        msg.setDest(2);
        msg.setModeAndStatus(0x12);
        msg.setPacketSelect(0x34);
        msg.setFormatSelect(0x56);
        msg.setFf0(true);
        msg.setFf1(true);
        msg.setFf2(true);
        msg.setFf3(true);
        msg.setFf4(true);
        msg.setFf5(true);
        msg.setFf6(true);
        // The seven flags ff0 to ff6 fill bits 0 to 6 of offset 8, giving 0x7F. The three select
        // values pass through unchanged at offsets 5 to 7.
        assertArrayEquals(of(7, 9, 2, 0, 20, 0x12, 0x34, 0x56, 0x7F, 0, 0, 0), msg.getMsg(FSP2xx));
    }

    @Test
    public void dataMotionControlAndAlwaysOnAreFsp16xMessages() {
        FreespaceMsgOutDataMotionControl motion = new FreespaceMsgOutDataMotionControl();
        motion.setEnableBodyMotion(true);
        motion.setEnableUserPosition(true);
        motion.setInhibitPowerManager(true);
        motion.setEnableMouseMovement(true);
        motion.setDisableFreespace(true);
        // Data motion control is a five-byte frame, and its five flags fill bits 0 to 4, giving
        // 0x1F.
        assertArrayEquals(of(34, 0x1F, 0, 0, 0), motion.getMsg(FSP16x));

        // An always-on request has no fields, so only the two leading bytes are non-zero.
        assertArrayEquals(of(7, 49, 0, 0, 0, 0, 0, 0), new FreespaceMsgOutAlwaysOnRequest().getMsg(FSP16x));
    }
}
