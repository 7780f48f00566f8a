/*
 * Builds a debug request whose payload depends on the layout: V1 sends six bytes from payload_ at
 * indices 2 to 7 of an 8-byte buffer, V2 sends seven bytes from payloadV2_ at indices 5 to 11
 * after the destination header. Each encoder needs its own setter called first, as both arrays
 * start null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDebugRequest extends HidOutMsg {
	
	private int dest_ = 4; 
	private int[] payloadV2_ ;
	private int[] payload_ ;

	public FreespaceMsgOutDebugRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DEBUGREQUEST);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}

	public void setPayloadV2 (int[] payloadV2) {
		// Copies into a fresh 7-entry array; fewer entries are zero-padded and more make arraycopy
		// throw.
		payloadV2_ = new int[7];
		System.arraycopy(payloadV2 
						, 0 
						, payloadV2_ 
						, 0
						, payloadV2.length);
	}
	
	public void setPayload (int[] payload) {
		// Same rule with 6 entries, for the V1 payload.
		payload_ = new int[6];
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
		byte[] msg = new byte[8];
		
		msg[0] = 7; // 3 bits
		msg[1] = 15; // 6 bits
		msg[2+0] |= 0xFF&(payload_[0] >> 0*8); // 8 bits
		msg[3+0] |= 0xFF&(payload_[1] >> 0*8); // 8 bits
		msg[4+0] |= 0xFF&(payload_[2] >> 0*8); // 8 bits
		msg[5+0] |= 0xFF&(payload_[3] >> 0*8); // 8 bits
		msg[6+0] |= 0xFF&(payload_[4] >> 0*8); // 8 bits
		msg[7+0] |= 0xFF&(payload_[5] >> 0*8); // 8 bits
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 64;
		msg[1] = 12; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		msg[5+0] |= 0xFF&(payloadV2_[0] >> 0*8); // 8 bits
		msg[6+0] |= 0xFF&(payloadV2_[1] >> 0*8); // 8 bits
		msg[7+0] |= 0xFF&(payloadV2_[2] >> 0*8); // 8 bits
		msg[8+0] |= 0xFF&(payloadV2_[3] >> 0*8); // 8 bits
		msg[9+0] |= 0xFF&(payloadV2_[4] >> 0*8); // 8 bits
		msg[10+0] |= 0xFF&(payloadV2_[5] >> 0*8); // 8 bits
		msg[11+0] |= 0xFF&(payloadV2_[6] >> 0*8); // 8 bits
		
		return msg;
	}
}
