/*
 * Decodes a pairing response report into three flags (pairing, auto-pairing and success) and a
 * text summary. The constructor chooses a decoder by message version: FSP16x reads the flags from
 * byte 2, FSP2xx reads header bytes 1 to 3 and the flags from byte 5, and BOOTLOADER throws. An
 * unlisted version keeps false flags and the placeholder summary, and the timestamp comes only
 * from setTimestamp.
 */
package com.cydezo.jfreespace.inreport;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

public class FreespaceMsgInPairingResponse implements HidInMsg {
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";	
	private boolean autoPairing_;
	private boolean pairing_;
	private boolean success_;

	public FreespaceMsgInPairingResponse(byte[] msg, HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_PAIRINGRESPONSE;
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

	public boolean getAutoPairing() {
		return autoPairing_;
	}

	public boolean getPairing() {
		return pairing_;
	}

	public boolean getSuccess() {
		return success_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/**
	 * This layout has no header fields, so length, dest and src stay 0.
	 */
	private void decodeV1(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInPairingResponse:");

		// Bit 0 is pairing, bit 1 is auto-pairing and bit 2 is success, and higher bits are
		// ignored. For a byte of 0x06, pairing is false and the other two are true.
		pairing_ = (msg[2] & 1) == 1;
		sb.append(" pairing: " + pairing_);

		autoPairing_ = (msg[2] & 2) == 2;
		sb.append(" autoPairing: " + autoPairing_);

		success_ = (msg[2] & 4) == 4;
		sb.append(" success: " + success_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInPairingResponse:");

		// Header bytes are widened directly, so a value above 0x7F comes out negative.
		length_ = msg[1]; 
		dest_ = msg[2];
		src_ = msg[3];
		
		// The same three bits as the FSP16x decoder are used, but here they are read from byte 5,
		// after the header.
		pairing_ = (msg[5] & 1) == 1;
		sb.append(" pairing: " + pairing_);

		autoPairing_ = (msg[5] & 2) == 2;
		sb.append(" autoPairing: " + autoPairing_);

		success_ = (msg[5] & 4) == 4;
		sb.append(" success: " + success_);

		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
