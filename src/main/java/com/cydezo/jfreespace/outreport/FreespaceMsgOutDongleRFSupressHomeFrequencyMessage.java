/*
 * Encodes a low and a high frequency value into outgoing frames of two layouts: an 8-byte
 * version-1 frame and a 12-byte version-2 frame that also carries a destination byte. encodeV0
 * returns null. The setters only store values, and the encode methods read them when called.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDongleRFSupressHomeFrequencyMessage extends HidOutMsg
{
	public FreespaceMsgOutDongleRFSupressHomeFrequencyMessage()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_DONGLERFSUPRESSHOMEFREQUENCYMESSAGE);
	}

	@Override
	public void setDest(int dest)
	{
		dest_ = dest;
	}

	/**
	 * The destination defaults to 4 until setDest is called, and only encodeV2 writes it.
	 */
	private int dest_ = 4;

	public void setHigh(int high)
	{
		high_ = high;
	}

	private int high_;
	public void setLow(int low)
	{
		low_ = low;
	}

	private int low_;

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
		msg[1] = 53;

		msg[2] = 0;
		// The compound assignment narrows the value to a byte, so only the low 8 bits of low_
		// survive; for example, 0x1234 leaves 0x34 in byte 2. high_ is narrowed the same way in
		// byte 3.
		msg[2] |= (((low_ >> 0) & 65535) << 0);
		msg[3] = 0;
		msg[3] |= (((high_ >> 0) & 65535) << 0);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		byte[] msg = new byte[12];

		msg[0] = 7;
		msg[4] = 15;

		msg[1] = 7;

		msg[2] = 0;
		// The destination sits in byte 2, after the two fixed header bytes.
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[5] = 0;
		msg[5] |= (((low_ >> 0) & 65535) << 0);
		msg[6] = 0;
		msg[6] |= (((high_ >> 0) & 65535) << 0);

		return msg;
	}
}
