package com.brinedor.helpr.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WeChatShareAssistant {
	
	/**
	 * WeChat app id
	 */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    
    /**
     * WeChat api
     */
    private IWXAPI api;
    
    /**
     * application context
     */
    Context context;
    
    /**
     * WeChat timeline supported
     */
    static final int TIMELINE_SUPPORT_VERSION = 0x21020001;
    
    /**
     *  thumb size for wechat
     */
    static final int THUMB_SIZE = 100;
    
    /**
     * get a WeChat shared assistant
     * @param context
     */
    public WeChatShareAssistant(Context context) {
    	
    	// create api
    	api =WXAPIFactory.createWXAPI(context, APP_ID);
    	// register to WeChat
    	api.registerApp(APP_ID);
    	this.context = context;
		
	}
    
    /**
     * Whether share to timeline is supported
     */
    public boolean isTimelineSupported(){
    	// WeChat reports the API level it supports, and timeline sharing needs at least
    	// TIMELINE_SUPPORT_VERSION.
    	int wxSdkVersion = api.getWXAppSupportAPI();
    	return wxSdkVersion >= TIMELINE_SUPPORT_VERSION;
    }
    
    /**
     * Is WeChat been installed on device?
     */
    public boolean isWeChatInstalled(){
    	return api.isWXAppInstalled();
    }
    
    public void shareImage(Bitmap image){
    	shareImage(image, false);
    }
    
    public void shareImageToTimeline(Bitmap image){
    	shareImage(image, true);
    }
    
    public boolean shareImageFile(String path, boolean toTimeline){
    	File f = new File(path);
    	boolean success = false;
    	// A missing file sends nothing, and the method returns false.
    	if(f.exists()){
    		// native image file object
    		WXImageObject wxImgObj = new WXImageObject();
    		wxImgObj.setImagePath(path);
    		// accompanied message, together with image
    		WXMediaMessage msg = new WXMediaMessage();
    		msg.mediaObject = wxImgObj;
    		// get a bitmap for the thumbnail
    		Bitmap image = BitmapFactory.decodeFile(path);
    		if(image == null){
    			return false;
    		}
    		// Keeps the aspect ratio at a fixed height of THUMB_SIZE, e.g. an 800x600 file gives a
    		// 133x100 thumbnail. A file that does not decode as an image returns false above.
    		Bitmap tn = Bitmap.createScaledBitmap(image, (int)(THUMB_SIZE * ((float)image.getWidth()/image.getHeight())), THUMB_SIZE, true);
    		// Passing true recycles tn once its bytes are taken, so tn must not be used after this
    		// line.
    		msg.thumbData = bitmapToPngBytes(tn, true);
    		// recycle bitmap after use
    		image.recycle();
    		SendMessageToWX.Req request = new SendMessageToWX.Req();
    		request.transaction = buildTransaction("img");
    		request.message = msg;
    		request.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    		
    		success=api.sendReq(request);
    		
    	}
    	 return success;
        
    }
    
    /**
     * share a bitmap to a chat or to the timeline
     * @param image
     * @param toTimeline
     */
    public void shareImage(Bitmap image, boolean toTimeline){
    	// native image file object
		WXImageObject wxImgObj = new WXImageObject(image);
		// accompanied message, together with image
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxImgObj;
		// get a bitmap for the thumbnail
		Bitmap tn = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
		// Only the thumbnail is recycled; the caller's bitmap stays wrapped in wxImgObj and must
		// stay valid until sendReq has run.
		msg.thumbData = bitmapToPngBytes(tn, tn != image);
		// send request
		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = buildTransaction("img");
		request.message = msg;
		request.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		
		// The result of sendReq is dropped here; shareImageFile and shareTextWithScene return it
		// instead.
		api.sendReq(request);
    	
    }
    
    /**
     * share text
     * @param text
     */
    public void shareText(String text){
        // native text 
        WXTextObject textObg = new WXTextObject();
        textObg.text=text;
        
        // accompanied message together with text
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObg;
        msg.description = text;
       
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        
        request.transaction = buildTransaction("text");
        request.message = msg;
        // Always goes to a chat; use shareTextWithScene to choose the timeline.
        request.scene = SendMessageToWX.Req.WXSceneSession;
        
        api.sendReq(request);
    }
    
    public boolean shareTextWithScene(String text, boolean toTimeline){
        // native text 
        WXTextObject textObg = new WXTextObject();
        textObg.text=text;
        
        // accompanied message together with text
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObg;
        msg.description = text;
       
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        
        request.transaction = buildTransaction("text");
        request.message = msg;
        request.scene = toTimeline? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        
        return api.sendReq(request);
    }
    
    /**
     * share a webpage link
     * @param webpageUrl
     * @param title
     * @param detail
     * @param thumbnail
     * @param isToTimeline
     */
    public boolean shareWebpage(String webpageUrl, String title, String detail, Bitmap thumbnail, boolean isToTimeline){
        
    	WXWebpageObject webpage = new WXWebpageObject();
    	webpage.webpageUrl=webpageUrl;
    	WXMediaMessage msg = new WXMediaMessage(webpage);
    	msg.title=title;
    	msg.description = detail;
    	if(thumbnail!=null){
    		// Passing false leaves the caller's thumbnail usable after sharing. Without a
    		// thumbnail, thumbData stays unset.
    		msg.thumbData=bitmapToPngBytes(thumbnail, false);
    	}
    	SendMessageToWX.Req request= new SendMessageToWX.Req();
    	request.transaction=buildTransaction("webpage");
    	request.message = msg;
    	//chose scene session or scene timeline(moment)
    	request.scene = isToTimeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
    	
    	return api.sendReq(request);
    }
    
    /**
     * build transaction for identifying
     * @param type
     */
    private String buildTransaction(final String type) {
		// The type is followed by the current milliseconds, so two requests of the same type in
		// the same millisecond get the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: (type + System.currentTimeMillis());
	}
    
    /**
     * compress a bitmap and output png bytes
     * @param bitmap
     * @param toRecycle
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean toRecycle){
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    	// Recycling is done only after compress has written every byte to baos, so the returned
    	// array is complete.
    	if(toRecycle)
    		bitmap.recycle();
    	byte[] bytes = baos.toByteArray();
    	try{
    		baos.close();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return bytes;
    }
}
