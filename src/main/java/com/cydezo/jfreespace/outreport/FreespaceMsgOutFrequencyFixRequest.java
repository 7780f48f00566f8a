/*
 * Encodes five channel values and a device value, one byte each, into either an 8-byte version-1
 * frame or a 12-byte version-2 frame; encodeV0 returns null. The setters only store values, so
 * unset channels encode as 0. The two layouts do not carry the same fields, so changing one does
 * not change the other.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFrequencyFixRequest extends HidOutMsg
{
	public FreespaceMsgOutFrequencyFixRequest()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FREQUENCYFIXREQUEST);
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

	public void setChannel3(int channel3)
	{
		channel3_ = channel3;
	}

	private int channel3_;
	public void setChannel2(int channel2)
	{
		channel2_ = channel2;
	}

	private int channel2_;
	public void setChannel1(int channel1)
	{
		channel1_ = channel1;
	}

	private int channel1_;
	public void setChannel0(int channel0)
	{
		channel0_ = channel0;
	}

	private int channel0_;
	public void setChannel4(int channel4)
	{
		channel4_ = channel4;
	}

	private int channel4_;
	public void setDevice(int device)
	{
		device_ = device;
	}

	private int device_;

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
		msg[1] = 50;

		msg[2] = 0;
		// Channels 0 to 4 fill bytes 2 to 6 in order, and the device fills byte 7. Each value
		// keeps only its low 8 bits, so 0x1FF is stored as 0xFF.
		msg[2] |= (((channel0_ >> 0) & 255) << 0);
		msg[3] = 0;
		msg[3] |= (((channel1_ >> 0) & 255) << 0);
		msg[4] = 0;
		msg[4] |= (((channel2_ >> 0) & 255) << 0);
		msg[5] = 0;
		msg[5] |= (((channel3_ >> 0) & 255) << 0);
		msg[6] = 0;
		msg[6] |= (((channel4_ >> 0) & 255) << 0);
		msg[7] = 0;
		msg[7] |= (((device_ >> 0) & 255) << 0);

		return msg;
	}
	@Override
	protected byte[] encodeV2() 
	{
		byte[] msg = new byte[12];

		msg[0] = 7;
		msg[4] = 11;

		msg[1] = 10;

		msg[2] = 0;
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[5] = 0;
		// In version 2, channels 0 to 4 occupy bytes 5 to 9 after the destination header. No
		// device byte is written, and bytes 10 and 11 stay zero.
		msg[5] |= (((channel0_ >> 0) & 255) << 0);
		msg[6] = 0;
		msg[6] |= (((channel1_ >> 0) & 255) << 0);
		msg[7] = 0;
		msg[7] |= (((channel2_ >> 0) & 255) << 0);
		msg[8] = 0;
		msg[8] |= (((channel3_ >> 0) & 255) << 0);
		msg[9] = 0;
		msg[9] |= (((channel4_ >> 0) & 255) << 0);

		return msg;
	}
}
