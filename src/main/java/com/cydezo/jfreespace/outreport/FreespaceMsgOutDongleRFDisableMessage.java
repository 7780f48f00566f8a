/*
 * Builds the dongle RF disable message, which carries no fields: V1 is 8 bytes with two fixed
 * header bytes, V2 is the 12-byte header with the destination at byte 2; V0 returns null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDongleRFDisableMessage extends HidOutMsg {
	
	private int dest_ = 4; 

	public FreespaceMsgOutDongleRFDisableMessage() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DONGLERFDISABLEMESSAGE);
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
		msg[1] = 52; // 6 bits
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 13; // 5 bits
		msg[1] = 5; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		
		return msg;
	}
	
}
