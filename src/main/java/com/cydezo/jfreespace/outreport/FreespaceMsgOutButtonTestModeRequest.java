/*
 * Builds the button-test-mode request in two layouts from the same enable value: V1 puts it at
 * byte 2 of an 8-byte buffer, V2 at byte 5 of a 12-byte buffer after the destination header.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutButtonTestModeRequest extends HidOutMsg {
	
	private int dest_ = 4; 
	/**
	 * Only its low byte is sent; if never set it stays 0.
	 */
	private int enable_;

	public FreespaceMsgOutButtonTestModeRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_BUTTONTESTMODEREQUEST);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setEnable (int enable) {
		enable_ = enable;
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
		
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[8];

		msg[0] = 7; // 3 bits
		msg[1] = 81;
		msg[2+0] |= 0xFF&(enable_ >> 0*8); // 8 bits
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 17; // 5 bits
		msg[1] = 6; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		msg[5+0] |= 0xFF&(enable_ >> 0*8); // 8 bits
		
		return msg;
	}
}
