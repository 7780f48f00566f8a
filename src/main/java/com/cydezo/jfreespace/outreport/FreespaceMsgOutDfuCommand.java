/*
 * Builds the DFU command carrying a 32-bit loader key command, split into four bytes least
 * significant first: at indices 2 to 5 of an 8-byte V1 buffer, or 8 to 11 of a 12-byte V2 buffer
 * after the destination header.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDfuCommand extends HidOutMsg {
	
	private int dest_ = 4; 
	private int loaderKeyCommand_;

	public FreespaceMsgOutDfuCommand() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DFUCOMMAND);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setLoaderKeyCommand (int loaderKeyCommand) {
		loaderKeyCommand_ = loaderKeyCommand;
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
		
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[8];

		msg[0] = 7; // 3 bits
		msg[1] = 68;
		msg[2+0] |= 0xFF&(loaderKeyCommand_ >> 0*8); // 8 bits
		// Example: 0x11223344 yields 0x44, 0x33, 0x22, 0x11 at indices 2 to 5 in that order.
		msg[3+0] |= 0xFF&(loaderKeyCommand_ >> 1*8); // 8 bits
		msg[4+0] |= 0xFF&(loaderKeyCommand_ >> 2*8); // 8 bits
		msg[5+0] |= 0xFF&(loaderKeyCommand_ >> 3*8); // 8 bits
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 71;
		msg[1] = 12; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		// Bytes 5 to 7 are left zero in this layout.
		msg[8+0] |= 0xFF&(loaderKeyCommand_ >> 0*8); // 8 bits
		msg[9+0] |= 0xFF&(loaderKeyCommand_ >> 1*8); // 8 bits
		msg[10+0] |= 0xFF&(loaderKeyCommand_ >> 2*8); // 8 bits
		msg[11+0] |= 0xFF&(loaderKeyCommand_ >> 3*8); // 8 bits
		
		return msg;
	}
}
