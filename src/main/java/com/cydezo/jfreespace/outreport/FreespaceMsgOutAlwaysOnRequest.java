/*
 * Builds the always-on request as an 8-byte V1 buffer holding only two fixed header bytes; it
 * carries no fields, and V0 and V2 return null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutAlwaysOnRequest extends HidOutMsg {
	
	public FreespaceMsgOutAlwaysOnRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_ALWAYSONREQUEST);
	}
	
	@Override
	public void setDest(int dest) {
	}

	@Override
	protected byte[] encodeV0(){
		return null;
	}
		
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[8];

		msg[0] = 7; // 3 bits
		msg[1] = 49; // 6 bits
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		return null;
	}
}
