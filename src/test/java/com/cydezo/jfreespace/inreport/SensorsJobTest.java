/*
 * Checks the sensor, parameter and coprocessor messages. Three outbound requests are built and
 * compared byte for byte with the expected FSP2xx or FSP16x frames. Inbound responses are decoded
 * from fixed byte arrays and checked field by field. The assertions read seq(n) as n bytes, each
 * equal to its own index, so each expected value names the offset it was read from. Each test
 * builds its own objects, and no state is shared between tests.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydezo.jfreespace.outreport.FreespaceMsgOutActivityClassificationNotification;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutBmsRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutCP2FSP;
import java.util.Arrays;
import org.junit.Test;

/**
 * J9: sensors, parameters and the coprocessor.
 */
public class SensorsJobTest {
    @Test
    public void requests() {
        FreespaceMsgOutBmsRequest bms = new FreespaceMsgOutBmsRequest();
        bms.setDest(1);
        bms.setBmsRequest(3);
        // The request code 3 lands at offset 5, and the remaining payload bytes stay zero.
        assertArrayEquals(of(7, 6, 1, 0, 23, 3, 0, 0, 0, 0, 0, 0), bms.getMsg(FSP2xx));

        FreespaceMsgOutActivityClassificationNotification activity =
            new FreespaceMsgOutActivityClassificationNotification();
        activity.setDest(1);
        activity.setClassification(2);
        assertArrayEquals(of(7, 6, 1, 0, 18, 2, 0, 0, 0, 0, 0, 0), activity.getMsg(FSP2xx));

        FreespaceMsgOutCP2FSP cp = new FreespaceMsgOutCP2FSP();
        cp.setExtOutSubId(1);
        cp.setPayloadLen(3);
        cp.setPayload(new int[] {9, 8, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6});
        // All 16 payload entries are encoded, including the trailing 6, even though payloadLen is
        // 3. The FSP16x frame has 19 significant bytes and is zero-padded to 31.
        assertArrayEquals(Arrays.copyOf(of(15, 1, 3, 9, 8, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6), 31),
            cp.getMsg(FSP16x));
    }

    @Test
    public void sensorResponses() {
        FreespaceMsgInSensorPeriodResponse period = new FreespaceMsgInSensorPeriodResponse(seq(12), FSP2xx);
        assertEquals(6, period.getSensor());
        // The period is the little-endian int at offsets 8 to 11, so 0x08, 0x09, 0x0A and 0x0B
        // give 0x0B0A0908.
        assertEquals(0x0B0A0908, period.getPeriod());

        FreespaceMsgInSensorAccessResponse access = new FreespaceMsgInSensorAccessResponse(seq(12), FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_SENSORACCESSRESPONSE, access.getMsgType());
        assertEquals(5, access.getFlags());
        assertEquals(6, access.getDevice());
        assertEquals(7, access.getReg());
        assertArrayEquals(new int[] {8, 9, 10, 11}, access.getReadData());

        // Bytes 5, 6 and 11 get distinct high nibbles so the nibble split shows: 0x25 gives
        // response 5 and sensor count 2, 0x36 gives type state 6 and sensor id 3, and 0x4B gives
        // type state 11 and sensor id 4. Bytes 7 to 10 keep a zero high nibble.
        byte[] msg = seq(12);
        msg[5] = 0x25;
        msg[6] = 0x36;
        msg[11] = 0x4B;
        FreespaceMsgInSensorDriverResponse driver = new FreespaceMsgInSensorDriverResponse(msg, FSP2xx);
        assertEquals(5, driver.getResponse());
        assertEquals(2, driver.getNumSensors());
        assertEquals(6, driver.getTypeState0());
        assertEquals(3, driver.getSensorId0());
        assertEquals(7, driver.getTypeState1());
        assertEquals(8, driver.getTypeState2());
        assertEquals(9, driver.getTypeState3());
        assertEquals(10, driver.getTypeState4());
        assertEquals(11, driver.getTypeState5());
        assertEquals(4, driver.getSensorId5());
    }

    @Test
    public void parameterAndCoprocessorResponses() {
        // In the FSP16x layout, status and device sit at offsets 2 and 3. Address and value are
        // little-endian pairs at 4 and 5 and at 6 and 7.
        FreespaceMsgInParameterResponse param = new FreespaceMsgInParameterResponse(seq(8), FSP16x);
        assertEquals(2, param.getStatus());
        assertEquals(3, param.getDevice());
        assertEquals(0x0504, param.getAddress());
        assertEquals(0x0706, param.getValue());
        // The FSP2xx layout shifts the fields: source is at 3, status at 5, address at 8 and 9,
        // and value at 10 and 11.
        param = new FreespaceMsgInParameterResponse(seq(12), FSP2xx);
        assertEquals(3, param.getSrc());
        assertEquals(5, param.getStatus());
        assertEquals(0x0908, param.getAddress());
        assertEquals(0x0B0A, param.getValue());

        // A 19-byte FSP16x frame holds the length at offset 2 and 16 payload bytes at offsets 3 to
        // 18.
        FreespaceMsgInFSP2Coprocessor cp = new FreespaceMsgInFSP2Coprocessor(seq(19), FSP16x);
        assertEquals(2, cp.getPayloadLength());
        assertArrayEquals(new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18}, cp.getPayload());
        // In FSP2xx the length moves to offset 5 and the payload spans offsets 6 to 21, which is
        // why the input has 22 bytes.
        cp = new FreespaceMsgInFSP2Coprocessor(seq(22), FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_FSP2COPROCESSOR, cp.getMsgType());
        assertEquals(5, cp.getPayloadLength());
        assertEquals(6, cp.getPayload()[0]);
        assertEquals(21, cp.getPayload()[15]);
    }
}
