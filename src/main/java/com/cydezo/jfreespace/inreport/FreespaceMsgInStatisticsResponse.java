/*
 * Decodes an incoming statistics-response report from a raw byte array, picking the byte layout
 * from the message version given to the constructor. The constructor sets the message type and
 * then runs exactly one version-specific decoder, which fills the fields and builds the text that
 * toDetailedString returns; the getters only read what that single pass stored. FSP16x fills
 * device, type and a 23-entry payload, while FSP2xx fills the three header bytes, type and a
 * 16-entry payloadV2. A BOOTLOADER version makes the constructor throw. The timestamp is not
 * decoded from the bytes and stays 0 until setTimestamp is called.
 */
package com.cydezo.jfreespace.inreport;

/**
 * Freespace Message API Statistics Response. This class provides API to be
 * notified about device statistics related error and general counters.
 */
public class FreespaceMsgInStatisticsResponse implements HidInMsg {

	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private long timestamp_ = 0L;
	/**
	 * Only the decoders replace this text, so it stays as is when the version matches none of the
	 * switch cases.
	 */
	private String detailedString_ = "Not yet decoded.\n";

	/**
	 * device_ and payload_ are filled only by the FSP16x decoder, and payloadV2_ only by the
	 * FSP2xx decoder, so the unused ones stay 0 or null; callers must know which version produced
	 * the object.
	 */
	private int device_;
	private int[] payloadV2_;
	private int type_;
	private int[] payload_;

	/**
	 * Intended to be used internally - not part of public API second level. Do
	 * not call directly.
	 */
	public FreespaceMsgInStatisticsResponse(byte[] msg,
			DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_STATISTICSRESPONSE;
		// Exactly one decoder runs per object; decodeV0 throws, so a BOOTLOADER message produces
		// no object at all.
		switch (version) {
		case BOOTLOADER:
			decodeV0(msg);
			break;
		case FSP16x:
			decodeV1(msg);
			break;
		case FSP2xx:
			decodeV2(msg);
			break;
		// For any other version nothing is decoded, so numeric fields stay 0, the payload arrays
		// stay null and the detailed string keeps its default text.
		default:
			break;
		}
	}

	// HidInMsg interface
	/**
	 * {@inheritDoc}
	 */
	public HidInMsgType getMsgType() {
		return msgType_;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toDetailedString() {
		return detailedString_;
	}

	// Further access.
	/**
	 * Freespace Message getter method. Possible use case, drop in replacement
	 * for Freespace C API.
	 */
	public int getLength() {
		return length_;
	}

	/**
	 * Freespace Message getter method. Possible use case, drop in replacement
	 * for Freespace C API.
	 */
	public int getDest() {
		return dest_;
	}

	/**
	 * Freespace Message getter method. Possible use case, drop in replacement
	 * for Freespace C API.
	 */
	public int getSrc() {
		return src_;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getTimestamp() {
		return timestamp_;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTimestamp(long ts) {
		// The timestamp is not part of the decoded bytes; it is supplied separately after
		// construction.
		timestamp_ = ts;
	}

	public int getDevice() {
		return device_;
	}

	public int[] getPayloadV2() {
		// Returns the stored array itself, not a copy, so changes a caller makes to its entries
		// are seen by later calls.
		return payloadV2_;
	}

	public int getType() {
		return type_;
	}

	public int[] getPayload() {
		return payload_;
	}

	/* Decoder for Version 0. */
	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/* Decoder for Version 1. */
	private void decodeV1(byte[] msg) {
		StringBuffer b = new StringBuffer(
				"FreespaceMsgInStatisticsResponse:");

		// This layout reads no length, dest or src bytes, so those getters return 0 for FSP16x
		// messages; device is one byte at offset 2 and type one byte at offset 3.
		device_ = DecoderFactory.byteArrayToUnsignedInt(msg, 2, 1);

		b.append(" device: " + device_);

		type_ = DecoderFactory.byteArrayToUnsignedInt(msg, 3, 1);

		b.append(" type: " + type_);

		// The 23 entries come from byte offsets 4 through 26, entry i at offset i + 4
		// (payload_[22] is read from offset 26).
		payload_ = new int[23];



		payload_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 4, 1);

		b.append(" payload[0]: " + payload_[0]);


		payload_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);

		b.append(" payload[1]: " + payload_[1]);


		payload_[2] = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);

		b.append(" payload[2]: " + payload_[2]);


		payload_[3] = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);

		b.append(" payload[3]: " + payload_[3]);


