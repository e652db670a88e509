package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's text content (the SDK is not served).
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
