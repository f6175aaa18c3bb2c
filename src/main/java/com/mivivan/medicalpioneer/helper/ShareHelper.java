package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.listener.ShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a page of the app's mini program, or a web page, through WeChat.
 */
public class ShareHelper {

    public static void share(Context context, int iconRes, String title, String desc, String path) {
        shareContent(context, iconRes, title, desc, path);
    }

    public static void shareWebPage(Context context, int iconRes, String title, String desc, String path) {
        shareContent(context, iconRes, title, desc, path);
    }

    public static void shareContent(Context context, int iconRes, String title, String desc, String path) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.path = path;
        send(context, program, iconRes, title, desc, SendMessageToWX.Req.WXSceneSession);
    }

    public static void share(Context context, ShareListener.SharePlatform platform, int iconRes, String url, String title, String desc) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        send(context, page, iconRes, title, desc, platform == ShareListener.SharePlatform.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    private static void send(Context context, WXMediaMessage.IMediaObject object, int iconRes, String title, String desc, int scene) {
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = desc;
        message.setThumbImage(BitmapFactory.decodeResource(context.getResources(), iconRes));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id)).sendReq(req);
    }
}
