/*
 * Checks rules shared by the outbound encoders. Each field is cut to its byte width, and top-bit
 * flags and destinations above 127 encode as plain bytes. getMsg returns null for the versions
 * tried here that a message does not build. Array setters copy their input and clear entries left
 * over from a longer earlier array.
 */
package com.cydezo.jfreespace.outreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.BOOTLOADER;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;

/**
 * The rules every encoder rests on.
 */
public class EncodingRulesTest {
    @Test
    public void fieldsAreCutToTheirWidth() {
        FreespaceMsgOutFRSLoopReadRequest read = new FreespaceMsgOutFRSLoopReadRequest();
        read.setWordOffset(0x12345);
        read.setFRStype(0xFFFF);
        read.setBlockSize(0x10080);
        // Two-byte fields keep the low 16 bits in little-endian order: 0x12345 gives 0x45, 0x23,
        // and 0x10080 gives 0x80, 0x00.
        assertArrayEquals(of(7, 58, 0x45, 0x23, 0xFF, 0xFF, 0x80, 0x00), read.getMsg(FSP16x));

        FreespaceMsgOutBmsRequest bms = new FreespaceMsgOutBmsRequest();
        bms.setDest(260);
        bms.setBmsRequest(0x1A3);
        // One-byte fields keep the low 8 bits, so dest 260 gives 4 and 0x1A3 gives 0xA3.
        assertArrayEquals(of(7, 6, 4, 0, 23, 0xA3, 0, 0, 0, 0, 0, 0), bms.getMsg(FSP2xx));

        FreespaceMsgOutFrequencyFixRequest fix = new FreespaceMsgOutFrequencyFixRequest();
        fix.setChannel0(300);
        fix.setDevice(-1);
        // Channel 300 gives 44, and device -1 keeps its low byte 0xFF rather than failing.
        assertArrayEquals(of(7, 50, 44, 0, 0, 0, 0, 0xFF), fix.getMsg(FSP16x));
    }

    @Test
    public void topBitFlagsAndHighDestinations() {
        FreespaceMsgOutDataModeControlV2Request control = new FreespaceMsgOutDataModeControlV2Request();
        control.setDest(0xC8);
        control.setFf7(true);
        // Dest 0xC8 reaches the frame unchanged, and ff7 alone sets only 0x80.
        assertArrayEquals(of(7, 9, 0xC8, 0, 20, 0, 0, 0, 0x80, 0, 0, 0), control.getMsg(FSP2xx));

        FreespaceMsgOutDataModeRequest mode = new FreespaceMsgOutDataModeRequest();
        mode.setStatus(true);
        assertArrayEquals(of(7, 73, 0x80, 0, 0, 0, 0, 0), mode.getMsg(FSP16x));
    }

    @Test
    public void aVersionAnEncoderDoesNotBuildGivesNull() {
        FreespaceMsgOutAlwaysOnRequest alwaysOn = new FreespaceMsgOutAlwaysOnRequest();
        // Callers must check for null, since each message type builds only some versions.
        assertNull(alwaysOn.getMsg(BOOTLOADER));
        assertNull(alwaysOn.getMsg(FSP2xx));
        assertNull(new FreespaceMsgOutFRSWriteData().getMsg(FSP16x));
        assertNull(new FreespaceMsgOutUSBBootData().getMsg(FSP2xx));
        assertNull(new FreespaceMsgOutBatteryLevelRequest().getMsg(BOOTLOADER));
    }

    @Test
    public void arraySettersCopyAndFewerEntriesLeaveZeros() {
        FreespaceMsgOutUtRequest ut = new FreespaceMsgOutUtRequest();
        int[] params = {4, 5};
        ut.setParams(params);
        params[0] = 99;
        // The later write to params[0] does not reach the frame, so setParams keeps its own copy.
        // The two values land at offsets 4 and 5.
        assertArrayEquals(of(7, 72, 0, 0, 4, 5, 0, 0), ut.getMsg(FSP16x));

        FreespaceMsgOutUSBBootData boot = new FreespaceMsgOutUSBBootData();
        boot.setData(new int[] {1, 2, 3});
        boot.setData(new int[] {9});
        byte[] msg = boot.getMsg(BOOTLOADER);
        assertEquals(70, msg.length);
        // After the shorter second setData, offset 6 holds 9 and the earlier 2 and 3 are zero. The
        // bootloader frame stays 70 bytes long.
        assertArrayEquals(Arrays.copyOf(of(2, 0, 0, 0, 0, 0, 9), 70), msg);
    }
}
