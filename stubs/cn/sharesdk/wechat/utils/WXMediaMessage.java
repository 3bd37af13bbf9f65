// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): a message WeChat hands to the
// app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
