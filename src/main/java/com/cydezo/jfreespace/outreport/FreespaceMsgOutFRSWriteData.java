/*
 * Encodes a 32-bit data word and its word offset into a 12-byte version-2 frame that carries a
 * destination byte; encodeV0 and encodeV1 return null. Unset fields encode as 0, and the
 * destination encodes as 4.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFRSWriteData extends HidOutMsg
{
	public FreespaceMsgOutFRSWriteData()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FRSWRITEDATA);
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

	public void setWordOffset(int wordOffset)
	{
		wordOffset_ = wordOffset;
	}

	private int wordOffset_;
	public void setData(int data)
	{
		data_ = data;
	}

	private int data_;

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
		// Byte 4 holds a fixed code, and byte 5 is left zero before the payload.
		msg[4] = 7;

		msg[1] = 12;

		msg[2] = 0;
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[6] = 0;
		// The offset fills bytes 6–7 and the data word fills bytes 8–11, both low byte first; for
		// example, data 0x11223344 gives 0x44, 0x33, 0x22 and 0x11.
		msg[6] |= (((wordOffset_ >> 0) & 65535) << 0);
		msg[7] = 0;
		msg[7] |= (((wordOffset_ >> 8) & 65535) << 0);
		msg[8] = 0;
		msg[8] |= (((data_ >> 0) & 255) << 0);
		msg[9] = 0;
		msg[9] |= (((data_ >> 8) & 255) << 0);
		msg[10] = 0;
		msg[10] |= (((data_ >> 16) & 255) << 0);
		msg[11] = 0;
		msg[11] |= (((data_ >> 24) & 255) << 0);

		return msg;
	}
}
