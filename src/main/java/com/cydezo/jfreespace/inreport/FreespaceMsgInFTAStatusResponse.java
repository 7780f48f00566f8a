/*
 * Decodes one FTA status response into three flags and a status byte, and stores a text summary.
 * FSP16x and FSP2xx use the same fields at different offsets. In FSP16x the flag byte is byte 2
 * and the status byte 3; in FSP2xx they are bytes 5 and 6, after a length/dest/src header.
 * BOOTLOADER throws from the constructor.
 */
package com.cydezo.jfreespace.inreport;

public class FreespaceMsgInFTAStatusResponse implements HidInMsg {

	/**
	 * Not set by decoding; 0 until setTimestamp is called.
	 */
	private long timestamp_ = 0;
	private HidInMsgType msgType_;
	/**
	 * Filled only by decodeV2; FSP16x messages leave length, dest and src at 0.
	 */
	private int length_;
	private int dest_;
	private int src_;
	private String detailedString_ = "Not yet decoded.\n";
	/**
	 * Bit 1 of the flag byte.
	 */
	private boolean reset_;
	private int status_;
	/**
	 * Bit 0 of the flag byte.
	 */
	private boolean power_;
	/**
	 * Bit 2 of the flag byte.
	 */
	private boolean presence_;
	
	public FreespaceMsgInFTAStatusResponse(byte [] msg, DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_FTASTATUSRESPONSE;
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
	 * @return reset
	 */
	public boolean getReset() {
		return reset_;
	}

	/**
	 * @return status
	 */
	public int getStatus() {
		return status_;
	}

	/**
	 * @return power
	 */
	public boolean getPower() {
		return power_;
	}

	/**
	 * @return presence
	 */
	public boolean getPresence() {
		return presence_;
	}

	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	private void decodeV1(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFTAStatusResponse:");
			
		// The & promotes the byte to int and keeps one bit, so a negative byte still tests
		// correctly; each flag compares against its own bit value, 1, 2 or 4.
		power_ = (msg[2] & 0x01) == 1;
		sb.append(" power: " + power_);
			
		reset_ = (msg[2] & 0x02) == 2;
		sb.append(" reset: " +  reset_);
			
		presence_ = (msg[2] & 0x04) == 4;
		sb.append(" presence: " + presence_);
			
		// Status is a separate whole byte after the flag byte; bits 3 to 7 of the flag byte are
		// ignored.
		status_ = DecoderFactory.byteArrayToUnsignedInt(msg, 3, 1);
		sb.append(" status: " + status_);
			
		sb.append("\n");
		detailedString_ = sb.toString();
	}
	
	private void decodeV2(byte[] msg) {
		StringBuffer sb = new StringBuffer("FreespaceMsgInFTAStatusResponse:");
			
		// Java bytes are signed, so header values of 0x80 and above come out negative.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// Example: a flag byte of 0x05 gives power true, reset false and presence true.
		power_ = (msg[5] & 0x01) == 1;
		sb.append(" power: " + power_);
			
		reset_ = (msg[5] & 0x02) == 2;
		sb.append(" reset: " +  reset_);
			
		presence_ = (msg[5] & 0x04) == 4;
		sb.append(" presence: " + presence_);
			
		// Status is byte 6, so this layout reads nothing beyond index 6.
		status_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);
		sb.append(" status: " + status_);
			
		sb.append("\n");
		detailedString_ = sb.toString();
	}
}
