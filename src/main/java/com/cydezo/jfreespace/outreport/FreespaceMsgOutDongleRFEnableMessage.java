/*
 * Builds the dongle RF enable message with no fields: V1 writes 7 and 71 into an 8-byte buffer, V2
 * a 12-byte header with the destination at byte 2 and 12 at byte 4; V0 returns null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDongleRFEnableMessage extends HidOutMsg {
	
	private int dest_ = 4; 

	public FreespaceMsgOutDongleRFEnableMessage() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DONGLERFENABLEMESSAGE);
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
		msg[1] = 71;
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 12; // 5 bits
		msg[1] = 5; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		
		return msg;
	}
	
}
