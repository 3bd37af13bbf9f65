// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): app data carried in a WeChat
// message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
