/*
 * Decodes an incoming write-response report of this type into a word offset and a status byte,
 * readable through getters and HidInMsg. The constructor picks the decoder by HID_MESSAGE_VERSION.
 * Only FSP16x decodes; BOOTLOADER or FSP2xx throw a RuntimeException out of the constructor. A
 * completed decode also leaves a one-line summary for toDetailedString.
 */
package com.cydezo.jfreespace.inreport;

import static com.cydezo.jfreespace.inreport.DecoderFactory.byteArrayToUnsignedInt;

import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;

/** Class to represent the FREESPACE_MESSAGE_FRSDONGLEWRITERESPONSE message.
*/
public class FreespaceMsgInFRSDongleWriteResponse implements HidInMsg
{

	private long    timestamp_        = 0;
	private HidInMsgType msgType_             ;     // The type of this hid msg
	private int length_              ;
	private int dest_                ;
	private int src_                 ;
	private String detailedString_    = "Not yet decoded.\n";
	private int status_;
	private int wordOffset_;

	/**
	 * A version matching no case leaves both fields at 0 and the summary at its placeholder.
	 */
	public FreespaceMsgInFRSDongleWriteResponse( byte[] msg, HID_MESSAGE_VERSION version )
	{

		this.msgType_ = HidInMsgType.FREESPACE_MESSAGE_FRSDONGLEWRITERESPONSE;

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
		// The timestamp is not decoded from the bytes; it stays 0 unless set here.
		timestamp_ = ts;
	}

	public int getStatus() {
		return status_;
	}
	public int getWordOffset() {
		return wordOffset_;
	}

	private void decodeV0( byte[] msg ) {
		throw new RuntimeException( "No decoder function for this message." );
	}


	/**
	 * Reads the word offset from bytes 2-3 and the status from byte 4 alone, so msg must reach
	 * index 4. The summary lists them in that order.
	 */
	private void decodeV1( byte[] msg ) {
		StringBuffer b = new StringBuffer( "FreespaceMsgInFRSDongleWriteResponse:" );

		//calculate "value" of general field
		wordOffset_ =  byteArrayToUnsignedInt( msg, 2, 2 );
		b.append( " wordOffset: " + wordOffset_ );
		//calculate "value" of general field
		status_ =  byteArrayToUnsignedInt( msg, 4, 1 );
		b.append( " status: " + status_ );
		b.append( "\n" );
		detailedString_ = b.toString();
	}

	private void decodeV2( byte[] msg ) {
		throw new RuntimeException( "No decoder function for this message." );
	}

}
