/*
 * Builds a new RequestConfig for each server endpoint. Every factory formats a URL from baseUrl
 * plus a path, sets a method code when it differs from the default 0, and marks paginated lists.
 * Several endpoints share one path and differ only in method code. For example, the video-list
 * root is read with 0, created with 1 and deleted with 7, and watch records work the same way.
 * Each call returns a separate object, so changing a field such as retryLimit affects only that
 * request.
 */
package com.brasaren.leying.config;

public class RequestApi {

    /**
     * Public, mutable and read again at every factory call, so reassigning it changes only configs
     * built afterwards. It has no trailing slash because every path format begins with one.
     */
    public static String baseUrl = "https://api.videoapp.example/rest/1.0/videoapp";

    /**
     * Used as-is by getExtractJsConfig rather than being joined to baseUrl, so it names a separate
     * host.
     */
    public static String extractJsUrl = "http://play.chaojishipin.com/sarrs/extractjs";

    public static RequestConfig getQqAuthConfig() {
        RequestConfig config = new RequestConfig();
        // The three auth endpoints set method 0 explicitly, which matches the default.
        config.url = String.format("%s/users/auth/qq/", baseUrl);
        config.method = 0;
        return config;
    }

    public static RequestConfig getVideoListConfig(int id) {
        RequestConfig config = new RequestConfig();
        // %d formats the list id: id 42 gives "<baseUrl>/sns/video_list/42/". editVideoListConfig
        // builds the same URL with method 7.
        config.url = String.format("%s/sns/video_list/%d/", baseUrl, id);
        return config;
    }

    public static RequestConfig getUserTokenInfoConfig(String token) {
        RequestConfig config = new RequestConfig();
        // String.format inserts the token without URL encoding, so callers must pass a token that
        // is already valid as a path segment.
        config.url = String.format("%s/users/token/%s/info/", baseUrl, token);
        return config;
    }

    public static RequestConfig getVideoDetailConfig(String vid, String deviceId) {
        RequestConfig config;
        config = new RequestConfig();
        // The device id goes into the query string: vid "abc" and device id "d1" give
        // "<baseUrl>/video/abc/?device_id=d1".
        config.url = String.format("%s/video/%s/?device_id=%s", baseUrl, vid, deviceId);
        return config;
    }

