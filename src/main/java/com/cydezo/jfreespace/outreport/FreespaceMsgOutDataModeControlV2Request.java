/*
 * Builds a V2-only data-mode control request: after the 12-byte header with the destination, bytes
 * 5, 6 and 7 carry the low bytes of mode-and-status, packet select and format select, and byte 8
 * packs the eight ff flags.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDataModeControlV2Request extends HidOutMsg {
	
	private int dest_ = 4; 
	private int modeAndStatus_;
	private boolean ff7_;
	private boolean ff6_;
	private boolean ff5_;
	private boolean ff4_;
	private boolean ff3_;
	private boolean ff2_;
	private boolean ff1_;
	private boolean ff0_;
	private int packetSelect_;
	private int formatSelect_;
	
	public FreespaceMsgOutDataModeControlV2Request() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DATAMODECONTROLV2REQUEST);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setModeAndStatus (int modeAndStatus) {
		modeAndStatus_ = modeAndStatus;
	}
	public void setFf7 (boolean ff7) {
		ff7_ = ff7;
	}
	public void setFf6 (boolean ff6) {
		ff6_ = ff6;
	}
	public void setFf5 (boolean ff5) {
		ff5_ = ff5;
	}
	public void setFf4 (boolean ff4) {
		ff4_ = ff4;
	}
	public void setFf3 (boolean ff3) {
		ff3_ = ff3;
	}
	public void setFf2 (boolean ff2) {
		ff2_ = ff2;
	}
	public void setFf1 (boolean ff1) {
		ff1_ = ff1;
	}
	public void setFf0 (boolean ff0) {
		ff0_ = ff0;
	}
	public void setPacketSelect (int packetSelect) {
		packetSelect_ = packetSelect;
	}
	public void setFormatSelect (int formatSelect) {
		formatSelect_ = formatSelect;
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
		msg[4] = 20; // 5 bits
		msg[1] = 9; // 6 bits
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		// Fields never set stay 0, and only the low byte of each int is sent, so a packet select
		// of 0x102 goes out as 0x02.
		msg[5+0] |= 0xFF&(modeAndStatus_ >> 0*8); // 8 bits
		msg[6+0] |= 0xFF&(packetSelect_ >> 0*8); // 8 bits
		msg[7+0] |= 0xFF&(formatSelect_ >> 0*8); // 8 bits
		// Each flag ffN lands in bit N of byte 8; with only ff0 and ff7 true the byte is 0x81,
		// which reads back as -127 in a signed Java byte.
		msg[0+8] |= (ff0_ ? 1 : 0) << 0;
		msg[0+8] |= (ff1_ ? 1 : 0) << 1;
		msg[0+8] |= (ff2_ ? 1 : 0) << 2;
		msg[0+8] |= (ff3_ ? 1 : 0) << 3;
		msg[0+8] |= (ff4_ ? 1 : 0) << 4;
		msg[0+8] |= (ff5_ ? 1 : 0) << 5;
		msg[0+8] |= (ff6_ ? 1 : 0) << 6;
		msg[0+8] |= (ff7_ ? 1 : 0) << 7;
		
		return msg;
	}
}
