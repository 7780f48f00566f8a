/*
 * Decodes one FRS read response report from a raw byte array into header fields, a status, a word
 * offset, three data words and an FRS type, and builds a one-line text summary of them. The
 * constructor picks a decoder by message version. Only FSP2xx has a working layout; BOOTLOADER and
 * FSP16x throw, so construction fails for them. Fields are filled once during construction and
 * then only read through getters, except the timestamp, which callers set afterwards.
 */
package com.cydezo.jfreespace.inreport;

public class FreespaceMsgInFRSReadResponse implements HidInMsg {

	/**
	 * Not set by decoding; stays 0 until setTimestamp is called.
	 */
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	/**
	 * Replaced by the summary when decodeV2 finishes; the placeholder remains only if no case of
	 * the switch runs.
	 */
	private String detailedString_ = "Not yet decoded.\n";
	private int status_;
	private int FRStype_;
	private int wordOffset_;
	private int[] data_;
	private int dataLength_;
	
	public FreespaceMsgInFRSReadResponse(byte [] msg, DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_FRSREADRESPONSE;
		// A null version throws NullPointerException here, as with any switch on an enum.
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
	 * @return FRStype
	 */
	public int getFRStype() {
		return FRStype_;
	}

	/**
	 * @return wordOffset
	 */
	public int getWordOffset() {
		return wordOffset_;
	}

	/**
	 * @return data
	 */
	public int[] getData() {
		// Returns the array itself, so changes made by a caller show up in this message.
		return data_;
	}

	/**
	 * @return dataLength
	 */
	public int getDataLength() {
		return dataLength_;
	}
	
	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFRSReadResponse:");
			
		// Raw Java bytes are sign-extended, so header bytes of 0x80 and above come out negative in
		// these three fields.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// Byte 5 carries two 4-bit fields, and the mask keeps status in 0..15. For 0x32, status is
		// 2 and dataLength is 3.
		status_ = ((msg[5] >> 0) & 0x0f);
		sb.append(" status: " + status_);
			
		// The mask after the arithmetic shift removes sign bits: a byte of 0xF2 is -14, shifts to
		// -1 and masks to 15.
		dataLength_ = ((msg[5] >> 4) & 0x0f);
		sb.append(" dataLength: " + dataLength_);
			
		wordOffset_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 2);
		sb.append(" wordOffset: " + wordOffset_);
			
		// Three 4-byte words at offsets 8, 12 and 16 are always read, whatever dataLength says;
		// the message must reach index 21 for FRStype.
		data_ = new int[3];
		data_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 4);
		sb.append(" data[0]: " + data_[0]);
		data_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 4);
		sb.append(" data[1]: " + data_[1]);
		data_[2] = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 4);
		sb.append(" data[2]: " + data_[2]);
			
		FRStype_ = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 2);
		sb.append(" FRStype: " + FRStype_);
			
		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
