/*
 * Builds a V2-only DFU data write: a 12-byte buffer with the destination header, the sequence's
 * low byte at index 5 and four data bytes at indices 8 to 11, leaving indices 6 and 7 zero.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDFUWriteData extends HidOutMsg {

	private int dest_ = 4; 
	private int[] data_ ;
	private int sequence_;

	public FreespaceMsgOutDFUWriteData() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DFUWRITEDATA);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setData (int[] data) {
		// Inputs shorter than 4 are zero-padded and longer ones make arraycopy throw; encodeV2
		// needs this called first, as data_ starts null.
		data_ = new int[4];
		System.arraycopy(data 
						, 0 
						, data_ 
						, 0
						, data.length);
	}
	
	public void setSequence (int sequence) {
		sequence_ = sequence;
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
		msg[4] = 74;
		msg[1] = 12; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		msg[5+0] |= 0xFF&(sequence_ >> 0*8); // 8 bits
		msg[8+0] |= 0xFF&(data_[0] >> 0*8); // 8 bits
		msg[9+0] |= 0xFF&(data_[1] >> 0*8); // 8 bits
		msg[10+0] |= 0xFF&(data_[2] >> 0*8); // 8 bits
		msg[11+0] |= 0xFF&(data_[3] >> 0*8); // 8 bits
		
		return msg;
	}
}
