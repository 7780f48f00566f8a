/*
 * Decodes a parameter response report into status, device, address and value numbers plus a text
 * summary. The constructor dispatches on message version to one decoder that reads fixed offsets.
 * BOOTLOADER throws, and an unlisted version keeps zero fields and the placeholder summary.
 * Setting the timestamp is left to the caller.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

public class FreespaceMsgInParameterResponse implements HidInMsg {
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";	
	private int status_;
	private int device_;
	private int value_;
	private int address_;

	public FreespaceMsgInParameterResponse(byte[] msg, HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_PARAMETERRESPONSE;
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

	public int getDevice() {
		return device_;
	}

	public int getValue() {
		return value_;
	}

	public int getAddress() {
		return address_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/**
	 * FSP16x layout: status at offset 2 and device at offset 3 take one byte each, while address
	 * at offsets 4 to 5 and value at offsets 6 to 7 take two bytes each.
	 */
	private void decodeV1(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInParameterResponse:");

		status_ = byteArrayToUnsignedInt(msg, 2, 1);
		sb.append(" status: " + status_);

		device_ = byteArrayToUnsignedInt(msg, 3, 1);
		sb.append(" device: " + device_);

		address_ = byteArrayToUnsignedInt(msg, 4, 2);
		sb.append(" address: " + address_);

		value_ = byteArrayToUnsignedInt(msg, 6, 2);
		sb.append(" value: " + value_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
	
	/**
	 * The FSP2xx layout moves status to offset 5, address to offsets 8 to 9 and value to offsets
	 * 10 to 11. Device is not read, so getDevice returns 0 after this decoder, and bytes 4, 6 and
	 * 7 are skipped.
	 */
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInParameterResponse:");

		// Header bytes are widened directly, so values above 0x7F come out negative.
		length_ = msg[1]; 
		dest_ = msg[2];
		src_ = msg[3];
		
		status_ = byteArrayToUnsignedInt(msg, 5, 1);
		sb.append(" status: " + status_);

		// The summary here lists status, address and value with no device entry, unlike the FSP16x
		// summary.
		address_ = byteArrayToUnsignedInt(msg, 8, 2);
		sb.append(" address: " + address_);

		value_ = byteArrayToUnsignedInt(msg, 10, 2);
		sb.append(" value: " + value_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