		payload_[4] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 1);

		b.append(" payload[4]: " + payload_[4]);


		payload_[5] = DecoderFactory.byteArrayToUnsignedInt(msg, 9, 1);

		b.append(" payload[5]: " + payload_[5]);


		payload_[6] = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 1);

		b.append(" payload[6]: " + payload_[6]);


		payload_[7] = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 1);

		b.append(" payload[7]: " + payload_[7]);


		payload_[8] = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 1);

		b.append(" payload[8]: " + payload_[8]);


		payload_[9] = DecoderFactory.byteArrayToUnsignedInt(msg, 13, 1);

		b.append(" payload[9]: " + payload_[9]);


		payload_[10] = DecoderFactory.byteArrayToUnsignedInt(msg, 14, 1);

		b.append(" payload[10]: " + payload_[10]);


		payload_[11] = DecoderFactory.byteArrayToUnsignedInt(msg, 15, 1);

		b.append(" payload[11]: " + payload_[11]);


		payload_[12] = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 1);

		b.append(" payload[12]: " + payload_[12]);


		payload_[13] = DecoderFactory.byteArrayToUnsignedInt(msg, 17, 1);

		b.append(" payload[13]: " + payload_[13]);


		payload_[14] = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 1);

		b.append(" payload[14]: " + payload_[14]);


		payload_[15] = DecoderFactory.byteArrayToUnsignedInt(msg, 19, 1);

		b.append(" payload[15]: " + payload_[15]);


		payload_[16] = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 1);

		b.append(" payload[16]: " + payload_[16]);


		payload_[17] = DecoderFactory.byteArrayToUnsignedInt(msg, 21, 1);

		b.append(" payload[17]: " + payload_[17]);


		payload_[18] = DecoderFactory.byteArrayToUnsignedInt(msg, 22, 1);

		b.append(" payload[18]: " + payload_[18]);


		payload_[19] = DecoderFactory.byteArrayToUnsignedInt(msg, 23, 1);

		b.append(" payload[19]: " + payload_[19]);


		payload_[20] = DecoderFactory.byteArrayToUnsignedInt(msg, 24, 1);

		b.append(" payload[20]: " + payload_[20]);


		payload_[21] = DecoderFactory.byteArrayToUnsignedInt(msg, 25, 1);

		b.append(" payload[21]: " + payload_[21]);


		payload_[22] = DecoderFactory.byteArrayToUnsignedInt(msg, 26, 1);

		b.append(" payload[22]: " + payload_[22]);



		b.append("\n");
		detailedString_ = b.toString();
	}

	/* Decoder for Version 2. */
	private void decodeV2(byte[] msg) {
		StringBuffer b = new StringBuffer(
				"FreespaceMsgInStatisticsResponse:");

		// Header bytes 1 to 3 are taken as plain Java bytes, which are signed, so a value above
		// 127 is stored negative, unlike the unsigned decodes below; an array shorter than 4 bytes
		// throws ArrayIndexOutOfBoundsException here.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];

		// In this layout type sits at offset 5, and offset 4 is not read.
		type_ = DecoderFactory.byteArrayToUnsignedInt(msg, 5, 1);

		b.append(" type: " + type_);

		// The 16 entries come from offsets 6 through 21, entry i at offset i + 6 (payloadV2_[15]
		// is read from offset 21).
		payloadV2_ = new int[16];



		payloadV2_[0] = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);

		b.append(" payloadV2[0]: " + payloadV2_[0]);


		payloadV2_[1] = DecoderFactory.byteArrayToUnsignedInt(msg, 7, 1);

		b.append(" payloadV2[1]: " + payloadV2_[1]);


		payloadV2_[2] = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 1);

		b.append(" payloadV2[2]: " + payloadV2_[2]);


		payloadV2_[3] = DecoderFactory.byteArrayToUnsignedInt(msg, 9, 1);

		b.append(" payloadV2[3]: " + payloadV2_[3]);


		payloadV2_[4] = DecoderFactory.byteArrayToUnsignedInt(msg, 10, 1);

		b.append(" payloadV2[4]: " + payloadV2_[4]);


		payloadV2_[5] = DecoderFactory.byteArrayToUnsignedInt(msg, 11, 1);

		b.append(" payloadV2[5]: " + payloadV2_[5]);


		payloadV2_[6] = DecoderFactory.byteArrayToUnsignedInt(msg, 12, 1);

		b.append(" payloadV2[6]: " + payloadV2_[6]);


		payloadV2_[7] = DecoderFactory.byteArrayToUnsignedInt(msg, 13, 1);

		b.append(" payloadV2[7]: " + payloadV2_[7]);


		payloadV2_[8] = DecoderFactory.byteArrayToUnsignedInt(msg, 14, 1);

		b.append(" payloadV2[8]: " + payloadV2_[8]);


		payloadV2_[9] = DecoderFactory.byteArrayToUnsignedInt(msg, 15, 1);

		b.append(" payloadV2[9]: " + payloadV2_[9]);


		payloadV2_[10] = DecoderFactory.byteArrayToUnsignedInt(msg, 16, 1);

		b.append(" payloadV2[10]: " + payloadV2_[10]);


		payloadV2_[11] = DecoderFactory.byteArrayToUnsignedInt(msg, 17, 1);

		b.append(" payloadV2[11]: " + payloadV2_[11]);


		payloadV2_[12] = DecoderFactory.byteArrayToUnsignedInt(msg, 18, 1);

		b.append(" payloadV2[12]: " + payloadV2_[12]);


		payloadV2_[13] = DecoderFactory.byteArrayToUnsignedInt(msg, 19, 1);

		b.append(" payloadV2[13]: " + payloadV2_[13]);


		payloadV2_[14] = DecoderFactory.byteArrayToUnsignedInt(msg, 20, 1);

		b.append(" payloadV2[14]: " + payloadV2_[14]);


		payloadV2_[15] = DecoderFactory.byteArrayToUnsignedInt(msg, 21, 1);

		b.append(" payloadV2[15]: " + payloadV2_[15]);




		b.append("\n");
		detailedString_ = b.toString();
	}
}
