/*
 * Builds the data-mode request in two layouts that pack the same flags into one byte: V1 uses byte
 * 2 of an 8-byte buffer after two fixed bytes, V2 uses byte 5 of a 12-byte buffer after the
 * destination header. The bit positions are the same in both layouts.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDataModeRequest extends HidOutMsg {
	
	private int dest_ = 4; 
	/**
	 * Written to bit 7 in both layouts.
	 */
	private boolean status_;
	private boolean disableFreespace_;
	private boolean inhibitPowerManager_;
	private boolean enableUserPosition_;
	private boolean enableBodyMotion_;
	private boolean SDA_;
	private boolean aggregate_;
	private boolean enableMouseMovement_;

	public FreespaceMsgOutDataModeRequest() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DATAMODEREQUEST);
	}
	
	@Override
	public void setDest(int dest) {
		dest_ = dest;
	}
	
	public void setStatus (boolean status) {
		status_ = status;
	}
	
	public void setDisableFreespace (boolean disableFreespace) {
		disableFreespace_ = disableFreespace;
	}
	
	public void setInhibitPowerManager (boolean inhibitPowerManager) {
		inhibitPowerManager_ = inhibitPowerManager;
	}
	
	public void setEnableUserPosition (boolean enableUserPosition) {
		enableUserPosition_ = enableUserPosition;
	}
	
	public void setEnableBodyMotion (boolean enableBodyMotion) {
		enableBodyMotion_ = enableBodyMotion;
	}
	
	public void setSDA (boolean SDA) {
		SDA_ = SDA;
	}
	
	public void setAggregate (boolean aggregate) {
		aggregate_ = aggregate;
	}
	
	public void setEnableMouseMovement (boolean enableMouseMovement) {
		enableMouseMovement_ = enableMouseMovement;
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
	
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[8];

		msg[0] = 7; // 3 bits
		msg[1] = 73;
		// aggregate_ has no bit here, so bit 6 of byte 2 stays 0 in V1 and that flag only appears
		// in the V2 encoding.
		msg[0+2] |= (enableBodyMotion_ ? 1 : 0) << 0;
		msg[0+2] |= (enableUserPosition_ ? 1 : 0) << 1;
		msg[0+2] |= (inhibitPowerManager_ ? 1 : 0) << 2;
		msg[0+2] |= (enableMouseMovement_ ? 1 : 0) << 3;
		msg[0+2] |= (disableFreespace_ ? 1 : 0) << 4;
		msg[0+2] |= (SDA_ ? 1 : 0) << 5;
		msg[0+2] |= (status_ ? 1 : 0) << 7;
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		byte[] msg = new byte[12];

		msg[0] = 7; // 3 bits
		msg[4] = 4; // 5 bits
		msg[1] = 6; // 6 bits
		// The cast keeps the low 8 bits, so a destination of 300 becomes 44.
		msg[2] = (byte)dest_;
		msg[3] = 0; // Reserved, set to 0
		msg[0+5] |= (enableBodyMotion_ ? 1 : 0) << 0;
		msg[0+5] |= (enableUserPosition_ ? 1 : 0) << 1;
		msg[0+5] |= (inhibitPowerManager_ ? 1 : 0) << 2;
		msg[0+5] |= (enableMouseMovement_ ? 1 : 0) << 3;
		msg[0+5] |= (disableFreespace_ ? 1 : 0) << 4;
		msg[0+5] |= (SDA_ ? 1 : 0) << 5;
		msg[0+5] |= (aggregate_ ? 1 : 0) << 6;
		// Example: enableBodyMotion, enableMouseMovement and status set give 1 + 8 + 128 = 137,
		// stored as -119 in the signed byte.
		msg[0+5] |= (status_ ? 1 : 0) << 7;
		
		return msg;
	}
}
