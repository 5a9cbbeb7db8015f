/*
 * Shares a web link through the WeChat OpenSDK. shareWeb creates an API handle for the given app
 * id and stops with a toast if the app isn't installed. Otherwise it wraps the URL, title,
 * description and optional thumbnail in a webpage message and sends it to a chat or to the
 * timeline.
 */
package com.bradalio.jkt.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    public static void shareWeb(Context context, String appId, String webpageUrl, String
            title, String des, Bitmap bitmap, Boolean shareToSession) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId);
        //判断是否安装微信
        if(!msgApi.isWXAppInstalled()){
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        //链接
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl=webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        //标题
        msg.title = title;
        //详情
        msg.description = des;

        if (bitmap == null) {
            msg.thumbData = null;
        }else {
            // The thumbnail bytes come from MyUtils.bmpToByteArray; a null bitmap sends the
            // message with no thumbnail.
            byte[] thumbData = MyUtils.bmpToByteArray(bitmap, true);
            msg.thumbData = thumbData;
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        //true 分享给好友，false 分享到朋友圈
        if (shareToSession){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        msgApi.sendReq(req);
    }
}
