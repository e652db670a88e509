package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's registration result; with no push server nothing registers.
 */
public class XGPushRegisterResult {
}
