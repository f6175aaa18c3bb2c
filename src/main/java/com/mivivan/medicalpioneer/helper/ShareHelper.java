package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.listener.ShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat: a mini-program page by its path, or a web page by its URL.
 */
public class ShareHelper {
	public static void share(Context context, int icon, String title, String desc, String path) {
		WXMiniProgramObject program = new WXMiniProgramObject();
		program.webpageUrl = context.getString(R.string.share_fallback_url);
		program.userName = context.getString(R.string.wechat_mini_program_id);
		program.path = path;
		send(context, program, icon, title, desc, SendMessageToWX.Req.WXSceneSession);
	}

	public static void shareContent(Context context, int icon, String title, String desc, String path) {
		share(context, icon, title, desc, path);
	}

	public static void shareWebPage(Context context, int icon, String title, String desc, String path) {
		share(context, icon, title, desc, path);
	}

	public static void share(Context context, ShareListener.SharePlatform platform, int icon, String url, String title, String desc) {
		send(context, new WXWebpageObject(url), icon, title, desc, platform == ShareListener.SharePlatform.WEIXIN_CIRCLE
				? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
	}

	private static void send(Context context, WXMediaMessage.IMediaObject object, int icon, String title, String desc, int scene) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id), true);
		if (!api.isWXAppInstalled()) {
			ToastUtils.showCentered(context.getApplicationContext(), context.getString(R.string.wechat_not_installed));
			return;
		}
		WXMediaMessage message = new WXMediaMessage(object);
		message.title = title;
		message.description = desc;
		message.setThumbImage(BitmapFactory.decodeResource(context.getResources(), icon));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		api.sendReq(req);
	}
}
