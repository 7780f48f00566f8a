/*
 * Decodes an incoming motion report from a raw byte array into button states, relative pointer
 * movement, a sample counter and three-axis readings. The constructor sets the message type and
 * runs one version-specific decoder; only the FSP2xx layout is decoded, and the BOOTLOADER and
 * FSP16x versions throw from the constructor. That decoder reads a fixed layout from offset 1 to
 * offset 35, sets every field, and then builds the text that toDetailedString returns. The getters
 * only read these stored values, and the timestamp stays 0 until setTimestamp is called.
 */
package com.cydezo.jfreespace.inreport;

/**
 * N/A Version API Super SDA. This class provides API to be notified about Super
 * SDA.
 */
public class FreespaceMsgInSuperSDA implements HidInMsg {

	private HidInMsgType msgType_;
	private int length_;
	private int dest_;
	private int src_;
	private long timestamp_ = 0L;
	private String detailedString_ = "Not yet decoded.\n";

	/**
	 * All of these fields are set only by decodeV2, since the other two decoders throw before any
	 * field is filled.
	 */
	private int reserved_;
	private int ay_;
	private int ax_;
	private int az_;
	private int rt_;
	private int rx_;
	private int ry_;
	private int rz_;
	private int wheel_;
	private int dx_;
	private int dy_;
	private int sampleBase_;
	private int cmd_;
	private boolean button3_;
	private boolean button2_;
	private boolean button1_;
	private boolean button7_;
	private boolean button6_;
	private boolean button5_;
	private boolean button4_;
	private boolean button8_;
	private int my_;
	private int mx_;
	private int mz_;

	/**
	 * Intended to be used internally - not part of public API second level. Do
	 * not call directly.
	 */
	public FreespaceMsgInSuperSDA(byte[] msg,
			DecoderFactory.HID_MESSAGE_VERSION version) {
		msgType_ = HidInMsgType.FREESPACE_MESSAGE_SUPERSDA;
		// An unlisted version decodes nothing, leaving every field 0 or false and the default
		// detailed text.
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

	public int getReserved() {
		return reserved_;
	}

	public int getAy() {
		return ay_;
	}

	public int getAx() {
		return ax_;
	}

	public int getAz() {
		return az_;
	}

	public int getRt() {
		return rt_;
	}

	public int getRx() {
		return rx_;
	}

	public int getRy() {
		return ry_;
	}

	public int getRz() {
		return rz_;
	}

	public int getWheel() {
		return wheel_;
	}

	public int getDx() {
		return dx_;
	}

	public int getDy() {
		return dy_;
	}

	public int getSampleBase() {
		return sampleBase_;
	}

	public int getCmd() {
		return cmd_;
	}

	public boolean getButton3() {
		return button3_;
	}

	public boolean getButton2() {
		return button2_;
	}

	public boolean getButton1() {
		return button1_;
	}

	public boolean getButton7() {
		return button7_;
	}

	public boolean getButton6() {
		return button6_;
	}

	public boolean getButton5() {
		return button5_;
	}

	public boolean getButton4() {
		return button4_;
	}

	public boolean getButton8() {
		return button8_;
	}

	public int getMy() {
		return my_;
	}

	public int getMx() {
		return mx_;
	}

	public int getMz() {
		return mz_;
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
				"FreespaceMsgInSuperSDA:");

		// The header bytes are plain signed Java bytes, so values above 127 come out negative;
		// these direct reads throw ArrayIndexOutOfBoundsException if msg has fewer than 5 bytes.
		length_ = msg[1];
		dest_ = msg[2];
		src_ = msg[3];
		// Each button is one bit of byte 4, bit 0 for button1 up to bit 7 for button8. Java
		// sign-extends the byte before masking, but the mask keeps only the tested bit, so a byte
		// of 0x81 gives button1 and button8 true and the rest false.
		button1_ = (msg[4] & 0x01) == 0x01;

		b.append(" button1: " + button1_);

		button2_ = (msg[4] & 0x02) == 0x02;

		b.append(" button2: " + button2_);

		button3_ = (msg[4] & 0x04) == 0x04;

		b.append(" button3: " + button3_);

		button4_ = (msg[4] & 0x08) == 0x08;

		b.append(" button4: " + button4_);

		button5_ = (msg[4] & 0x10) == 0x10;

		b.append(" button5: " + button5_);

		button6_ = (msg[4] & 0x20) == 0x20;

		b.append(" button6: " + button6_);

		button7_ = (msg[4] & 0x40) == 0x40;

		b.append(" button7: " + button7_);

		button8_ = (msg[4] & 0x80) == 0x80;

		b.append(" button8: " + button8_);

		// dx, dy and wheel are one byte each at offsets 5, 6 and 7, read with the signed decoder,
		// while sampleBase at offsets 8 and 9 uses the unsigned one.
		dx_ = DecoderFactory.byteArrayToInt(msg, 5, 1);

		b.append(" dx: " + dx_);

		dy_ = DecoderFactory.byteArrayToInt(msg, 6, 1);

		b.append(" dy: " + dy_);

		wheel_ = DecoderFactory.byteArrayToInt(msg, 7, 1);

		b.append(" wheel: " + wheel_);

		sampleBase_ = DecoderFactory.byteArrayToUnsignedInt(msg, 8, 2);

		b.append(" sampleBase: " + sampleBase_);

		// Seven two-byte signed values follow from offset 10 to 23 in the order ax, ay, az, rx,
		// ry, rz, rt, each starting two bytes after the one before.
		ax_ = DecoderFactory.byteArrayToInt(msg, 10, 2);

		b.append(" ax: " + ax_);

		ay_ = DecoderFactory.byteArrayToInt(msg, 12, 2);

		b.append(" ay: " + ay_);

		az_ = DecoderFactory.byteArrayToInt(msg, 14, 2);

		b.append(" az: " + az_);

		rx_ = DecoderFactory.byteArrayToInt(msg, 16, 2);

		b.append(" rx: " + rx_);

		ry_ = DecoderFactory.byteArrayToInt(msg, 18, 2);

		b.append(" ry: " + ry_);

		rz_ = DecoderFactory.byteArrayToInt(msg, 20, 2);

		b.append(" rz: " + rz_);

		rt_ = DecoderFactory.byteArrayToInt(msg, 22, 2);

		b.append(" rt: " + rt_);

		// cmd at offsets 24 and 25 is read unsigned, between the signed rt and mx fields.
		cmd_ = DecoderFactory.byteArrayToUnsignedInt(msg, 24, 2);

		b.append(" cmd: " + cmd_);

		// mx, my and mz start at offsets 26, 28 and 30, two signed bytes each.
		mx_ = DecoderFactory.byteArrayToInt(msg, 26, 2);

		b.append(" mx: " + mx_);

		my_ = DecoderFactory.byteArrayToInt(msg, 28, 2);

		b.append(" my: " + my_);

		mz_ = DecoderFactory.byteArrayToInt(msg, 30, 2);

		b.append(" mz: " + mz_);

		// This last field spans offsets 32 to 35, so a full decode needs msg to hold at least 36
		// bytes.
		reserved_ = DecoderFactory.byteArrayToUnsignedInt(msg, 32, 4);

		b.append(" reserved: " + reserved_);

		b.append("\n");
		// The text is assigned only after every field has been read, so toDetailedString shows all
		// fields from one message together.
		detailedString_ = b.toString();
	}
}
