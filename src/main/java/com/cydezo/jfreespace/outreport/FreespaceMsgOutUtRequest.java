/*
 * Builds the unit-test request report: the caller sets device, test and params, and then getMsg
 * calls encodeV1, which packs each into one byte of an 8-byte report; encodeV0 and encodeV2 return
 * null, so only the FSP16x version yields bytes.
 */
package com.cydezo.jfreespace.outreport;

@SuppressWarnings("unused")
public class FreespaceMsgOutUtRequest extends HidOutMsg {

    public FreespaceMsgOutUtRequest() {
        super(HidOutMsgType.FREESPACE_MESSAGE_UTREQUEST);
    }

    public void setDest(int value) {}

    public void setDevice(int value) {
        device_ = value;
    }

    public void setTest(int value) {
        test_ = value;
    }

    /**
     * Copies into a fresh 4-slot array; shorter input leaves trailing zeros, and more than 4
     * elements throws.
     */
    public void setParams(int[] value) {
        params_ = new int[4];
        System.arraycopy(value, 0, params_, 0, value.length);
    }

    protected byte[] encodeV0() {
        return null;
    }

    protected byte[] encodeV1() {
        // Needs setParams first, since params_ starts null; each value keeps only its low byte, so
        // device 0x1234 sends 0x34.
        byte[] msg = new byte[8];
        msg[0] = 7; // msg_id
        msg[1] = 72;
        msg[2] = (byte)(((device_ >> 0) & 0xFF)); // device
        msg[3] = (byte)(((test_ >> 0) & 0xFF)); // test
        msg[4] = (byte)(((params_[0] >> 0) & 0xFF)); // params index 0
        msg[5] = (byte)(((params_[1] >> 0) & 0xFF)); // params index 1
        msg[6] = (byte)(((params_[2] >> 0) & 0xFF)); // params index 2
        msg[7] = (byte)(((params_[3] >> 0) & 0xFF)); // params index 3
        return msg;
    }

    protected byte[] encodeV2() {
        return null;
    }

    private int device_; // target device
    private int test_; // test to execute
    private int[] params_; // parameters indexed by test   
} // FreespaceMsgOutUtRequest
