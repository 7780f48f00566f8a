/*
 * Decodes an incoming read-response report of this type into fields available through getters and
 * HidInMsg. The constructor selects a decoder by HID_MESSAGE_VERSION. Only FSP16x decodes;
 * BOOTLOADER and FSP2xx throw a RuntimeException that escapes the constructor. The decoder reads a
 * word offset, five data words, a status and data length sharing one byte, and a type. It builds
 * the summary in that same order.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

/** Class to represent the FREESPACE_MESSAGE_FRSLOOPREADRESPONSE message.
*/
public class FreespaceMsgInFRSLoopReadResponse implements HidInMsg
{

	private long    timestamp_        = 0;
	private HidInMsgType msgType_             ;     // The type of this hid msg
	private int length_              ;
	private int dest_                ;
	private int src_                 ;
	private String detailedString_    = "Not yet decoded.\n";
	private int status_;
	private int FRStype_;
	private int wordOffset_;
	private int[]data_;
	private int dataLength_;

	/**
	 * A version matching no case leaves fields at defaults and the summary at its placeholder. A
	 * null version throws NullPointerException in the switch.
	 */
	public FreespaceMsgInFRSLoopReadResponse( byte[] msg, HID_MESSAGE_VERSION version )
	{

		this.msgType_ = HidInMsgType.FREESPACE_MESSAGE_FRSLOOPREADRESPONSE;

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

	public int getStatus() {
		return status_;
	}
	public int getFRStype() {
		return FRStype_;
	}
	public int getWordOffset() {
		return wordOffset_;
	}
	/**
	 * Gives the stored array itself, not a copy; it is null unless the FSP16x decoder ran.
	 */
	public int[] getData() {
		return data_;
	}
	public int getDataLength() {
		return dataLength_;
	}

	private void decodeV0( byte[] msg ) {
		throw new RuntimeException( "No decoder function for this message." );
	}


	/**
	 * Fields by byte index: 2-3 word offset; 4-23 five 4-byte words at 4, 8, 12, 16 and 20; 24 two
	 * nibbles; 25-26 type. Reading needs msg up to index 26.
	 */
	private void decodeV1( byte[] msg ) {
		StringBuffer b = new StringBuffer( "FreespaceMsgInFRSLoopReadResponse:" );

		int parameter;
		//calculate "value" of general field
		wordOffset_ =  byteArrayToUnsignedInt( msg, 2, 2 );
		b.append( " wordOffset: " + wordOffset_ );
		//read each data word
		data_ = new int[5];
		data_[0] = byteArrayToUnsignedInt( msg, 4, 4 );
		b.append( " data[0]: " + data_[0] );
		data_[1] = byteArrayToUnsignedInt( msg, 8, 4 );
		b.append( " data[1]: " + data_[1] );
		data_[2] = byteArrayToUnsignedInt( msg, 12, 4 );
		b.append( " data[2]: " + data_[2] );
		data_[3] = byteArrayToUnsignedInt( msg, 16, 4 );
		b.append( " data[3]: " + data_[3] );
		data_[4] = byteArrayToUnsignedInt( msg, 20, 4 );
		b.append( " data[4]: " + data_[4] );
		//status is the low nibble of byte 24
		parameter = 4;
		// The mask (1 << 4) - 1 equals 15, so the signed byte still yields 0 to 15. For 0xF7 (-9),
		// -9 & 15 = 7.
		status_ =  (msg[24] >> 0 & (( 1 << parameter ) - 1));
		b.append( " status: " + status_ );
		//dataLength is the high nibble of byte 24
		parameter = 4;
		// The shift sign-extends, and the mask then removes those bits. For 0xF7 (-9), -9 >> 4 is
		// -1, and -1 & 15 = 15, the high nibble.
		dataLength_ =  (msg[24] >> 4 & (( 1 << parameter ) - 1));
		b.append( " dataLength: " + dataLength_ );
		//calculate "value" of general field
		FRStype_ =  byteArrayToUnsignedInt( msg, 25, 2 );
		b.append( " FRStype: " + FRStype_ );
		b.append( "\n" );
		detailedString_ = b.toString();
	}

	/**
	 * Throws for every input, so FSP2xx messages of this type cannot be constructed.
	 */
	private void decodeV2( byte[] msg ) {
		throw new RuntimeException( "No decoder function for this message." );
	}

}
