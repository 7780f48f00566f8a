/*
 * Checks FRS record reads and writes. Requests are encoded for FSP2xx and for the FSP16x loop,
 * dongle and EFlash variants, and the matching read and write responses are decoded. The three
 * FSP16x variants share one layout and differ only in the byte after 7, so their expected arrays
 * line up. Their read responses share FSP16X_READ_WORDS. Every response is built with seq, so each
 * field value names the bytes it was read from.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.Bytes.of;
import static com.cydezo.jfreespace.Bytes.seq;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP16x;
import static com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION.FSP2xx;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSDongleReadRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSDongleWriteData;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSDongleWriteRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSEFlashReadRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSEFlashWriteData;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSEFlashWriteRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSLoopReadRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSLoopWriteData;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSLoopWriteRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSReadRequest;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSWriteData;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutFRSWriteRequest;
import org.junit.Test;

/**
 * J4: read and write FRS records, FSP2xx on the device and FSP16x on the loop, dongle and
 * EFlash.
 */
public class FrsRecordJobTest {
    /**
     * The five words of seq(27) from byte 4 to byte 23, each read low byte first, so bytes 4 to 7
     * give 0x07060504.
     */
    private static final int[] FSP16X_READ_WORDS = {0x07060504, 0x0B0A0908, 0x0F0E0D0C, 0x13121110, 0x17161514};

    @Test
    public void fsp2xxRequests() {
        FreespaceMsgOutFRSReadRequest read = new FreespaceMsgOutFRSReadRequest();
        read.setDest(1);
        read.setReadOffset(0x0102);
        read.setFRStype(0x0304);
        read.setBlockSize(0x0120);
        // After dest 1, a 0 and 8, byte 5 stays 0. Read offset, FRS type and block size then fill
        // bytes 6, 8 and 10, each low byte first.
        assertArrayEquals(of(7, 12, 1, 0, 8, 0, 0x02, 0x01, 0x04, 0x03, 0x20, 0x01), read.getMsg(FSP2xx));

        FreespaceMsgOutFRSWriteRequest write = new FreespaceMsgOutFRSWriteRequest();
        write.setDest(1);
        write.setLength(0x0506);
        write.setFRStype(0x0708);
        // Length and FRS type fill bytes 6 to 9, and the last two bytes stay 0.
        assertArrayEquals(of(7, 10, 1, 0, 6, 0, 0x06, 0x05, 0x08, 0x07, 0, 0), write.getMsg(FSP2xx));

        FreespaceMsgOutFRSWriteData data = new FreespaceMsgOutFRSWriteData();
        data.setDest(1);
        data.setWordOffset(0x0102);
        data.setData(0x0A0B0C0D);
        // Word offset goes at bytes 6 and 7, then the data word at 8 to 11, low byte first, so
        // 0x0A0B0C0D becomes 0D 0C 0B 0A.
        assertArrayEquals(of(7, 12, 1, 0, 7, 0, 0x02, 0x01, 0x0D, 0x0C, 0x0B, 0x0A), data.getMsg(FSP2xx));
    }

