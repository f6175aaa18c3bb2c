/*
 * Wraps a mini-program page or a web page in a WeChat media message with a title, description and
 * drawable thumbnail. It sends the message through the shared API object. Every public method ends
 * in send, which only shows a toast when that object is not ready or WeChat is missing.
 */
package com.mivivan.medicalpioneer.helper;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.listener.ShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares to WeChat: a mini-program page (path) as a card, or a web page to a chat or the moments feed.
 */
public class ShareHelper {

	public static void share(Context context, int imgRes, String title, String desc, String path) {
		WXMiniProgramObject program = new WXMiniProgramObject();
		program.webpageUrl = context.getString(R.string.share_web_url);
		program.userName = context.getString(R.string.mini_program_id);
		program.path = path;
		// Mini-program pages always go to a chat, never to the moments feed.
		send(context, program, imgRes, title, desc, SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * shareContent and shareWebPage only call share with the same arguments, so both send a
	 * mini-program card too.
	 */
	public static void shareContent(Context context, int imgRes, String title, String desc, String path) {
		share(context, imgRes, title, desc, path);
	}

	public static void shareWebPage(Context context, int imgRes, String title, String desc, String path) {
		share(context, imgRes, title, desc, path);
	}

	public static void share(Context context, ShareListener.SharePlatform platform, int imgRes, String url, String title, String desc) {
		// Only WEIXIN_CIRCLE picks the timeline scene; every other platform value sends to a chat.
		send(context, new WXWebpageObject(url), imgRes, title, desc, platform == ShareListener.SharePlatform.WEIXIN_CIRCLE
				? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
	}

	private static void send(Context context, WXMediaMessage.IMediaObject object, int imgRes, String title, String desc, int scene) {
		// wxApi stays null until MedicalPioneerApplication.initThirdPartySdks has run. That
		// happens only once the stored agreement value is 1.
		IWXAPI api = MedicalPioneerApplication.wxApi;
		if (api == null || !api.isWXAppInstalled()) {
			ToastUtils.showShort(context, R.string.wechat_not_installed);
			return;
		}
		WXMediaMessage message = new WXMediaMessage(object);
		message.title = title;
		message.description = desc;
		// The thumbnail is decoded from imgRes at full size on the calling thread.
		message.setThumbImage(BitmapFactory.decodeResource(context.getResources(), imgRes));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id, so two sends in the same
		// millisecond share one id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		api.sendReq(req);
	}
}
