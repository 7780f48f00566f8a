/*
 * Checks the device-identity messages. The product ID response is decoded in its FSP16x, FSP2xx
 * and BLE layouts, each from a seq report so every field value names the offset it came from. The
 * battery level request is encoded for both versions. The same fields move between layouts, and
 * the class and flag bits use different masks in each.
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

import com.cydezo.jfreespace.outreport.FreespaceMsgOutBatteryLevelRequest;
import org.junit.Test;

/**
 * J3: identify the device and ask its battery level.
 */
public class DeviceIdentityJobTest {
    @Test
    public void productIdResponseFsp16x() {
        // In the FSP16x layout, fields start at byte 2: part number in 2 to 5, build in 6 to 9,
        // swicn in 10 to 13, patch in 14 and 15, minor at 16 and major at 17. Bytes 18 and 19 are
        // skipped, the serial number comes from 20 to 23, and byte 24 (0x18) gives class 24 with
        // invalidNS clear.
        FreespaceMsgInProductIDResponse id = new FreespaceMsgInProductIDResponse(seq(25), FSP16x);
        assertEquals(0x05040302, id.getSwPartNumber());
        assertEquals(0x09080706, id.getSwBuildNumber());
        assertEquals(0x0D0C0B0A, id.getSwicn());
        assertEquals(0x0F0E, id.getSwVersionPatch());
        assertEquals(0x10, id.getSwVersionMinor());
        assertEquals(0x11, id.getSwVersionMajor());
        assertEquals(0x17161514, id.getSerialNumber());
        assertEquals(0x18, id.getDeviceClass());
        assertFalse(id.getInvalidNS());
        // The detailed string prints every field in decimal as "name: value" and ends with a
        // newline; for example 84148994 is 0x05040302.
        assertEquals("FreespaceMsgInProductIDResponse: swPartNumber: 84148994 swBuildNumber: 151521030"
                + " swicn: 218893066 swVersionPatch: 3854 swVersionMinor: 16 swVersionMajor: 17"
                + " serialNumber: 387323156 deviceClass: 24 invalidNS: false\n", id.toDetailedString());
    }

    @Test
    public void productIdResponseFsp2xx() {
        byte[] msg = seq(22);
        msg[5] = (byte)0xAA;
        // In the FSP2xx layout, length, dest and src come from bytes 1 to 3 and the class byte is
        // 5. Then come major at 6, minor at 7, part number in 8 to 11, build in 12 to 15, serial
        // number in 16 to 19 and patch in 20 and 21. swicn is not read and stays 0.
        FreespaceMsgInProductIDResponse id = new FreespaceMsgInProductIDResponse(msg, FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_PRODUCTIDRESPONSE, id.getMsgType());
        assertEquals(1, id.getLength());
        assertEquals(2, id.getDest());
        assertEquals(3, id.getSrc());
        // Byte 5 = 0xAA: class 0x2A in bits 0-5, startup (0x40) clear, invalidNS (0x80) set.
        assertEquals(0x2A, id.getDeviceClass());
        assertFalse(id.getStartup());
        assertTrue(id.getInvalidNS());
        assertEquals(6, id.getSwVersionMajor());
        assertEquals(7, id.getSwVersionMinor());
        assertEquals(0x0B0A0908, id.getSwPartNumber());
        assertEquals(0x0F0E0D0C, id.getSwBuildNumber());
        assertEquals(0x13121110, id.getSerialNumber());
        assertEquals(0x1514, id.getSwVersionPatch());
        assertEquals(0, id.getSwicn());
    }

    @Test
    public void productIdResponseBle() {
        byte[] msg = seq(20);
        msg[5] = (byte)0xAA;
        // The BLE layout keeps major, minor and part number at bytes 6 to 11. The serial number
        // moves up to bytes 12 to 15, and build and patch shrink to two bytes each, at 16 and 18.
        FreespaceMsgInProductIDResponseBLE id = new FreespaceMsgInProductIDResponseBLE(msg, FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_PRODUCTIDRESPONSEBLE, id.getMsgType());
        assertEquals(3, id.getSrc());
        // Byte 5 = 0xAA: class 0x0A in bits 0-4, startup (0x20) set, invalidNS (0x40) clear.
        assertEquals(0x0A, id.getDeviceClass());
        assertTrue(id.getStartup());
        assertFalse(id.getInvalidNS());
        assertEquals(6, id.getSwVersionMajor());
        assertEquals(7, id.getSwVersionMinor());
        assertEquals(0x0B0A0908, id.getSwPartNumber());
        assertEquals(0x0F0E0D0C, id.getSerialNumber());
        assertEquals(0x1110, id.getSwBuildNumber());
        assertEquals(0x1312, id.getSwVersionPatch());
    }

    @Test
    public void batteryLevelRequest() {
        FreespaceMsgOutBatteryLevelRequest request = new FreespaceMsgOutBatteryLevelRequest();
        request.setDest(3);
        // The FSP16x form is two bytes and carries no dest. The FSP2xx form is twelve bytes, with
        // dest 3 at byte 2 and zeros after byte 4.
        assertArrayEquals(of(9, 0), request.getMsg(FSP16x));
        assertArrayEquals(of(7, 5, 3, 0, 5, 0, 0, 0, 0, 0, 0, 0), request.getMsg(FSP2xx));
    }
}
