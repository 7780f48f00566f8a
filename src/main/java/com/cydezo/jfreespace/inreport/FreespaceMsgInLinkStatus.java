/*
 * Decodes a link-status input report from a raw byte array into status, mode, reset-status and
 * transmit-disabled values, plus a one-line text summary. The constructor picks one decoder by
 * message version. Each decoder reads fixed byte offsets, fills the fields and overwrites the
 * placeholder summary, and the getters only return what that decoder stored. The timestamp is
 * never read from the bytes: it stays 0 until a caller uses setTimestamp.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

public class FreespaceMsgInLinkStatus implements HidInMsg {
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	/**
	 * Placeholder that toDetailedString returns when no decoder replaced it, which happens when
	 * the version falls through to the default branch.
	 */
	private String detailedString_ = "Not yet decoded.\n";	
	private int status_;
	private int resetStatus_;
	private int mode_;
	private int txDisabled_;

	public FreespaceMsgInLinkStatus(byte[] msg, HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_LINKSTATUS;
		// A null version makes this switch throw NullPointerException, and BOOTLOADER makes
		// decodeV0 throw, so no object is built in either case.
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

	public int getStatus() {
		return status_;
	}

	public int getResetStatus() {
		return resetStatus_;
	}

	public int getMode() {
		return mode_;
	}

	public int getTxDisabled() {
		return txDisabled_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/**
	 * The FSP16x layout has no header fields: status, mode and reset status are one byte each at
	 * offsets 2, 3 and 4, while length, dest, src and txDisabled keep their zero defaults.
	 */
	private void decodeV1(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInLinkStatus:");

		status_ = byteArrayToUnsignedInt(msg, 2, 1);
		sb.append(" status: " + status_);

		mode_ = byteArrayToUnsignedInt(msg, 3, 1);
		sb.append(" mode: " + mode_);

		resetStatus_ = byteArrayToUnsignedInt(msg, 4, 1);
		sb.append(" resetStatus: " + resetStatus_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInLinkStatus:");

		// Header bytes are widened directly rather than through byteArrayToUnsignedInt, so Java
		// keeps their sign and a byte of 0x80 comes out as -128.
		length_ = msg[1]; 
		dest_ = msg[2];
		src_ = msg[3];
		
		// Payload fields are one byte each at offsets 5 to 8, and byte 4 is not read by this
		// decoder.
		status_ = byteArrayToUnsignedInt(msg, 5, 1);
		sb.append(" status: " + status_);

		mode_ = byteArrayToUnsignedInt(msg, 6, 1);
		sb.append(" mode: " + mode_);

		resetStatus_ = byteArrayToUnsignedInt(msg, 7, 1);
		sb.append(" resetStatus: " + resetStatus_);

		txDisabled_ = byteArrayToUnsignedInt(msg, 8, 1);
		sb.append(" txDisabled: " + txDisabled_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
