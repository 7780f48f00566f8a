/*
 * Builds the DFU status request with no payload: V1 is an 8-byte buffer with two fixed bytes, V2 a
 * 12-byte header whose byte 2 is the destination, default 4; V0 returns null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDfuStatusRequest extends HidOutMsg {
	
	private int dest_ = 4; 

	public FreespaceMsgOutDfuStatusRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DFUSTATUSREQUEST);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
	
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[8];

		msg[0] = 7; // 3 bits
		msg[1] = 69;
		
		return msg;
	}
		
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 67;
		msg[1] = 5; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		
		return msg;
	}
}
