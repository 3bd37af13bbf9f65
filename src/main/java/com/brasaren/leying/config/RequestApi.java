package com.brasaren.leying.config;

public class RequestApi {

    public static String baseUrl = "https://api.videoapp.example/rest/1.0/videoapp";

    public static String extractJsUrl = "http://play.chaojishipin.com/sarrs/extractjs";

    public static RequestConfig getQqAuthConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/users/auth/qq/", baseUrl);
        config.method = 0;
        return config;
    }

    public static RequestConfig getVideoListConfig(int id) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/%d/", baseUrl, id);
        return config;
    }

    public static RequestConfig getUserTokenInfoConfig(String token) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/users/token/%s/info/", baseUrl, token);
        return config;
    }

    public static RequestConfig getVideoDetailConfig(String keyword, String deviceHid) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/?device_id=%s", baseUrl, keyword, deviceHid);
        return config;
    }

    public static RequestConfig getWeiboAuthConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/users/auth/weibo/", baseUrl);
        config.method = 0;
        return config;
    }

    public static RequestConfig getFavouriteVideoListConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/favourite/%d/", baseUrl, id);
        config.method = 3;
        return config;
    }


    public static RequestConfig voteVideoConfig(String vid) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/vote/", baseUrl, vid);
        config.method = 1;
        return config;
    }

    public static RequestConfig getVideoCommentConfig(String keyword, String comment) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/comment/?comment_type=%s", baseUrl, keyword, comment);
        config.method = 1;
        return config;
    }

    public static RequestConfig getWeixinAuthConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/users/auth/weixin/", baseUrl);
        config.method = 0;
        return config;
    }


    public static RequestConfig getUserVideoListConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/%d/video/", baseUrl, id);
        config.method = 3;
        return config;
    }

    public static RequestConfig getHomeVideoListConfig(String keyword) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/home/?list_type=%s", baseUrl, keyword);
        config.paginated = true;
        return config;
    }

    public static RequestConfig getFavouriteListConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/favourite/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getVideoListByIdConfig(int i) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/%d/", baseUrl, i);
        config.method = 7;
        return config;
    }

    public static RequestConfig getScheduleLinkConfig(String scheduleId) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/schedule_link/", baseUrl, scheduleId);
        return config;

    }

    public static RequestConfig getCategoriesConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/rec/categories/", baseUrl);
        return config;
    }

    public static RequestConfig getActivityConfig(int i) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/activity/%d", baseUrl, i);
        return config;

    }

    public static RequestConfig getVideoCommentListConfig(String scheduleId) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/comment_list/", baseUrl, scheduleId);
        return config;

    }

    public static RequestConfig getRecommendItemsConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/rec/items/", baseUrl);
        config.paginated = true;
        return config;
    }

    public static RequestConfig getVideoScheduleLinkConfig(String keyword) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/schedule_link/", baseUrl, keyword);
        return config;
    }


    public static RequestConfig getActivityRegisterConfig(int i) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/activity/%d/register", baseUrl, i);
        return config;
    }

    public static RequestConfig getVideoListFeedConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getActivityLocationConfig(int i) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/activity/%d/location", baseUrl, i);
        return config;

    }

    public static  RequestConfig getVideoListRawConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/", baseUrl);
        return config;
    }

    public static RequestConfig getActivityRegInfoConfig(int i) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/%d/reginfo", baseUrl, i);
        return config;
    }

    public static RequestConfig getFavouriteListPlainConfig() {

        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/favourite/", baseUrl);
        return config;
    }

    public static RequestConfig postActivityRegisterConfig(int i) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/%d/register/", baseUrl, i);
        config.method = 1;
        return config;
    }

    public static RequestConfig getVideoListUpdateCountConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/update_count/", baseUrl);
        return config;
    }

    public static RequestConfig getRelatedVideoListConfig(int i) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/video/%d/related_video_list/", baseUrl, i);
        return config;
    }

    public static RequestConfig getVideoListSubscribeConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/", baseUrl);
        config.method = 7;
        return config;
    }

    public static RequestConfig voteVideoCommentConfig(int commentId) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/video/comment/%d/vote/", baseUrl, commentId);
        config.method = 1;
        return config;
    }

    public static RequestConfig getFavouriteListSubscribeConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/favourite/", baseUrl);
        config.method = 7;
        return config;
    }

    public static RequestConfig getCategoryListConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/rec/categories/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getActivityListConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/", baseUrl);
        return config;
    }

    public static RequestConfig getActivityCaptchaConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/captcha/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getActivityRegisterPathConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/register/", baseUrl);
        return config;
    }

    public static RequestConfig getVideoListVideoConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/video/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getFeedbackConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/app/feedback/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getWatchRecordsConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/video/watch/records/", baseUrl);
        config.method = 7;
        return config;
    }


    public static RequestConfig getWatchRecordsQueryConfig() {
        RequestConfig config = new RequestConfig();

        config.url = String.format("%s/video/watch/records/", baseUrl);

        return config;
    }

    public static RequestConfig postWatchRecordsConfig() {
        RequestConfig config = new RequestConfig();

        config.url = String.format("%s/video/watch/records/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getSearchSuggestConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.url = String.format("%s/search/suggest/", baseUrl);
        return requestConfig;
    }

    public static RequestConfig getSearchRelatedKeywordConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.url = String.format("%s/search/keyword/related/", baseUrl);

        return requestConfig;
    }

    public static RequestConfig getSearchItemsConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.url = String.format("%s/search/items/", baseUrl);

        return requestConfig;
    }

    public static RequestConfig getExtractJsConfig() {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.url = extractJsUrl;

        return requestConfig;
    }
}
