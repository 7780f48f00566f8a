/*
 * Encodes a 32-bit loader key into an 8-byte version-1 frame. encodeV0 and encodeV2 return null,
 * so this message has only the version-1 layout.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutDongleResetToBoot extends HidOutMsg
{
	public FreespaceMsgOutDongleResetToBoot()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_DONGLERESETTOBOOT);
	}

	/**
	 * The destination is discarded because the only frame layout has no destination byte.
	 */
	@Override
	public void setDest(int dest)
	{
	}

	public void setLoaderKey(int loaderKey)
	{
		loaderKey_ = loaderKey;
	}

	private int loaderKey_;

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
		msg[1] = 20;

		msg[2] = 0;
		// The key is spread over bytes 2 to 5, low byte first; for example, 0x0A0B0C0D gives 0x0D,
		// 0x0C, 0x0B and 0x0A.
		msg[2] |= (((loaderKey_ >> 0) & 255) << 0);
		msg[3] = 0;
		msg[3] |= (((loaderKey_ >> 8) & 255) << 0);
		msg[4] = 0;
		msg[4] |= (((loaderKey_ >> 16) & 255) << 0);
		msg[5] = 0;
		msg[5] |= (((loaderKey_ >> 24) & 255) << 0);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		return null;
	}
}
