// Stand-in for the Umeng analytics SDK (com.umeng.analytics): the channel the events are counted
// under.
package com.umeng.analytics;

public class AnalyticsConfig {

    static String channel;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
