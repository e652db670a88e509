package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's record of a clicked push (see XGPushManager).
 */
public class XGPushClickedResult {
}
