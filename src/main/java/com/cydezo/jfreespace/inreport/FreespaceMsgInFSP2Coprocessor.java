/*
 * Decodes one coprocessor pass-through message into a payload length and a fixed block of sixteen
 * one-byte payload values, and builds a text summary listing each of them. Two layouts are
 * handled. In FSP16x the length sits at byte 2 and the payload at bytes 3 to 18, with no header
 * fields. In FSP2xx the header occupies bytes 1 to 3, the length is byte 5 and the payload bytes 6
 * to 21. BOOTLOADER throws from the constructor, and the timestamp is set by the caller
 * afterwards.
 */
package com.cydezo.jfreespace.inreport;

public class FreespaceMsgInFSP2Coprocessor implements HidInMsg {

	/**
	 * Not part of decoding; 0 until setTimestamp is called.
	 */
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	/**
	 * Set only by the FSP2xx decoder; for FSP16x messages length, dest and src stay 0.
	 */
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";
	/**
	 * Read from the message but not used to limit how many payload bytes are copied.
	 */
	private int payloadLength_;
	/**
	 * Always 16 entries once decoded; null if no decoder ran.
	 */
	private int[] payload_;
	
	public FreespaceMsgInFSP2Coprocessor(byte [] msg, DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_FSP2COPROCESSOR;
		// A null version throws NullPointerException at this switch.
		switch(version) {
		case BOOTLOADER:
			decodeV0(msg);
			break;
		case FSP16x:
			decodeV1(msg);
			break;
		case FSP2xx:
			decodeV2(msg);
			break;
		}
	}

	/**
	 * @return hid message type
	 */
	@Override
	public HidInMsgType getMsgType() {
		return msgType_;
	}
	
	/**
	 * @return detailed string for the message
	 */
	@Override
	public String toDetailedString() {
		return detailedString_;
	}
	
	/**
	 * @return length
	 */
	public int getLength() {
		return length_;
	}
	
	/**
	 * @return dest
	 */
	public int getDest() {
		return dest_;
	}
	
	/**
	 * @return src
	 */
	public int getSrc() {
		return src_;
	}
	
	@Override
	public long getTimestamp() {
		return timestamp_;
	}
	
	@Override
	public void setTimestamp(long ts) {
		timestamp_ = ts;
	}
	
	/**
	 * @return payloadLength
	 */
	public int getPayloadLength() {
		return payloadLength_;
	}

	/**
	 * @return payload
	 */
	public int[] getPayload() {
		// Returns the internal array, so a caller's changes affect this message.
		return payload_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		// The FSP16x layout has no length/dest/src header, so the length is at byte 2 and
		// payload[i] is byte 3 + i, three bytes earlier than in decodeV2.
		StringBuffer sb = new StringBuffer("FreespaceMsgInFSP2Coprocessor:");
			
		// A payload length of 5 still leaves payload[5] through payload[15] filled from whatever
		// bytes follow.
		payloadLength_ = DecoderFactory.byteArrayToUnsignedInt(msg, 2, 1);
		sb.append(" payloadLength: " + payloadLength_);
			
		// All 16 bytes are copied, so the message must reach index 18.
		payload_ = new int[16];
		payload_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 3, 1);
		sb.append(" payload[0]: " + payload_[0]);
		payload_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 4, 1);
		sb.append(" payload[1]: " + payload_[1]);
		payload_[2] = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);
		sb.append(" payload[2]: " + payload_[2]);
		payload_[3] = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);
		sb.append(" payload[3]: " + payload_[3]);
		payload_[4] = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);
		sb.append(" payload[4]: " + payload_[4]);
		payload_[5] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 1);
		sb.append(" payload[5]: " + payload_[5]);
		payload_[6] = DecoderFactory.byteArrayToUnsignedInt(msg, 9, 1);
		sb.append(" payload[6]: " + payload_[6]);
		payload_[7] = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 1);
		sb.append(" payload[7]: " + payload_[7]);
		payload_[8] = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 1);
		sb.append(" payload[8]: " + payload_[8]);
		payload_[9] = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 1);
		sb.append(" payload[9]: " + payload_[9]);
		payload_[10] = DecoderFactory.byteArrayToUnsignedInt(msg, 13, 1);
		sb.append(" payload[10]: " + payload_[10]);
		payload_[11] = DecoderFactory.byteArrayToUnsignedInt(msg, 14, 1);
		sb.append(" payload[11]: " + payload_[11]);
		payload_[12] = DecoderFactory.byteArrayToUnsignedInt(msg, 15, 1);
		sb.append(" payload[12]: " + payload_[12]);
		payload_[13] = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 1);
		sb.append(" payload[13]: " + payload_[13]);
		payload_[14] = DecoderFactory.byteArrayToUnsignedInt(msg, 17, 1);
		sb.append(" payload[14]: " + payload_[14]);
		// Last entry, payload[15], from byte 18.
		payload_[15] = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 1);
		sb.append(" payload[15]: " + payload_[15]);
			
		sb.append("\n");
		// The summary lists all 16 values, including those past payloadLength.
		detailedString_ = sb.toString();
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFSP2Coprocessor:");
			
		// Java bytes are signed, so values of 0x80 and above come out negative in these header
		// fields.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// The length is at byte 5, after the three header bytes and byte 4, which is not read.
		payloadLength_ = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);
		sb.append(" payloadLength: " + payloadLength_);
			
		// payload[i] is byte 6 + i, so payload[15] comes from byte 21 and the message must reach
		// that index.
		payload_ = new int[16];
		payload_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);
		sb.append(" payload[0]: " + payload_[0]);
		payload_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);
		sb.append(" payload[1]: " + payload_[1]);
		payload_[2] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 1);
		sb.append(" payload[2]: " + payload_[2]);
		payload_[3] = DecoderFactory.byteArrayToUnsignedInt(msg, 9, 1);
		sb.append(" payload[3]: " + payload_[3]);
		payload_[4] = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 1);
		sb.append(" payload[4]: " + payload_[4]);
		payload_[5] = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 1);
		sb.append(" payload[5]: " + payload_[5]);
		payload_[6] = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 1);
		sb.append(" payload[6]: " + payload_[6]);
		payload_[7] = DecoderFactory.byteArrayToUnsignedInt(msg, 13, 1);
		sb.append(" payload[7]: " + payload_[7]);
		payload_[8] = DecoderFactory.byteArrayToUnsignedInt(msg, 14, 1);
		sb.append(" payload[8]: " + payload_[8]);
		payload_[9] = DecoderFactory.byteArrayToUnsignedInt(msg, 15, 1);
		sb.append(" payload[9]: " + payload_[9]);
		payload_[10] = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 1);
		sb.append(" payload[10]: " + payload_[10]);
		payload_[11] = DecoderFactory.byteArrayToUnsignedInt(msg, 17, 1);
		sb.append(" payload[11]: " + payload_[11]);
		payload_[12] = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 1);
		sb.append(" payload[12]: " + payload_[12]);
		payload_[13] = DecoderFactory.byteArrayToUnsignedInt(msg, 19, 1);
		sb.append(" payload[13]: " + payload_[13]);
		payload_[14] = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 1);
		sb.append(" payload[14]: " + payload_[14]);
		payload_[15] = DecoderFactory.byteArrayToUnsignedInt(msg, 21, 1);
		sb.append(" payload[15]: " + payload_[15]);
			
		sb.append("\n");
		// As in decodeV1, the summary includes every entry regardless of payloadLength.
		detailedString_ = sb.toString();
	}
}
