package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's record of a clicked (action type 0) or cleared (2) push
 * notification, read from the FEEDBACK broadcast by XGPushBaseReceiver (see XGPushManager).
 */
public class XGPushClickedResult {

    private final int actionType;
    private final String customContent;

    XGPushClickedResult(int actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public int getActionType() {
        return actionType;
    }

    /** The JSON the push carried for the screen it opens. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
