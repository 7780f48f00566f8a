/*
 * Decodes one incoming debug-response report from a raw byte array into an object that callers
 * read through HidInMsg and the getters. The constructor records the message type and then picks
 * one decoder by HID_MESSAGE_VERSION. The FSP16x path fills payload_ with 25 single bytes. The
 * FSP2xx path fills the three header fields and payloadV2_ with 7 bytes. BOOTLOADER throws. Each
 * working decoder also builds the text that toDetailedString returns.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

/** Class to represent the FREESPACE_MESSAGE_DEBUGRESPONSE message.
*/
public class FreespaceMsgInDebugResponse implements HidInMsg
{

	/**
	 * Starts at 0 and changes only through setTimestamp; no decoder here reads it from the
	 * message.
	 */
	private long    timestamp_        = 0;
	private HidInMsgType msgType_             ;     // The type of this hid msg
	private int length_              ;
	private int dest_                ;
	private int src_                 ;
	/**
	 * Stays as this placeholder when the constructor's switch matches no case, since only decodeV1
	 * and decodeV2 replace it.
	 */
	private String detailedString_    = "Not yet decoded.\n";
	/**
	 * Only the FSP2xx decoder allocates this, so it stays null after an FSP16x decode; payload_ is
	 * the reverse.
	 */
	private int[] payloadV2_;
	private int[]payload_;

	/**
	 * All decoding happens here, so the object is complete on return. Passing BOOTLOADER makes the
	 * constructor throw the RuntimeException from decodeV0, and a null version makes the enum
	 * switch throw NullPointerException.
	 */
	public FreespaceMsgInDebugResponse( byte[] msg, HID_MESSAGE_VERSION version )
	{

		this.msgType_ = HidInMsgType.FREESPACE_MESSAGE_DEBUGRESPONSE;

		// Decode the message here 
		switch( version ) {
			case BOOTLOADER:
				decodeV0( msg);
				break;
			case FSP16x:
				decodeV1( msg);
				break;
			case FSP2xx:
				decodeV2( msg);
				break;
		}

	}

	@Override
	public HidInMsgType getMsgType()
	{
		return this.msgType_;
	}

	@Override
	public String toDetailedString()
	{
		return detailedString_;
	}

	//getters from input parameters only------------------------------------------------------------------------------
	public int getLength() {
		// Only the FSP2xx decoder sets these three, so after an FSP16x decode they read 0.
		return length_;
	}
	public int getDest() {
		return dest_;
	}
	public int getSrc() {
		return src_;
	}

	@Override
	public long getTimestamp()
	{
		return timestamp_;
	}

	@Override
	public void setTimestamp(long ts)
	{
		timestamp_ = ts;
	}

	public int[] getPayloadV2() {
		return payloadV2_;
	}

	/**
	 * Returns the field itself rather than a copy, so a caller writing into the array changes this
	 * message's payload.
	 */
	public int[] getPayload() {
		return payload_;
	}

	/**
	 * Throws for every input, so a BOOTLOADER debug response can never be constructed.
	 */
	private void decodeV0( byte[] msg ) {
		throw new RuntimeException( "No decoder function for this message." );
	}


