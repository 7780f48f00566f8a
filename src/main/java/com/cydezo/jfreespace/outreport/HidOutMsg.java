/*
 * Base for outgoing HID reports: each subclass fixes its message type in the constructor and
 * supplies three encoders, and getMsg picks one of them by protocol version.
 */
package com.cydezo.jfreespace.outreport;

import com.cydezo.jfreespace.inreport.DecoderFactory;

public abstract class HidOutMsg {
    protected HidOutMsg(HidOutMsgType msgType) {
        msgType_ = msgType;
    }

    /**
     * Returns null for an unmatched version or when the subclass has no encoding for that version,
     * so callers must check the result.
     */
    public byte[] getMsg(final DecoderFactory.HID_MESSAGE_VERSION hVer) {
        byte[] msg = null;

        switch (hVer) {
        case BOOTLOADER:
            msg = encodeV0();
            break;

        case FSP16x:
            msg = encodeV1();
            break;

        case FSP2xx:
            msg = encodeV2();
            break;

        default:
            break;
        }

        return msg;
    }

    public HidOutMsgType getMsgType() {
        return msgType_;
    }

    public abstract void setDest(int value);

    protected abstract byte[] encodeV0();

    protected abstract byte[] encodeV1();

    protected abstract byte[] encodeV2();

    private HidOutMsgType msgType_;
}
