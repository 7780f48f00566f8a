/*
 * Builds the data-motion control message for V1 only: a 5-byte buffer whose first byte is 34 and
 * whose second byte packs five motion flags; bytes 2 to 4 stay zero, and V0 and V2 return null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDataMotionControl extends HidOutMsg  {
	
	private boolean enableMouseMovement_;
	private boolean enableUserPosition_;
	private boolean disableFreespace_;
	private boolean inhibitPowerManager_;
	private boolean enableBodyMotion_;

	public FreespaceMsgOutDataMotionControl() {
		super(HidOutMsgType.FREESPACE_MESSAGE_DATAMOTIONCONTROL);
	}
	
	@Override
	public void setDest(int dest) {
		/* nothing to do here */
	}

	public void setEnableMouseMovement (boolean enableMouseMovement) {
		enableMouseMovement_ = enableMouseMovement;
	}
	
	public void setEnableUserPosition (boolean enableUserPosition) {
		enableUserPosition_ = enableUserPosition;
	}
	
	public void setDisableFreespace (boolean disableFreespace) {
		disableFreespace_ = disableFreespace;
	}
	
	public void setInhibitPowerManager (boolean inhibitPowerManager) {
		inhibitPowerManager_ = inhibitPowerManager;
	}
	
	public void setEnableBodyMotion (boolean enableBodyMotion) {
		enableBodyMotion_ = enableBodyMotion;
	}
	
	@Override
	protected byte[] encodeV0(){
		return null;
	}
		
	@Override
	protected byte[] encodeV1(){
		byte[] msg = new byte[5];

		msg[0] = 34; // 6 bits
		msg[1] = 0;
		// Bits 0 to 4 hold body motion, user position, inhibit power manager, mouse movement and
		// disable freespace; for example mouse movement alone gives 8.
		msg[0+1] |= (enableBodyMotion_ ? 1 : 0) << 0;
		msg[0+1] |= (enableUserPosition_ ? 1 : 0) << 1;
		msg[0+1] |= (inhibitPowerManager_ ? 1 : 0) << 2;
		msg[0+1] |= (enableMouseMovement_ ? 1 : 0) << 3;
		msg[0+1] |= (disableFreespace_ ? 1 : 0) << 4;
		
		return msg;
	}
	
	@Override
	protected byte[] encodeV2(){
		return null;
	}
}
