package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's message (the SDK is not served): a media object with its title,
 * description and thumbnail.
 */
public class WXMediaMessage {

    /** The content of a message: text, image or web page. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
