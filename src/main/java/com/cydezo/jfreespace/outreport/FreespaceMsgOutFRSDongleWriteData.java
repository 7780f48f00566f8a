/*
 * Encodes one 32-bit data word and its word offset into an 8-byte version-1 frame; encodeV0 and
 * encodeV2 return null.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFRSDongleWriteData extends HidOutMsg
{
	public FreespaceMsgOutFRSDongleWriteData()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FRSDONGLEWRITEDATA);
	}

	/**
	 * The destination is ignored because this frame carries no destination byte.
	 */
	@Override
	public void setDest(int dest)
	{
	}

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
		byte[] msg = new byte[8];
		msg[0] = 7;
		msg[1] = 64;

		msg[2] = 0;
		// The mask is wider than a byte, but the compound assignment keeps only the low 8 bits.
		// Byte 2 therefore gets bits 0–7 of the offset and byte 3 gets bits 8–15.
		msg[2] |= (((wordOffset_ >> 0) & 65535) << 0);
		msg[3] = 0;
		msg[3] |= (((wordOffset_ >> 8) & 65535) << 0);
		msg[4] = 0;
		// The data word fills bytes 4 to 7, low byte first; for example, 0x11223344 gives 0x44,
		// 0x33, 0x22 and 0x11.
		msg[4] |= (((data_ >> 0) & 255) << 0);
		msg[5] = 0;
		msg[5] |= (((data_ >> 8) & 255) << 0);
		msg[6] = 0;
		msg[6] |= (((data_ >> 16) & 255) << 0);
		msg[7] = 0;
		msg[7] |= (((data_ >> 24) & 255) << 0);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		return null;
	}
}
