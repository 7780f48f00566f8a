package com.cydezo.jfreespace.inreport;

/**
 * Freespace Message API Sensor Period Response. This class provides API to be
 * notified about Sensor Period.
 */
public class FreespaceMsgInSensorPeriodResponse implements HidInMsg {

	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private long timestamp_ = 0L;
	private String detailedString_ = "Not yet decoded.\n";

	private int sensor_;
	private int period_;

	/**
	 * Intended to be used internally - not part of public API second level. Do
	 * not call directly.
	 */
	public FreespaceMsgInSensorPeriodResponse(byte[] msg,
			DecoderFactory.HID_MESSAGE_VERSION version) {
		// Picks the decoder by version. BOOTLOADER and FSP16x throw a RuntimeException out of this
		// constructor. Any other value leaves every field at its default and the detailed string
		// as "Not yet decoded.".
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_SENSORPERIODRESPONSE;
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
		timestamp_ = ts;
	}

	public int getSensor() {
		return sensor_;
	}

	public int getPeriod() {
		return period_;
	}

	/* Decoder for Version 0. */
	private void decodeV0(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/* Decoder for Version 1. */
	private void decodeV1(byte[] msg) {
		throw new RuntimeException("No decoder function for this message.");
	}

	/* Decoder for Version 2. */
	private void decodeV2(byte[] msg) {
		StringBuffer b = new StringBuffer(
				"FreespaceMsgInSensorPeriodResponse:");

		// Header bytes 1 to 3 are stored as signed Java bytes, so a byte of 0x80 or more reads as
		// a negative number here.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];

		// Bytes 4, 5 and 7 are skipped; sensor is the single byte at index 6.
		sensor_ = DecoderFactory.byteArrayToUnsignedInt(msg, 6, 1);

		b.append(" sensor: " + sensor_);

		// Period is four bytes at indices 8 to 11, so msg must hold at least 12 bytes.
		period_ = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 4);

		b.append(" period: " + period_);

		b.append("\n");
		detailedString_ = b.toString();
	}
}