    @Test
    public void fsp16xLoopDongleAndEFlashRequests() {
        FreespaceMsgOutFRSLoopReadRequest loopRead = new FreespaceMsgOutFRSLoopReadRequest();
        loopRead.setWordOffset(0x0102);
        loopRead.setFRStype(0x0304);
        loopRead.setBlockSize(0x0506);
        // With no dest, the FSP16x fields begin right after 7 and 58: word offset at byte 2, FRS
        // type at 4 and block size at 6.
        assertArrayEquals(of(7, 58, 2, 1, 4, 3, 6, 5), loopRead.getMsg(FSP16x));
        FreespaceMsgOutFRSLoopWriteRequest loopWrite = new FreespaceMsgOutFRSLoopWriteRequest();
        loopWrite.setLength(0x0102);
        loopWrite.setFRStype(0x0304);
        // A write request has no block size, so bytes 6 and 7 stay 0.
        assertArrayEquals(of(7, 61, 2, 1, 4, 3, 0, 0), loopWrite.getMsg(FSP16x));
        FreespaceMsgOutFRSLoopWriteData loopData = new FreespaceMsgOutFRSLoopWriteData();
        loopData.setWordOffset(0x0102);
        loopData.setData(0x0A0B0C0D);
        // The data word follows the word offset at bytes 4 to 7, low byte first.
        assertArrayEquals(of(7, 63, 2, 1, 0x0D, 0x0C, 0x0B, 0x0A), loopData.getMsg(FSP16x));

        FreespaceMsgOutFRSDongleReadRequest dongleRead = new FreespaceMsgOutFRSDongleReadRequest();
        dongleRead.setWordOffset(0x0102);
        dongleRead.setFRStype(0x0304);
        dongleRead.setBlockSize(0x0506);
        // Same layout as the loop read request; only byte 1 changes, to 59.
        assertArrayEquals(of(7, 59, 2, 1, 4, 3, 6, 5), dongleRead.getMsg(FSP16x));
        FreespaceMsgOutFRSDongleWriteRequest dongleWrite = new FreespaceMsgOutFRSDongleWriteRequest();
        dongleWrite.setLength(0x0102);
        dongleWrite.setFRStype(0x0304);
        // Same as the loop write request apart from byte 1, which is 62.
        assertArrayEquals(of(7, 62, 2, 1, 4, 3, 0, 0), dongleWrite.getMsg(FSP16x));
        FreespaceMsgOutFRSDongleWriteData dongleData = new FreespaceMsgOutFRSDongleWriteData();
        dongleData.setWordOffset(0x0102);
        dongleData.setData(0x0A0B0C0D);
        // Same as the loop write data apart from byte 1, which is 64.
        assertArrayEquals(of(7, 64, 2, 1, 0x0D, 0x0C, 0x0B, 0x0A), dongleData.getMsg(FSP16x));

        FreespaceMsgOutFRSEFlashReadRequest flashRead = new FreespaceMsgOutFRSEFlashReadRequest();
        flashRead.setWordOffset(0x0102);
        flashRead.setFRStype(0x0304);
        flashRead.setBlockSize(0x0506);
        // The EFlash variants repeat the loop layouts with byte 1 set to 65, 66 and 67.
        assertArrayEquals(of(7, 65, 2, 1, 4, 3, 6, 5), flashRead.getMsg(FSP16x));
        FreespaceMsgOutFRSEFlashWriteRequest flashWrite = new FreespaceMsgOutFRSEFlashWriteRequest();
        flashWrite.setLength(0x0102);
        flashWrite.setFRStype(0x0304);
        assertArrayEquals(of(7, 66, 2, 1, 4, 3, 0, 0), flashWrite.getMsg(FSP16x));
        FreespaceMsgOutFRSEFlashWriteData flashData = new FreespaceMsgOutFRSEFlashWriteData();
        flashData.setWordOffset(0x0102);
        flashData.setData(0x0A0B0C0D);
        assertArrayEquals(of(7, 67, 2, 1, 0x0D, 0x0C, 0x0B, 0x0A), flashData.getMsg(FSP16x));
    }

