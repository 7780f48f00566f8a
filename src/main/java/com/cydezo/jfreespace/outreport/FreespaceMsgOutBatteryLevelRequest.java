/*
 * Builds the battery-level request with no payload: V1 is a 2-byte buffer starting with 9, V2 a
 * 12-byte header carrying the destination, and V0 returns null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutBatteryLevelRequest extends HidOutMsg {
	
	private int dest_ = 4; 

	public FreespaceMsgOutBatteryLevelRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_BATTERYLEVELREQUEST);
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
		byte[] msg = new byte[2];

		msg[0] = 9;
		
		return msg;
	}
		
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 5; // 5 bits
		msg[1] = 5; // 6 bits
		// Only the low 8 bits of the destination survive the cast.
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		
		return msg;
	}
}