	/**
	 * Element i of payload_ holds the byte at msg index i + 2, for i from 0 to 24, so the message
	 * must reach index 26. Each value is appended as soon as it is read, which keeps the summary
	 * in payload order.
	 */
	private void decodeV1( byte[] msg ) {
		StringBuffer b = new StringBuffer( "FreespaceMsgInDebugResponse:" );

		//read each payload byte
		payload_ = new int[25];
		payload_[0] = byteArrayToUnsignedInt( msg, 2, 1 );
		b.append( " payload[0]: " + payload_[0] );
		payload_[1] = byteArrayToUnsignedInt( msg, 3, 1 );
		b.append( " payload[1]: " + payload_[1] );
		payload_[2] = byteArrayToUnsignedInt( msg, 4, 1 );
		b.append( " payload[2]: " + payload_[2] );
		payload_[3] = byteArrayToUnsignedInt( msg, 5, 1 );
		b.append( " payload[3]: " + payload_[3] );
		payload_[4] = byteArrayToUnsignedInt( msg, 6, 1 );
		b.append( " payload[4]: " + payload_[4] );
		payload_[5] = byteArrayToUnsignedInt( msg, 7, 1 );
		b.append( " payload[5]: " + payload_[5] );
		payload_[6] = byteArrayToUnsignedInt( msg, 8, 1 );
		b.append( " payload[6]: " + payload_[6] );
		payload_[7] = byteArrayToUnsignedInt( msg, 9, 1 );
		b.append( " payload[7]: " + payload_[7] );
		payload_[8] = byteArrayToUnsignedInt( msg, 10, 1 );
		b.append( " payload[8]: " + payload_[8] );
		payload_[9] = byteArrayToUnsignedInt( msg, 11, 1 );
		b.append( " payload[9]: " + payload_[9] );
		payload_[10] = byteArrayToUnsignedInt( msg, 12, 1 );
		b.append( " payload[10]: " + payload_[10] );
		payload_[11] = byteArrayToUnsignedInt( msg, 13, 1 );
		b.append( " payload[11]: " + payload_[11] );
		payload_[12] = byteArrayToUnsignedInt( msg, 14, 1 );
		b.append( " payload[12]: " + payload_[12] );
		payload_[13] = byteArrayToUnsignedInt( msg, 15, 1 );
		b.append( " payload[13]: " + payload_[13] );
		payload_[14] = byteArrayToUnsignedInt( msg, 16, 1 );
		b.append( " payload[14]: " + payload_[14] );
		payload_[15] = byteArrayToUnsignedInt( msg, 17, 1 );
		b.append( " payload[15]: " + payload_[15] );
		payload_[16] = byteArrayToUnsignedInt( msg, 18, 1 );
		b.append( " payload[16]: " + payload_[16] );
		payload_[17] = byteArrayToUnsignedInt( msg, 19, 1 );
		b.append( " payload[17]: " + payload_[17] );
		payload_[18] = byteArrayToUnsignedInt( msg, 20, 1 );
		b.append( " payload[18]: " + payload_[18] );
		payload_[19] = byteArrayToUnsignedInt( msg, 21, 1 );
		b.append( " payload[19]: " + payload_[19] );
		payload_[20] = byteArrayToUnsignedInt( msg, 22, 1 );
		b.append( " payload[20]: " + payload_[20] );
		payload_[21] = byteArrayToUnsignedInt( msg, 23, 1 );
		b.append( " payload[21]: " + payload_[21] );
		payload_[22] = byteArrayToUnsignedInt( msg, 24, 1 );
		b.append( " payload[22]: " + payload_[22] );
		payload_[23] = byteArrayToUnsignedInt( msg, 25, 1 );
		b.append( " payload[23]: " + payload_[23] );
		payload_[24] = byteArrayToUnsignedInt( msg, 26, 1 );
		b.append( " payload[24]: " + payload_[24] );
		b.append( "\n" );
		detailedString_ = b.toString();
	}

	/**
	 * Reads a header from bytes 1 to 3, then seven payload bytes so that payloadV2[i] comes from
	 * msg[i + 5], covering indices 5 to 11. Bytes 0 and 4 are not read here.
	 */
	private void decodeV2( byte[] msg ) {
		StringBuffer b = new StringBuffer( "FreespaceMsgInDebugResponse:" );

		// Header bytes are copied as Java signed byte values without the helper, so a byte of 0xF0
		// is stored as -16.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];

		//read each payload byte
		payloadV2_ = new int[7];
		payloadV2_[0] = byteArrayToUnsignedInt( msg, 5, 1 );
		b.append( " payloadV2[0]: " + payloadV2_[0] );
		payloadV2_[1] = byteArrayToUnsignedInt( msg, 6, 1 );
		b.append( " payloadV2[1]: " + payloadV2_[1] );
		payloadV2_[2] = byteArrayToUnsignedInt( msg, 7, 1 );
		b.append( " payloadV2[2]: " + payloadV2_[2] );
		payloadV2_[3] = byteArrayToUnsignedInt( msg, 8, 1 );
		b.append( " payloadV2[3]: " + payloadV2_[3] );
		payloadV2_[4] = byteArrayToUnsignedInt( msg, 9, 1 );
		b.append( " payloadV2[4]: " + payloadV2_[4] );
		payloadV2_[5] = byteArrayToUnsignedInt( msg, 10, 1 );
		b.append( " payloadV2[5]: " + payloadV2_[5] );
		payloadV2_[6] = byteArrayToUnsignedInt( msg, 11, 1 );
		b.append( " payloadV2[6]: " + payloadV2_[6] );
		b.append( "\n" );
		detailedString_ = b.toString();
	}

}
