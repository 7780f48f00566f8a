/*
 * Packs four boolean flags into a single status byte and emits it in either an 8-byte version-1
 * frame or a 12-byte version-2 frame that also carries a destination; encodeV0 returns null. Both
 * layouts use the same bit positions, so only the byte offset of the flags differs.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFTAStatusRequest extends HidOutMsg
{
	public FreespaceMsgOutFTAStatusRequest()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FTASTATUSREQUEST);
	}

	@Override
	public void setDest(int dest)
	{
		dest_ = dest;
	}

	/**
	 * Defaults to 4 until setDest is called; only encodeV2 writes it.
	 */
	private int dest_ = 4;

	public void setReset(boolean reset)
	{
		reset_ = reset;
	}

	private boolean reset_;
	public void setOperation(boolean operation)
	{
		operation_ = operation;
	}

	private boolean operation_;
	public void setPower(boolean power)
	{
		power_ = power;
	}

	private boolean power_;
	public void setPresence(boolean presence)
	{
		presence_ = presence;
	}

	private boolean presence_;

	@Override
	protected byte[] encodeV0() 
	{
		return null;
	}

	@Override
	protected byte[] encodeV1() 
	{
		byte[] msg = new byte[8];
		msg[0] = 7;
		msg[1] = 21;

		msg[2] = 0;
		// The flags map to bit 0 for power, bit 1 for reset, bit 2 for presence and bit 7 for
		// operation, and bits 3 to 6 stay clear. For example, power and operation set give 0x81,
		// which is held as the signed byte -127.
		msg[2] |= (((power_ ? 1 : 0) & 1) << 0);
		msg[2] |= (((reset_ ? 1 : 0) & 1) << 1);
		msg[2] |= (((presence_ ? 1 : 0) & 1) << 2);
		msg[2] |= (((operation_ ? 1 : 0) & 1) << 7);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		byte[] msg = new byte[12];

		msg[0] = 7;
		msg[4] = 65;

		msg[1] = 6;

		msg[2] = 0;
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[5] = 0;
		// These are the same bit positions as in version 1, moved to byte 5 after the destination
		// header.
		msg[5] |= (((power_ ? 1 : 0) & 1) << 0);
		msg[5] |= (((reset_ ? 1 : 0) & 1) << 1);
		msg[5] |= (((presence_ ? 1 : 0) & 1) << 2);
		msg[5] |= (((operation_ ? 1 : 0) & 1) << 7);

		return msg;
	}
}
