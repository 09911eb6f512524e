// Replacement for the Hyphenate (EaseMob) IM SDK's EMGroupReadAck: a read receipt of a group message.
package com.hyphenate.chat;

public class EMGroupReadAck {
    private final String msgId;
    private final String from;

    public EMGroupReadAck(String msgId, String from) {
        this.msgId = msgId;
        this.from = from;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }
}
