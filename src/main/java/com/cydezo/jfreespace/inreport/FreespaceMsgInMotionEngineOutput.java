/*
 * Decodes a motion-engine output report into a format selector, eight single-bit flags, a sequence
 * number and a block of 44 one-byte data values, and builds a text summary of all of them. The
 * constructor dispatches on message version, but only the FSP2xx decoder fills anything.
 * BOOTLOADER and FSP16x both throw, and any other value leaves every field at its default and the
 * summary at its placeholder. Getters return what decodeV2 stored, and the timestamp is set only
 * by callers.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

public class FreespaceMsgInMotionEngineOutput implements HidInMsg {
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";	
	/**
	 * Stays null until decodeV2 runs, and then holds exactly 44 entries.
	 */
	private int[] meData_;
	private int sequenceNumber_;
	private boolean ff7_;
	private boolean ff6_;
	private boolean ff5_;
	private boolean ff4_;
	private boolean ff3_;
	private boolean ff2_;
	private boolean ff1_;
	private boolean ff0_;
	private int formatSelect_;

	public FreespaceMsgInMotionEngineOutput(byte[] msg, HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_MOTIONENGINEOUTPUT;
		switch (version) {
			case BOOTLOADER:
				decodeV0(msg);
				break;
			case FSP16x:
				decodeV1(msg);
				break;
			case FSP2xx:
				decodeV2(msg);
				break;
			default:
				break;
		}
	}

	@Override
	public HidInMsgType getMsgType() {
		return msgType_;
	}
	
	@Override
	public String toDetailedString() {
		return detailedString_;
	}

	public int getLength() {
		return length_;
	}

	public int getDest() {
		return dest_;
	}

	public int getSrc() {
		return src_;
	}

	public long getTimestamp() {
		return timestamp_;
	}

	public void setTimestamp(long ts) {
		timestamp_ = ts;
	}

	/**
	 * Returns the internal array itself, so changes the caller makes to it show up in later calls
	 * on this object; before decoding it is null.
	 */
	public int[] getMeData() {
		return meData_;
	}

	public int getSequenceNumber() {
		return sequenceNumber_;
	}

	public boolean getFf7() {
		return ff7_;
	}

	public boolean getFf6() {
		return ff6_;
	}

	public boolean getFf5() {
		return ff5_;
	}

	public boolean getFf4() {
		return ff4_;
	}

	public boolean getFf3() {
		return ff3_;
	}

	public boolean getFf2() {
		return ff2_;
	}

	public boolean getFf1() {
		return ff1_;
	}

	public boolean getFf0() {
		return ff0_;
	}

	public int getFormatSelect() {
		return formatSelect_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
	
	/**
	 * FSP2xx layout: bytes 1 to 3 are a header, byte 4 is the format selector, byte 5 packs the
	 * eight flags, bytes 6 to 9 hold the sequence number and bytes 10 to 53 hold the data block.
	 * The highest offset read is 53.
	 */
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInMotionEngineOutput:");

		// Header bytes are widened without byteArrayToUnsignedInt, so any value above 0x7F comes
		// out negative here.
		length_ = msg[1]; 
		dest_ = msg[2];
		src_ = msg[3];
		
		formatSelect_ = byteArrayToUnsignedInt(msg, 4, 1);
		sb.append(" formatSelect: " + formatSelect_);

		// Each flag ffN is bit N of byte 5, tested by masking with 2 to the power N. For byte 5 =
		// 0x05 (binary 00000101), ff0 and ff2 are true and the other six are false.
		ff0_ = (msg[5] & 1) == 1;
		sb.append(" ff0: " + ff0_);

		ff1_ = (msg[5] & 2) == 2;
		sb.append(" ff1: " + ff1_);

		ff2_ = (msg[5] & 4) == 4;
		sb.append(" ff2: " + ff2_);

		ff3_ = (msg[5] & 8) == 8;
		sb.append(" ff3: " + ff3_);

		ff4_ = (msg[5] & 16) == 16;
		sb.append(" ff4: " + ff4_);

		ff5_ = (msg[5] & 32) == 32;
		sb.append(" ff5: " + ff5_);

		ff6_ = (msg[5] & 64) == 64;
		sb.append(" ff6: " + ff6_);

		// The byte is sign-extended when widened, but masking with 128 still leaves exactly 128
		// when bit 7 is set, so this test holds for negative bytes too.
		ff7_ = (msg[5] & 128) == 128;
		sb.append(" ff7: " + ff7_);

		// The sequence number spans four bytes at offsets 6 to 9, which is why the data block
		// starts at offset 10.
		sequenceNumber_ = byteArrayToUnsignedInt(msg, 6, 4);
		sb.append(" sequenceNumber: " + sequenceNumber_);

		// The 44 entries map one to one onto offsets 10 to 53: entry i comes from offset 10 + i,
		// so meData_[0] reads offset 10 and meData_[43] reads offset 53.
		meData_ = new int[44];
		
		// Each entry is appended to the summary right after it is read, so the summary lists the
		// entries in index order after the flags and sequence number.
		meData_[0] = byteArrayToUnsignedInt(msg, 10, 1);
		sb.append(" meData[0]: " + meData_[0]);

		meData_[1] = byteArrayToUnsignedInt(msg, 11, 1);
		sb.append(" meData[1]: " + meData_[1]);

		meData_[2] = byteArrayToUnsignedInt(msg, 12, 1);
		sb.append(" meData[2]: " + meData_[2]);

		meData_[3] = byteArrayToUnsignedInt(msg, 13, 1);
		sb.append(" meData[3]: " + meData_[3]);

		meData_[4] = byteArrayToUnsignedInt(msg, 14, 1);
		sb.append(" meData[4]: " + meData_[4]);

		meData_[5] = byteArrayToUnsignedInt(msg, 15, 1);
		sb.append(" meData[5]: " + meData_[5]);

		meData_[6] = byteArrayToUnsignedInt(msg, 16, 1);
		sb.append(" meData[6]: " + meData_[6]);

		meData_[7] = byteArrayToUnsignedInt(msg, 17, 1);
		sb.append(" meData[7]: " + meData_[7]);

		meData_[8] = byteArrayToUnsignedInt(msg, 18, 1);
		sb.append(" meData[8]: " + meData_[8]);

		meData_[9] = byteArrayToUnsignedInt(msg, 19, 1);
		sb.append(" meData[9]: " + meData_[9]);

		meData_[10] = byteArrayToUnsignedInt(msg, 20, 1);
		sb.append(" meData[10]: " + meData_[10]);

		meData_[11] = byteArrayToUnsignedInt(msg, 21, 1);
		sb.append(" meData[11]: " + meData_[11]);

		meData_[12] = byteArrayToUnsignedInt(msg, 22, 1);
		sb.append(" meData[12]: " + meData_[12]);

		meData_[13] = byteArrayToUnsignedInt(msg, 23, 1);
		sb.append(" meData[13]: " + meData_[13]);

		meData_[14] = byteArrayToUnsignedInt(msg, 24, 1);
		sb.append(" meData[14]: " + meData_[14]);

		meData_[15] = byteArrayToUnsignedInt(msg, 25, 1);
		sb.append(" meData[15]: " + meData_[15]);

		meData_[16] = byteArrayToUnsignedInt(msg, 26, 1);
		sb.append(" meData[16]: " + meData_[16]);

		meData_[17] = byteArrayToUnsignedInt(msg, 27, 1);
		sb.append(" meData[17]: " + meData_[17]);

		meData_[18] = byteArrayToUnsignedInt(msg, 28, 1);
		sb.append(" meData[18]: " + meData_[18]);

		meData_[19] = byteArrayToUnsignedInt(msg, 29, 1);
		sb.append(" meData[19]: " + meData_[19]);

		meData_[20] = byteArrayToUnsignedInt(msg, 30, 1);
		sb.append(" meData[20]: " + meData_[20]);

		meData_[21] = byteArrayToUnsignedInt(msg, 31, 1);
		sb.append(" meData[21]: " + meData_[21]);

		meData_[22] = byteArrayToUnsignedInt(msg, 32, 1);
		sb.append(" meData[22]: " + meData_[22]);

		meData_[23] = byteArrayToUnsignedInt(msg, 33, 1);
		sb.append(" meData[23]: " + meData_[23]);

		meData_[24] = byteArrayToUnsignedInt(msg, 34, 1);
		sb.append(" meData[24]: " + meData_[24]);

		meData_[25] = byteArrayToUnsignedInt(msg, 35, 1);
		sb.append(" meData[25]: " + meData_[25]);

		meData_[26] = byteArrayToUnsignedInt(msg, 36, 1);
		sb.append(" meData[26]: " + meData_[26]);

		meData_[27] = byteArrayToUnsignedInt(msg, 37, 1);
		sb.append(" meData[27]: " + meData_[27]);

		meData_[28] = byteArrayToUnsignedInt(msg, 38, 1);
		sb.append(" meData[28]: " + meData_[28]);

		meData_[29] = byteArrayToUnsignedInt(msg, 39, 1);
		sb.append(" meData[29]: " + meData_[29]);

		meData_[30] = byteArrayToUnsignedInt(msg, 40, 1);
		sb.append(" meData[30]: " + meData_[30]);

		meData_[31] = byteArrayToUnsignedInt(msg, 41, 1);
		sb.append(" meData[31]: " + meData_[31]);

		meData_[32] = byteArrayToUnsignedInt(msg, 42, 1);
		sb.append(" meData[32]: " + meData_[32]);

		meData_[33] = byteArrayToUnsignedInt(msg, 43, 1);
		sb.append(" meData[33]: " + meData_[33]);

		meData_[34] = byteArrayToUnsignedInt(msg, 44, 1);
		sb.append(" meData[34]: " + meData_[34]);

		meData_[35] = byteArrayToUnsignedInt(msg, 45, 1);
		sb.append(" meData[35]: " + meData_[35]);

		meData_[36] = byteArrayToUnsignedInt(msg, 46, 1);
		sb.append(" meData[36]: " + meData_[36]);

		meData_[37] = byteArrayToUnsignedInt(msg, 47, 1);
		sb.append(" meData[37]: " + meData_[37]);

		meData_[38] = byteArrayToUnsignedInt(msg, 48, 1);
		sb.append(" meData[38]: " + meData_[38]);

		meData_[39] = byteArrayToUnsignedInt(msg, 49, 1);
		sb.append(" meData[39]: " + meData_[39]);

		meData_[40] = byteArrayToUnsignedInt(msg, 50, 1);
		sb.append(" meData[40]: " + meData_[40]);

		meData_[41] = byteArrayToUnsignedInt(msg, 51, 1);
		sb.append(" meData[41]: " + meData_[41]);

		meData_[42] = byteArrayToUnsignedInt(msg, 52, 1);
		sb.append(" meData[42]: " + meData_[42]);

		meData_[43] = byteArrayToUnsignedInt(msg, 53, 1);
		sb.append(" meData[43]: " + meData_[43]);

		// The summary replaces the placeholder only after every field has been read. If a read
		// throws partway through, the exception leaves the constructor and no object is returned.
		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
