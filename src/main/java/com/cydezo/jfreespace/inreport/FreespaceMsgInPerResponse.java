/*
 * Decodes a response report into a count and three error counters, each four bytes wide, plus a
 * text summary. Only the FSP2xx version is decoded. BOOTLOADER and FSP16x throw, and any other
 * version leaves all fields at zero with the placeholder summary. Callers supply the timestamp
 * separately.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

public class FreespaceMsgInPerResponse implements HidInMsg {
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";	
	private int count_;
	private int msError_;
	private int frError_;
	private int smError_;

	public FreespaceMsgInPerResponse(byte[] msg, HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_PERRESPONSE;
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

	public int getCount() {
		return count_;
	}

	public int getMsError() {
		return msError_;
	}

	public int getFrError() {
		return frError_;
	}

	public int getSmError() {
		return smError_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
	
	/**
	 * Layout: header bytes 1 to 3, then counters at offsets 6, 10, 14 and 18, four bytes each,
	 * ending at offset 21. Bytes 4 and 5 are not read.
	 */
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInPerResponse:");

		// Header bytes are widened directly, so a value above 0x7F comes out negative.
		length_ = msg[1]; 
		dest_ = msg[2];
		src_ = msg[3];
		
		count_ = byteArrayToUnsignedInt(msg, 6, 4);
		sb.append(" count: " + count_);

		msError_ = byteArrayToUnsignedInt(msg, 10, 4);
		sb.append(" msError: " + msError_);

		// The counter at offset 14 goes to smError_ and the one at offset 18 to frError_, so the
		// summary lists smError before frError even though the getters declare them the other way
		// round. Keep this offset-to-field mapping when editing.
		smError_ = byteArrayToUnsignedInt(msg, 14, 4);
		sb.append(" smError: " + smError_);

		frError_ = byteArrayToUnsignedInt(msg, 18, 4);
		sb.append(" frError: " + frError_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
