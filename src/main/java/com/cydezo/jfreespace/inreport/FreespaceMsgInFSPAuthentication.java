/*
 * Decodes one authentication message into header fields, a sequence number, a 4-byte data value
 * and a 2-byte checksum, and keeps a text summary of the three values. Only the FSP2xx layout has
 * a decoder; BOOTLOADER and FSP16x throw from the constructor, so no object is built for them.
 * Values are stored exactly as returned by the decoding helper, and the timestamp is set
 * separately by the caller.
 */
package com.cydezo.jfreespace.inreport;

public class FreespaceMsgInFSPAuthentication implements HidInMsg {

	/**
	 * 0 until setTimestamp is called; decoding leaves it alone.
	 */
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";
	/**
	 * Taken from bytes 10 and 11 of the message.
	 */
	private int checksum_;
	/**
	 * Taken from bytes 6 to 9, combined into one int by the helper.
	 */
	private int data_;
	/**
	 * Taken from byte 5, the first field after the header.
	 */
	private int sequenceNumber_;
	
	public FreespaceMsgInFSPAuthentication(byte [] msg, DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_FSPAUTHENTICATION;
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
	 * @return checksum
	 */
	public int getChecksum() {
		return checksum_;
	}

	/**
	 * @return data
	 */
	public int getData() {
		return data_;
	}

	/**
	 * @return sequenceNumber
	 */
	public int getSequenceNumber() {
		return sequenceNumber_;
	}
	
	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFSPAuthentication:");
			
		// Signed Java bytes: header values of 0x80 and above become negative.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// The fields sit back to back: 1 byte at 5, 4 bytes at 6 to 9 and 2 bytes at 10 and 11, so
		// the message must reach index 11.
		sequenceNumber_ = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);
		sb.append(" sequenceNumber: " + sequenceNumber_);
			
		data_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 4);
		sb.append(" data: " + data_);
			
		checksum_ = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 2);
		sb.append(" checksum: " + checksum_);
			
		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
