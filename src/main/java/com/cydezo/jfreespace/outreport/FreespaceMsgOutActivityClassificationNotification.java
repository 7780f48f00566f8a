/*
 * Builds the outgoing activity-classification notification, which has only a V2 encoding: a
 * 12-byte buffer with fixed header bytes, the destination at byte 2 and the classification's low
 * byte at index 5.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutActivityClassificationNotification extends HidOutMsg {
	
	private int dest_ = 4; 
	private int classification_;

	public FreespaceMsgOutActivityClassificationNotification() {
		super(HidOutMsgType.FREESPACE_MESSAGE_ACTIVITYCLASSIFICATIONNOTIFICATION);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setClassification (int classification) {
		classification_ = classification;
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
		msg[4] = 18; // 5 bits
		msg[1] = 6; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		// Only the low 8 bits are kept, so a classification of 0x1234 is sent as 0x34.
		msg[5+0] |= 0xFF&(classification_ >> 0*8); // 8 bits
		
		return msg;
	}
}
