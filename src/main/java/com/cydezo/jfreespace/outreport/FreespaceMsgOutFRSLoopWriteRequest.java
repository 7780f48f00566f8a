/*
 * Encodes a write request holding a 16-bit length and a 16-bit FRS type into an 8-byte version-1
 * frame; encodeV0 and encodeV2 return null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFRSLoopWriteRequest extends HidOutMsg
{
	public FreespaceMsgOutFRSLoopWriteRequest()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FRSLOOPWRITEREQUEST);
	}

	/**
	 * The destination is ignored because this layout has no destination field.
	 */
	@Override
	public void setDest(int dest)
	{
	}

	public void setLength(int length)
	{
		length_ = length;
	}

	private int length_;
	public void setFRStype(int FRStype)
	{
		FRStype_ = FRStype;
	}

	private int FRStype_;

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
		msg[1] = 61;

		msg[2] = 0;
		// The length goes in bytes 2–3 and the type in bytes 4–5, each low byte first. Bytes 6 and
		// 7 stay zero from array creation.
		msg[2] |= (((length_ >> 0) & 255) << 0);
		msg[3] = 0;
		msg[3] |= (((length_ >> 8) & 255) << 0);
		msg[4] = 0;
		msg[4] |= (((FRStype_ >> 0) & 255) << 0);
		msg[5] = 0;
		msg[5] |= (((FRStype_ >> 8) & 255) << 0);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		return null;
	}
}
