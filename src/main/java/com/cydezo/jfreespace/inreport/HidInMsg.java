package com.cydezo.jfreespace.inreport;

/**
 * An inbound report, decoded by the constructor of its FreespaceMsgIn* class.
 */
public interface HidInMsg {
    public HidInMsgType getMsgType();

    public String toDetailedString();

    public long getTimestamp();

    public void setTimestamp(long ts);
}
