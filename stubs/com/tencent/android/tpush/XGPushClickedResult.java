package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's record of a clicked push (see XGPushManager).
 */
public class XGPushClickedResult {

    private String customContent;

    /** The JSON the push carried for the screen it opens. */
    public String getCustomContent() {
        return customContent;
    }
}
