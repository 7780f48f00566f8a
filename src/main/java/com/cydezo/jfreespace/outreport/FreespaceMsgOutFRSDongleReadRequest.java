/*
 * Encodes a read request made of a word offset, an FRS type and a block size into an 8-byte
 * version-1 frame; encodeV0 and encodeV2 return null. Each field takes two bytes, low byte first,
 * after the two fixed header bytes.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFRSDongleReadRequest extends HidOutMsg
{
	public FreespaceMsgOutFRSDongleReadRequest()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FRSDONGLEREADREQUEST);
	}

	/**
	 * The destination is ignored because the version-1 frame has no destination byte.
	 */
	@Override
	public void setDest(int dest)
	{
	}

	public void setBlockSize(int BlockSize)
	{
		BlockSize_ = BlockSize;
	}

	private int BlockSize_;
	public void setWordOffset(int wordOffset)
	{
		wordOffset_ = wordOffset;
	}

	private int wordOffset_;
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
		msg[1] = 59;

		msg[2] = 0;
		// For example, a wordOffset_ of 0x0102 puts 0x02 in byte 2 and 0x01 in byte 3. The FRS
		// type and the block size follow in bytes 4–5 and 6–7, which fills all eight bytes.
		msg[2] |= (((wordOffset_ >> 0) & 255) << 0);
		msg[3] = 0;
		msg[3] |= (((wordOffset_ >> 8) & 255) << 0);
		msg[4] = 0;
		msg[4] |= (((FRStype_ >> 0) & 255) << 0);
		msg[5] = 0;
		msg[5] |= (((FRStype_ >> 8) & 255) << 0);
		msg[6] = 0;
		msg[6] |= (((BlockSize_ >> 0) & 255) << 0);
		msg[7] = 0;
		msg[7] |= (((BlockSize_ >> 8) & 255) << 0);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		return null;
	}
}
