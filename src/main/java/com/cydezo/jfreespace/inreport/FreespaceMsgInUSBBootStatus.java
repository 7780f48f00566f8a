package com.cydezo.jfreespace.inreport;

/**
 * N/A Version API USB Boot Status. This class provides API to be used with
 * device bootloader process.
 */
public class FreespaceMsgInUSBBootStatus implements HidInMsg {

	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private long timestamp_ = 0L;
	private String detailedString_ = "Not yet decoded.\n";

	private int state_;
	private int flashState_;
	private int windowEnd_;
	private int errCode_;
	private int offset_;

	/**
	 * Intended to be used internally - not part of public API second level. Do
	 * not call directly.
	 */
	public FreespaceMsgInUSBBootStatus(byte[] msg,
			DecoderFactory.HID_MESSAGE_VERSION version) {
		// Only the BOOTLOADER layout decodes. FSP16x and FSP2xx throw from this constructor, and
		// any other version leaves all fields at their defaults.
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_USBBOOTSTATUS;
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

	// HidInMsg interface
	/**
	 * {@inheritDoc}
	 */
	public HidInMsgType getMsgType() {
		return msgType_;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toDetailedString() {
		return detailedString_;
	}

	// Further access.
	/**
	 * Freespace Message getter method. Possible use case, drop in replacement
	 * for Freespace C API.
	 */
	public int getLength() {
		return length_;
	}

	/**
	 * Freespace Message getter method. Possible use case, drop in replacement
	 * for Freespace C API.
	 */
	public int getDest() {
		return dest_;
	}

	/**
	 * Freespace Message getter method. Possible use case, drop in replacement
	 * for Freespace C API.
	 */
	public int getSrc() {
		return src_;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getTimestamp() {
		return timestamp_;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTimestamp(long ts) {
		timestamp_ = ts;
	}

	public int getState() {
		return state_;
	}

	public int getFlashState() {
		return flashState_;
	}

	public int getWindowEnd() {
		return windowEnd_;
	}

	public int getErrCode() {
		return errCode_;
	}

	public int getOffset() {
		return offset_;
	}

	/* Decoder for Version 0. */
	private void decodeV0(byte[] msg) {
		StringBuffer b = new StringBuffer(
				"FreespaceMsgInUSBBootStatus:");

		// This layout has no length, destination or source bytes, so those getters always stay 0.
		// Fields start at index 1, right after byte 0.
		state_ = DecoderFactory.byteArrayToUnsignedInt(msg, 1, 1);

		b.append(" state: " + state_);

		errCode_ = DecoderFactory.byteArrayToUnsignedInt(msg, 2, 1);

		b.append(" errCode: " + errCode_);

		// offset and windowEnd are four bytes each, at indices 3 to 6 and 7 to 10.
		offset_ = DecoderFactory.byteArrayToUnsignedInt(msg, 3, 4);

		b.append(" offset: " + offset_);

		windowEnd_ = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 4);

		b.append(" windowEnd: " + windowEnd_);

		// flashState is the last byte read, at index 11, so msg needs at least 12 bytes.
		flashState_ = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 1);

		b.append(" flashState: " + flashState_);

		b.append("\n");
		detailedString_ = b.toString();
	}

	/* Decoder for Version 1. */
	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/* Decoder for Version 2. */
	private void decodeV2(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
}
