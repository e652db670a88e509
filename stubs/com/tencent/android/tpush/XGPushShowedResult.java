package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's record of a notification it has shown.
 */
public class XGPushShowedResult {

    private final long msgId;
    private final String title;
    private final String content;
    private final int actionType;
    private final String activity;

    XGPushShowedResult(long msgId, String title, String content, int actionType, String activity) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.actionType = actionType;
        this.activity = activity;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotificationActionType() {
        return actionType;
    }

    public String getActivity() {
        return activity;
    }
}
