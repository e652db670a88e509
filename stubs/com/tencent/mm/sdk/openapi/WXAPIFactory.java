package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat SDK's factory (the SDK is not served). The handle it makes looks for the
 * WeChat app among the installed packages and hands a request to it as an Intent carrying the
 * message; with no WeChat installed a request is refused.
 */
public final class WXAPIFactory {

    /** Package of the WeChat app. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** Action of the Intent a request is sent with. */
    public static final String ACTION_SEND = "com.tencent.mm.sdk.openapi.SEND";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredId;

            public boolean registerApp(String id) {
                registeredId = id;
                return isWXAppInstalled();
            }

            public boolean isWXAppInstalled() {
                return wechat(context) != null;
            }

            public int getWXAppSupportAPI() {
                PackageInfo info = wechat(context);
                return info == null ? 0 : info.versionCode;
            }

            public boolean sendReq(SendMessageToWX.Req req) {
                if (!isWXAppInstalled() || req == null || req.message == null) {
                    return false;
                }
                WXMediaMessage msg = req.message;
                Intent intent = new Intent(ACTION_SEND).setPackage(WECHAT_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("appId", registeredId == null ? appId : registeredId)
                        .putExtra("transaction", req.transaction)
                        .putExtra("scene", req.scene)
                        .putExtra("title", msg.title)
                        .putExtra("description", msg.description)
                        .putExtra("thumbData", msg.thumbData);
                if (msg.mediaObject instanceof WXWebpageObject) {
                    intent.putExtra("webpageUrl", ((WXWebpageObject) msg.mediaObject).webpageUrl);
                } else if (msg.mediaObject instanceof WXTextObject) {
                    intent.putExtra("text", ((WXTextObject) msg.mediaObject).text);
                } else if (msg.mediaObject instanceof WXImageObject) {
                    WXImageObject image = (WXImageObject) msg.mediaObject;
                    intent.putExtra("imagePath", image.imagePath).putExtra("imageData", image.imageData);
                }
                context.startActivity(intent);
                return true;
            }
        };
    }

    private static PackageInfo wechat(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private WXAPIFactory() {
    }
}
