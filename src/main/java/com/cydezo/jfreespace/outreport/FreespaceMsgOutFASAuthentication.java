/*
 * Encodes a sequence number, a 32-bit data word and a 16-bit checksum into a 12-byte version-2
 * frame; encodeV0 and encodeV1 return null. The setters only store values, so any field left unset
 * encodes as 0, except the destination, which defaults to 4.
 */
package com.cydezo.jfreespace.outreport;

public class FreespaceMsgOutFASAuthentication extends HidOutMsg
{
	public FreespaceMsgOutFASAuthentication()
	{
		super(HidOutMsgType.FREESPACE_MESSAGE_FASAUTHENTICATION);
	}

	@Override
	public void setDest(int dest)
	{
		dest_ = dest;
	}

	private int dest_ = 4;

	public void setChecksum(int checksum)
	{
		checksum_ = checksum;
	}

	private int checksum_;
	public void setData(int data)
	{
		data_ = data;
	}

	private int data_;
	public void setSequenceNumber(int sequenceNumber)
	{
		sequenceNumber_ = sequenceNumber;
	}

	private int sequenceNumber_;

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
		// Bytes 0, 1 and 4 hold fixed header values and byte 2 holds the destination. Byte 3 stays
		// zero, and the payload starts at byte 5.
		msg[4] = 75;

		msg[1] = 12;

		msg[2] = 0;
		msg[2] |= ((dest_ & 255) << 0);
		msg[3] = 0;

		msg[5] = 0;
		// Only the low 8 bits of the sequence number fit in byte 5.
		msg[5] |= (((sequenceNumber_ >> 0) & 255) << 0);
		msg[6] = 0;
		// data_ fills bytes 6 to 9, low byte first, and checksum_ fills bytes 10 and 11, which
		// uses the whole 12-byte frame.
		msg[6] |= (((data_ >> 0) & 255) << 0);
		msg[7] = 0;
		msg[7] |= (((data_ >> 8) & 255) << 0);
		msg[8] = 0;
		msg[8] |= (((data_ >> 16) & 255) << 0);
		msg[9] = 0;
		msg[9] |= (((data_ >> 24) & 255) << 0);
		msg[10] = 0;
		msg[10] |= (((checksum_ >> 0) & 255) << 0);
		msg[11] = 0;
		msg[11] |= (((checksum_ >> 8) & 255) << 0);

		return msg;
	}
}