    @Test
    public void fsp2xxResponses() {
        byte[] msg = seq(22);
        msg[5] = 0x3A;
        // Byte 5 (0x3A) holds status in its low nibble (10) and data length in its high nibble
        // (3). Word offset is read from bytes 6 and 7, three data words from 8 to 19, and the FRS
        // type from 20 and 21. The rules test gets three words even with a nibble of 15.
        FreespaceMsgInFRSReadResponse read = new FreespaceMsgInFRSReadResponse(msg, FSP2xx);
        assertEquals(1, read.getLength());
        assertEquals(10, read.getStatus());
        assertEquals(3, read.getDataLength());
        assertEquals(0x0706, read.getWordOffset());
        assertArrayEquals(new int[] {0x0B0A0908, 0x0F0E0D0C, 0x13121110}, read.getData());
        assertEquals(0x1514, read.getFRStype());

        msg = seq(20);
        msg[5] = 0x2C;
        // The BLE form keeps byte 5 and the word offset. It reads only two data words, from 8 to
        // 15, then a reserved pair at 16 and 17 and the FRS type at 18 and 19. 0x2C gives status
        // 12 and data length 2.
        FreespaceMsgInFRSReadResponseBLE ble = new FreespaceMsgInFRSReadResponseBLE(msg, FSP2xx);
        assertEquals(12, ble.getStatus());
        assertEquals(2, ble.getDataLength());
        assertEquals(0x0706, ble.getWordOffset());
        assertArrayEquals(new int[] {0x0B0A0908, 0x0F0E0D0C}, ble.getData());
        assertEquals(0x1110, ble.getReserved());
        assertEquals(0x1312, ble.getFRStype());

        msg = seq(8);
        msg[5] = 0x35;
        // Here status is the whole of byte 5, so 0x35 gives 53 rather than being split into
        // nibbles; word offset comes from bytes 6 and 7.
        FreespaceMsgInFRSWriteResponse write = new FreespaceMsgInFRSWriteResponse(msg, FSP2xx);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_FRSWRITERESPONSE, write.getMsgType());
        assertEquals(0x35, write.getStatus());
        assertEquals(0x0706, write.getWordOffset());
    }

    @Test
    public void fsp16xLoopDongleAndEFlashResponses() {
        // The FSP16x read response has no header: word offset comes from bytes 2 and 3, data from
        // 4 to 23 and the FRS type from 25 and 26.
        FreespaceMsgInFRSLoopReadResponse loopRead = new FreespaceMsgInFRSLoopReadResponse(seq(27), FSP16x);
        assertEquals(0x0302, loopRead.getWordOffset());
        assertArrayEquals(FSP16X_READ_WORDS, loopRead.getData());
        // Byte 24 = 0x18: status in the low nibble, data length in the high one.
        assertEquals(8, loopRead.getStatus());
        assertEquals(1, loopRead.getDataLength());
        assertEquals(0x1A19, loopRead.getFRStype());
        // The FSP16x write response reads word offset from bytes 2 and 3 and takes status as the
        // whole of byte 4.
        FreespaceMsgInFRSLoopWriteResponse loopWrite = new FreespaceMsgInFRSLoopWriteResponse(seq(5), FSP16x);
        assertEquals(0x0302, loopWrite.getWordOffset());
        assertEquals(4, loopWrite.getStatus());

        // The dongle read response decodes the same bytes to the same values as the loop one; only
        // its message type differs.
        FreespaceMsgInFRSDongleReadResponse dongleRead = new FreespaceMsgInFRSDongleReadResponse(seq(27), FSP16x);
        assertEquals(HidInMsgType.FREESPACE_MESSAGE_FRSDONGLEREADRESPONSE, dongleRead.getMsgType());
        assertEquals(0x0302, dongleRead.getWordOffset());
        assertArrayEquals(FSP16X_READ_WORDS, dongleRead.getData());
        assertEquals(8, dongleRead.getStatus());
        assertEquals(1, dongleRead.getDataLength());
        assertEquals(0x1A19, dongleRead.getFRStype());
        FreespaceMsgInFRSDongleWriteResponse dongleWrite = new FreespaceMsgInFRSDongleWriteResponse(seq(5), FSP16x);
        assertEquals(0x0302, dongleWrite.getWordOffset());
        assertEquals(4, dongleWrite.getStatus());

        // The EFlash read and write responses match the loop ones field for field.
        FreespaceMsgInFRSEFlashReadResponse flashRead = new FreespaceMsgInFRSEFlashReadResponse(seq(27), FSP16x);
        assertEquals(0x0302, flashRead.getWordOffset());
        assertArrayEquals(FSP16X_READ_WORDS, flashRead.getData());
        assertEquals(8, flashRead.getStatus());
        assertEquals(1, flashRead.getDataLength());
        assertEquals(0x1A19, flashRead.getFRStype());
        FreespaceMsgInFRSEFlashWriteResponse flashWrite = new FreespaceMsgInFRSEFlashWriteResponse(seq(5), FSP16x);
        assertEquals(0x0302, flashWrite.getWordOffset());
        assertEquals(4, flashWrite.getStatus());
    }
}
