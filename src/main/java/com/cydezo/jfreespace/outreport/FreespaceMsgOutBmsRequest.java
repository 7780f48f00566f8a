/*
 * Builds the BMS request, encoded only for V2: a 12-byte buffer whose header carries the
 * destination (default 4) and whose byte 5 holds the low byte of the value from setBmsRequest; V0
 * and V1 return null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutBmsRequest extends HidOutMsg {
	
	private int dest_ = 4; 
	private int bmsRequest_;

	public FreespaceMsgOutBmsRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_BMSREQUEST);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setBmsRequest (int bmsRequest) {
		bmsRequest_ = bmsRequest;
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
	
	@Override
	protected byte[] encodeV1(){
		return null;
	}
		
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 23; // 5 bits
		msg[1] = 6; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		msg[5+0] |= 0xFF&(bmsRequest_ >> 0*8); // 8 bits
		
		return msg;
	}
}
