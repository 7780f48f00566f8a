/*
 * Builds an extended output message for V1 only: a 31-byte buffer holding a fixed first byte, the
 * sub-id, the stated length and 16 payload bytes at indices 3 to 18, with the rest left zero.
 * setPayload must run before encodeV1, since payload_ is null until then.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutCP2FSP extends HidOutMsg {
	
	private int extOutSubId_;
	/**
	 * Sent as given; nothing ties it to the payload, and encodeV1 writes all 16 entries whatever
	 * this says.
	 */
	private int payloadLen_;
	private int[] payload_ ;

	public FreespaceMsgOutCP2FSP() {
		super(HidOutMsgType.FREESPACE_MESSAGE_CP2FSP);
	}
	
	@Override
	public void setDest(int dest) {
	}
	
	public void setExtOutSubId (int extOutSubId) {
		extOutSubId_ = extOutSubId;
	}
	public void setPayloadLen (int payloadLen) {
		payloadLen_ = payloadLen;
	}
	public void setPayload (int[] payload) {
		// A shorter input leaves trailing zeros; one longer than 16 makes arraycopy throw, and a
		// null input throws NullPointerException.
		payload_ = new int[16];
		System.arraycopy(payload 
						, 0 
						, payload_ 
						, 0
						, payload.length);
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[31];

		msg[0] += 15; // 4 bits
		msg[1+0] |= 0xFF&(extOutSubId_ >> 0*8); // 8 bits
		msg[2+0] |= 0xFF&(payloadLen_ >> 0*8); // 8 bits
		msg[3+0] |= 0xFF&(payload_[0] >> 0*8); // 8 bits
		msg[4+0] |= 0xFF&(payload_[1] >> 0*8); // 8 bits
		msg[5+0] |= 0xFF&(payload_[2] >> 0*8); // 8 bits
		msg[6+0] |= 0xFF&(payload_[3] >> 0*8); // 8 bits
		msg[7+0] |= 0xFF&(payload_[4] >> 0*8); // 8 bits
		msg[8+0] |= 0xFF&(payload_[5] >> 0*8); // 8 bits
		msg[9+0] |= 0xFF&(payload_[6] >> 0*8); // 8 bits
		msg[10+0] |= 0xFF&(payload_[7] >> 0*8); // 8 bits
		msg[11+0] |= 0xFF&(payload_[8] >> 0*8); // 8 bits
		msg[12+0] |= 0xFF&(payload_[9] >> 0*8); // 8 bits
		msg[13+0] |= 0xFF&(payload_[10] >> 0*8); // 8 bits
		msg[14+0] |= 0xFF&(payload_[11] >> 0*8); // 8 bits
		msg[15+0] |= 0xFF&(payload_[12] >> 0*8); // 8 bits
		msg[16+0] |= 0xFF&(payload_[13] >> 0*8); // 8 bits
		msg[17+0] |= 0xFF&(payload_[14] >> 0*8); // 8 bits
		msg[18+0] |= 0xFF&(payload_[15] >> 0*8); // 8 bits
		
		return msg;
	}
	@Override
	protected byte[] encodeV2(){
		return null;
	}
}
