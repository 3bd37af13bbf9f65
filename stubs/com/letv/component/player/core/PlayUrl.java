// Stand-in for the native player SDK (com.letv.component.player): a play address with its video
// id and stream type.
package com.letv.component.player.core;

public class PlayUrl {

    public enum StreamType {
        STREAM_TYPE_UNKNOWN
    }

    public long mVid;
    public String mUrl;
    public StreamType mStreamType;

    public void setVid(long vid) {
        mVid = vid;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setStreamType(StreamType streamType) {
        mStreamType = streamType;
    }
}