    public static RequestConfig getWeiboAuthConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/users/auth/weibo/", baseUrl);
        config.method = 0;
        return config;
    }

    public static RequestConfig unfavourVideoListConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        // Unfavouring one list puts its id in the path and uses method 3. Unfavouring in bulk with
        // unfavourVideoListsConfig uses the bare favourite path with method 7.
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

    public static RequestConfig postVideoCommentConfig(String vid, String commentType) {
        RequestConfig config;
        config = new RequestConfig();
        // The comment type travels as a query parameter, inserted without encoding like vid.
        config.url = String.format("%s/video/%s/comment/?comment_type=%s", baseUrl, vid, commentType);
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


    public static RequestConfig removeVideoListVideoConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        // Removal names the list id in the path with method 3. Adding through
        // addVideoListVideoConfig posts to a path with no id.
        config.url = String.format("%s/sns/video_list/%d/video/", baseUrl, id);
        config.method = 3;
        return config;
    }

    public static RequestConfig getHomeVideoListConfig(String listType) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/home/?list_type=%s", baseUrl, listType);
        // Only this factory and getRecommendItemsConfig set paginated; every other config keeps
        // false.
        config.paginated = true;
        return config;
    }

    public static RequestConfig favourVideoListConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/favourite/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig editVideoListConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/%d/", baseUrl, id);
        // Same URL as getVideoListConfig; only the method code 7 tells the two apart.
        config.method = 7;
        return config;
    }

    public static RequestConfig getScheduleLinkConfig(String vid) {
        RequestConfig config;
        config = new RequestConfig();
        // Builds exactly the URL and method of getVideoScheduleLinkConfig, so either factory may
        // be used.
        config.url = String.format("%s/video/%s/schedule_link/", baseUrl, vid);
        return config;

    }

    public static RequestConfig getCategoriesConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/rec/categories/", baseUrl);
        return config;
    }

    public static RequestConfig getActivityConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        // The activity paths for a single activity, its register, location and reginfo have no
        // trailing slash. postActivityRegisterConfig adds one, so the register resource is written
        // two ways depending on method.
        config.url = String.format("%s/activity/%d", baseUrl, id);
        return config;

    }

    public static RequestConfig getVideoCommentListConfig(String vid) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/comment_list/", baseUrl, vid);
        return config;

    }

    public static RequestConfig getRecommendItemsConfig() {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/rec/items/", baseUrl);
        // Paginated, like the home video list.
        config.paginated = true;
        return config;
    }

    public static RequestConfig getVideoScheduleLinkConfig(String vid) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/video/%s/schedule_link/", baseUrl, vid);
        return config;
    }


    public static RequestConfig getActivityRegisterConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/activity/%d/register", baseUrl, id);
        return config;
    }

    public static RequestConfig createVideoListConfig() {
        RequestConfig config;
        config = new RequestConfig();
        // Method 1 on the list root creates a list. getCreatedVideoListsConfig reads the same root
        // with 0, and deleteVideoListsConfig uses 7.
        config.url = String.format("%s/sns/video_list/", baseUrl);
        config.method = 1;
        return config;
    }

    public static RequestConfig getActivityLocationConfig(int id) {
        RequestConfig config;
        config = new RequestConfig();
        config.url = String.format("%s/activity/%d/location", baseUrl, id);
        return config;

    }

    public static  RequestConfig getCreatedVideoListsConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/", baseUrl);
        return config;
    }

    public static RequestConfig getActivityRegInfoConfig(int id) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/%d/reginfo", baseUrl, id);
        return config;
    }

    public static RequestConfig getFavouriteVideoListsConfig() {

        RequestConfig config = new RequestConfig();
        // Read with the default method. favourVideoListConfig posts to this path, and
        // unfavourVideoListsConfig sends method 7 to it.
        config.url = String.format("%s/sns/video_list/favourite/", baseUrl);
        return config;
    }

    public static RequestConfig postActivityRegisterConfig(int id) {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/%d/register/", baseUrl, id);
        config.method = 1;
        return config;
    }

    public static RequestConfig getVideoListUpdateCountConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/update_count/", baseUrl);
        return config;
    }

    public static RequestConfig getRelatedVideoListConfig(int id) {
        RequestConfig config = new RequestConfig();
        // The id is formatted with %d, unlike the other /video/ paths that take a String vid, so
        // only a numeric id fits here.
        config.url = String.format("%s/video/%d/related_video_list/", baseUrl, id);
        return config;
    }

    public static RequestConfig deleteVideoListsConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/", baseUrl);
        config.method = 7;
        return config;
    }

    public static RequestConfig voteVideoCommentConfig(int commentId) {
        RequestConfig config = new RequestConfig();
        // The comment id sits between the fixed "comment" and "vote" segments and does not depend
        // on a video id.
        config.url = String.format("%s/video/comment/%d/vote/", baseUrl, commentId);
        config.method = 1;
        return config;
    }

    public static RequestConfig unfavourVideoListsConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/sns/video_list/favourite/", baseUrl);
        config.method = 7;
        return config;
    }

    public static RequestConfig saveCategoriesConfig() {
        RequestConfig config = new RequestConfig();
        // Same path as getCategoriesConfig; method 1 saves instead of reading.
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
        // The captcha request uses method 1 even though its name starts with "get".
        config.method = 1;
        return config;
    }

    public static RequestConfig getRegisteredActivitiesConfig() {
        RequestConfig config = new RequestConfig();
        config.url = String.format("%s/activity/register/", baseUrl);
        return config;
    }

    public static RequestConfig addVideoListVideoConfig() {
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

    public static RequestConfig deleteWatchRecordsConfig() {
        RequestConfig config = new RequestConfig();
        // The watch-records path takes three methods: 7 here deletes, 0 in
        // getWatchRecordsQueryConfig reads, and 1 in postWatchRecordsConfig saves.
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
        // Each of the three search URLs has no query part, so no search terms are added by these
        // factories.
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
        // The only config not built from baseUrl.
        requestConfig.url = extractJsUrl;

        return requestConfig;
    }
}
