/*
 * Decodes one FRS read response in its BLE layout. It has the same header, status nibble, data
 * length nibble and word offset as the other read response, but two data words, a 2-byte reserved
 * field at offset 16 and the FRS type at offset 18. The constructor dispatches on the message
 * version; BOOTLOADER and FSP16x throw, so only FSP2xx messages can be built. All fields are set
 * once during construction and read through getters; only the timestamp is assigned later by the
 * caller.
 */
package com.cydezo.jfreespace.inreport;

public class FreespaceMsgInFRSReadResponseBLE implements HidInMsg {

	/**
	 * Not touched by decoding; stays 0 until setTimestamp is called.
	 */
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	/**
	 * Overwritten with the summary at the end of decodeV2.
	 */
	private String detailedString_ = "Not yet decoded.\n";
	private int status_;
	private int reserved_;
	private int FRStype_;
	private int dataLength_;
	private int wordOffset_;
	private int[] data_;
	
	public FreespaceMsgInFRSReadResponseBLE(byte [] msg, DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_FRSREADRESPONSEBLE;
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
	 * @return reserved
	 */
	public int getReserved() {
		return reserved_;
	}

	/**
	 * @return FRStype
	 */
	public int getFRStype() {
		return FRStype_;
	}

	/**
	 * @return dataLength
	 */
	public int getDataLength() {
		return dataLength_;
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
		// Returns the stored array itself, not a copy.
		return data_;
	}
	
	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFRSReadResponseBLE:");
			
		// Java bytes are signed, so header bytes of 0x80 and above become negative ints here.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// Low nibble of byte 5; for 0x32, status is 2 and the high nibble gives dataLength 3.
		status_ = ((msg[5] >> 0) & 0x0f);
		sb.append(" status: " + status_);
			
		// Masking after the shift drops sign bits, so a byte of 0xF2 yields 15, not -1.
		dataLength_ = ((msg[5] >> 4) & 0x0f);
		sb.append(" dataLength: " + dataLength_);
			
		wordOffset_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 2);
		sb.append(" wordOffset: " + wordOffset_);
			
		// Only two data words here, at offsets 8 and 12; the array length is fixed at 2 regardless
		// of dataLength.
		data_ = new int[2];
		data_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 4);
		sb.append(" data[0]: " + data_[0]);
		data_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 4);
		sb.append(" data[1]: " + data_[1]);
			
		// Occupies bytes 16 and 17, which puts FRStype at bytes 18 and 19, two bytes earlier than
		// in the non-BLE response; the message must reach index 19.
		reserved_ = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 2);
		sb.append(" reserved: " + reserved_);
			
		FRStype_ = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 2);
		sb.append(" FRStype: " + FRStype_);
			
		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
