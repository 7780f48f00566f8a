/*
 * Encodes a read request made of a read offset, an FRS type and a block size into a 12-byte
 * version-2 frame that carries a destination byte; encodeV0 and encodeV1 return null. Fields left
 * unset encode as 0, and the destination encodes as 4.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFRSReadRequest extends HidOutMsg
{
	public FreespaceMsgOutFRSReadRequest()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FRSREADREQUEST);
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

	public void setBlockSize(int BlockSize)
	{
		BlockSize_ = BlockSize;
	}

	private int BlockSize_;
	public void setFRStype(int FRStype)
	{
		FRStype_ = FRStype;
	}

	private int FRStype_;
	public void setReadOffset(int readOffset)
	{
		readOffset_ = readOffset;
	}

	private int readOffset_;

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
		// Byte 4 holds a fixed code, and byte 5 is left zero, so the 16-bit fields start at byte
		// 6.
		msg[4] = 8;

		msg[1] = 12;

		msg[2] = 0;
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[6] = 0;
		// The offset, type and block size take bytes 6–7, 8–9 and 10–11, low byte first. The
		// compound assignment keeps only 8 bits per byte, so a readOffset_ of 0x0102 gives 0x02
		// and then 0x01.
		msg[6] |= (((readOffset_ >> 0) & 65535) << 0);
		msg[7] = 0;
		msg[7] |= (((readOffset_ >> 8) & 65535) << 0);
		msg[8] = 0;
		msg[8] |= (((FRStype_ >> 0) & 255) << 0);
		msg[9] = 0;
		msg[9] |= (((FRStype_ >> 8) & 255) << 0);
		msg[10] = 0;
		msg[10] |= (((BlockSize_ >> 0) & 255) << 0);
		msg[11] = 0;
		msg[11] |= (((BlockSize_ >> 8) & 255) << 0);

		return msg;
	}
}
