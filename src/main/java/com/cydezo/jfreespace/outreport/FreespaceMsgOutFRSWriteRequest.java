/*
 * Encodes a write request made of a 16-bit length and a 16-bit FRS type into a 12-byte version-2
 * frame that carries a destination byte; encodeV0 and encodeV1 return null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFRSWriteRequest extends HidOutMsg
{
	public FreespaceMsgOutFRSWriteRequest()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FRSWRITEREQUEST);
	}

	@Override
	public void setDest(int dest)
	{
		dest_ = dest;
	}

	/**
	 * Defaults to 4 until setDest is called; only its low 8 bits reach byte 2.
	 */
	private int dest_ = 4;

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
		return null;
	}
	@Override
	protected byte[] encodeV2() 
	{
		byte[] msg = new byte[12];

		msg[0] = 7;
		// Byte 4 holds a fixed code, and byte 5 stays zero, so the payload starts at byte 6.
		msg[4] = 6;

		msg[1] = 10;

		msg[2] = 0;
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[6] = 0;
		// The length takes bytes 6–7 and the type bytes 8–9, low byte first. Bytes 10 and 11
		// remain zero.
		msg[6] |= (((length_ >> 0) & 65535) << 0);
		msg[7] = 0;
		msg[7] |= (((length_ >> 8) & 65535) << 0);
		msg[8] = 0;
		msg[8] |= (((FRStype_ >> 0) & 255) << 0);
		msg[9] = 0;
		msg[9] |= (((FRStype_ >> 8) & 255) << 0);

		return msg;
	}
}
