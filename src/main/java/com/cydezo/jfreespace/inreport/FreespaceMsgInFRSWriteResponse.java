/*
 * Decodes one FRS write response into header fields, a status byte and a word offset, and records
 * a text summary. Only the FSP2xx layout is decoded; the BOOTLOADER and FSP16x branches throw a
 * RuntimeException from the constructor. Fields are filled during construction, and the timestamp
 * is set later by the caller.
 */
package com.cydezo.jfreespace.inreport;

public class FreespaceMsgInFRSWriteResponse implements HidInMsg {

	/**
	 * Stays 0 until setTimestamp is called; decoding does not set it.
	 */
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";
	private int status_;
	private int wordOffset_;
	
	public FreespaceMsgInFRSWriteResponse(byte [] msg, DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_FRSWRITERESPONSE;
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
	 * @return status
	 */
	public int getStatus() {
		return status_;
	}

	/**
	 * @return wordOffset
	 */
	public int getWordOffset() {
		return wordOffset_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFRSWriteResponse:");
			
		// Signed Java bytes: values of 0x80 and above appear negative in these fields.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// Unlike the read responses, status is the whole of byte 5, read through the helper
		// instead of masked to a nibble.
		status_ = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);
		sb.append(" status: " + status_);
			
		// Two bytes at offsets 6 and 7; nothing after index 7 is read.
		wordOffset_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 2);
		sb.append(" wordOffset: " + wordOffset_);
			
		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
