/*
 * Checks the firmware update messages. DFU command, status and write-data requests are encoded for
 * FSP16x and FSP2xx, and the bootloader data frame is encoded for BOOTLOADER. A bootloader status
 * response is decoded field by field, with each field's expected value equal to the offset it is
 * read from.
 */
package com.cydezo.jfreespace.outreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.BOOTLOADER;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydezo.jfreespace.inreport.FreespaceMsgInUSBBootStatus;
import com.cydezo.jfreespace.inreport.HidInMsgType;
import java.util.Arrays;
import org.junit.Test;

/**
 * J6: update the firmware.
 */
public class FirmwareUpdateJobTest {
    @Test
    public void dfuCommandStatusAndWriteData() {
        FreespaceMsgOutDfuCommand command = new FreespaceMsgOutDfuCommand();
        command.setDest(1);
        command.setLoaderKeyCommand(0x11223344);
        assertArrayEquals(of(7, 68, 0x44, 0x33, 0x22, 0x11, 0, 0), command.getMsg(FSP16x));
        // The loader key is little-endian in both forms, at offsets 2 to 5 for FSP16x and 8 to 11
        // for FSP2xx.
        assertArrayEquals(of(7, 12, 1, 0, 71, 0, 0, 0, 0x44, 0x33, 0x22, 0x11), command.getMsg(FSP2xx));

        FreespaceMsgOutDfuStatusRequest status = new FreespaceMsgOutDfuStatusRequest();
        status.setDest(1);
        assertArrayEquals(of(7, 69, 0, 0, 0, 0, 0, 0), status.getMsg(FSP16x));
        assertArrayEquals(of(7, 5, 1, 0, 67, 0, 0, 0, 0, 0, 0, 0), status.getMsg(FSP2xx));

        FreespaceMsgOutDFUWriteData data = new FreespaceMsgOutDFUWriteData();
        data.setDest(1);
        data.setSequence(9);
        data.setData(new int[] {1, 2, 3, 4});
        // Sequence 9 goes to offset 5, and the four data entries go to offsets 8 to 11.
        assertArrayEquals(of(7, 12, 1, 0, 74, 9, 0, 0, 1, 2, 3, 4), data.getMsg(FSP2xx));
    }

    @Test
    public void bootloaderDataAndStatus() {
        FreespaceMsgOutUSBBootData data = new FreespaceMsgOutUSBBootData();
        data.setOffset(0x00012345);
        data.setDataLen(3);
        data.setData(new int[] {0xA1, 0xA2, 0x1FF});
        // The offset is four little-endian bytes at 1 to 4, the length is at 5, and the data
        // starts at 6. The value 0x1FF is cut to 0xFF, and the frame is padded to 70 bytes.
        assertArrayEquals(Arrays.copyOf(of(2, 0x45, 0x23, 0x01, 0x00, 3, 0xA1, 0xA2, 0xFF), 70),
            data.getMsg(BOOTLOADER));

        FreespaceMsgInUSBBootStatus status = new FreespaceMsgInUSBBootStatus(seq(12), BOOTLOADER);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_USBBOOTSTATUS, status.getMsgType());
        // State, error code and flash state are single bytes at offsets 1, 2 and 11. Offset and
        // window end are little-endian ints at offsets 3 to 6 and 7 to 10.
        assertEquals(1, status.getState());
        assertEquals(2, status.getErrCode());
        assertEquals(0x06050403, status.getOffset());
        assertEquals(0x0A090807, status.getWindowEnd());
        assertEquals(11, status.getFlashState());
    }
}
