/*
 * Builds analytics event payloads for a video and social app. Each static method fills one
 * org.json object with a fixed event_id, event_name and event_code, adds the caller's fields, and
 * stamps the current time in epoch milliseconds under ts. Nearly all of them return that object as
 * the only element of a new JSONArray; installReferrer and videoBuffering return the bare object.
 * The methods share no state, so they can be called in any order, and each call builds a new
 * structure. Exceptions raised while building are caught and printed, so the caller still gets a
 * result, though it may be empty or partial.
 */
package com.branotia.dataplatform.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static builders and no fields. Every event_id is written as a quoted string, not a
 * number, so consumers must read it as text. All keys are lower snake_case except playCount in
 * videoEnd.
 */
public class CTParamUtils {

    /**
     * Emits the app-start event and stores ctid under the key type, not under ctid. A null ctid
     * leaves type out, because org.json drops a key put with a null value. Example: startApp("x")
     * gives one object with event_id "1000", event_code "start", type "x", and ts from Joda's
     * DateTime.now().
     */
    public static JSONArray startApp(String ctid) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1000");
            object.put("event_name", "启动");
            object.put("event_code", "start");
            object.put("type", ctid);
            // ts is read while this builder runs, so it records when this method was called.
            object.put("ts", DateTime.now().getMillis());
            // Appending is the last step inside the try, so an exception before it leaves the
            // returned array empty rather than holding a partial event. Every array-returning
            // builder below keeps this order.
            jsonArray.put(object);
        } catch (Exception e) {
            // Failures are printed and swallowed. A caller can only tell that the event was
            // dropped by checking whether the array's length is zero.
            e.printStackTrace();
        }
        // A new array is returned on every call, with one element on success and none on failure.
        return jsonArray;
    }

    /**
     * Has the same field layout as startApp, including ctid under type. Only event_id "1001",
     * event_name and event_code "stop" differ.
     */
    public static JSONArray stopApp(String ctid) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1001");
            object.put("event_name", "退出");
            object.put("event_code", "stop");
            object.put("type", ctid);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    /**
     * 页面进入
     *
     * @param className 类名
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray startPage(String className, String whichPage) {
        // Page-enter event 1003. className and whichPage go in verbatim, and either one being null
        // removes its key. exitPage writes the same two fields under event_id 1032.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1003");
            object.put("event_name", "页面进入");
            object.put("event_code", "page_enter");
            object.put("class_name", className);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 页面退出
     *
     * @param className 类名
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray exitPage(String className, String whichPage) {
        // Same layout as startPage with event_id "1032" and event_code page_exit. Keep the two in
        // step when adding page fields.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1032");
            object.put("event_name", "页面退出");
            object.put("event_code", "page_exit");
            object.put("class_name", className);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 注册
     *
     * @param uid 注册成功的id
     * @return data json array
     */
    public static JSONArray registerUser(String uid) {
        // register_style is fixed to mobile on every call; no parameter can change it.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1004");
            object.put("event_name", "注册");
            object.put("event_code", "register");
            object.put("register_style", "mobile");
            object.put("uid", uid);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 视频播放
     *
     * @param videoId        视频id
     * @param authorId       作者id
     * @param videoOriginUrl 视频原地址
     * @param videoPlayUrl   视频的播放地址
     * @param videoResource  视频来源
     * @param whichPage      所在页面
     * @return data json array
     */
    public static JSONArray videoPlay(String videoId,
                                      String authorId,
                                      String videoOriginUrl,
                                      String videoPlayUrl,
                                      String videoResource,
                                      String whichPage) {
        // All six arguments are copied as given, with no empty check, unlike the optional
        // source_recall and rec_version in videoEnd. A null argument simply has no key in the
        // output.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1005");
            object.put("event_name", "视频播放");
            object.put("event_code", "video_play");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("video_origin_url", videoOriginUrl);
            object.put("video_play_url", videoPlayUrl);
            object.put("video_resource", videoResource);
            object.put("which_page", whichPage);
            // ts is taken when this payload is built, so it marks the call time, not any time
            // inside the video.
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }




    /**
     * 播放完成
     *
     * @param videoId           视频id
     * @param authorId          作者id
     * @param playCount         播放完成次数
     * @param whichPage         所在页面
     * @param duration          视频总时长
     * @param playDuration      用户播放时长
     * @param sourceRecall      视频id列表
     * @param recVersion        推荐算法版本id
     * @return data json array
     */
    public static JSONArray videoEnd(String videoId,
                                     String authorId,
                                     int playCount,
                                     String whichPage,
                                     long duration,
                                     long playDuration,
                                     ArrayList<String> sourceRecall,
                                     String recVersion) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1007");
            object.put("event_name", "视频播放完成");
            object.put("event_code", "video_end");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            // The stored count is one more than the argument, so callers pass the number of
            // completions before this one. Example: playCount 2 is written as 3. At
            // Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
            object.put("playCount", playCount + 1);
            // duration and play_duration are longs written unchanged. Their unit is whatever the
            // caller measured in, because no conversion happens here.
            object.put("duration", duration);
            object.put("play_duration", playDuration);
            // source_recall is written only for a non-null, non-empty list. Gson turns the list
            // into JSON array text, which org.json then parses back. A list of "a" and "b"
            // therefore becomes a nested array of two strings rather than one quoted string.
            if (sourceRecall != null && sourceRecall.size() > 0) {
                object.put("source_recall", new JSONArray(new Gson().toJson(sourceRecall)));
            }
            // rec_version is skipped when null or empty, per TextUtils.isEmpty, so an empty string
            // never reaches the payload.
            if (!TextUtils.isEmpty(recVersion)) {
                object.put("rec_version", recVersion);
            }
            // which_page was already put above. This second put writes the same value, so the
            // object still holds a single which_page entry.
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 赞赏
     *
     * @param videoId   视频id
     * @param authorId  作者id
     * @param whichPage 所在页面
     * @param payType   支付类型
     * @param skuId     礼物id
     * @param skuCount  数量
     * @param price     价格
     * @return data json array
     */
    public static JSONArray giftToVideo(String videoId, String authorId,
                                        String whichPage,
                                        int payType,
                                        int skuId, int skuCount,
                                        int price) {
        // Gift event for a video. payType, skuId, skuCount and price are ints stored as JSON
        // numbers, and nothing is combined. Example: skuCount 3 and price 10 are written as 3 and
        // 10, with no total computed.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1008");
            object.put("event_name", "赞赏");
            object.put("author_id", authorId);
            object.put("event_code", "pay_video");
            object.put("video_id", videoId);
            object.put("which_page", whichPage);
            object.put("pay_type", payType);
            object.put("sku_id", skuId);
            object.put("sku_count", skuCount);
            object.put("price", price);
            object.put("which_page", whichPage);
            // The timestamp comes from System.currentTimeMillis here instead of Joda. Both give
            // epoch milliseconds, so this ts compares directly with the other events.
            object.put("ts", System.currentTimeMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 用户搜索
     *
     * @param searchValue 搜索内容
     * @return data json array
     */
    public static JSONArray userSearch(String searchValue) {
        // searchValue is stored verbatim, including empty text; only a null value drops
        // search_value.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1009");
            object.put("event_name", "用户搜索");
            object.put("event_code", "user_search");
            object.put("search_value", searchValue);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 关注up主
     *
     * @param authorId    作者id
     * @param whichPage   所在页面
     * @param sourceRecall 视频id列表
     * @param recVersion  推荐算法版本id
     * @return data json array
     */
    public static JSONArray followUp(String authorId,
                                     String whichPage,
                                     ArrayList<String> sourceRecall,
                                     String recVersion) {
        // Follow event with the same optional source_recall and rec_version handling as videoEnd.
        // It has no video_id and identifies only the author.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1010");
            object.put("event_name", "关注up主");
            object.put("event_code", "follow_up");
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            if (sourceRecall != null && sourceRecall.size() > 0) {
                object.put("source_recall", new JSONArray(new Gson().toJson(sourceRecall)));
            }
            if (!TextUtils.isEmpty(recVersion)) {
                object.put("rec_version", recVersion);
            }
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 评论视频
     *
     * @param videoId     视频id
     * @param authorId    作者id
     * @param whichPage   所在页面
     * @param sourceRecall 视频id列表
     * @param recVersion  推荐算法版本id
     * @return data json array
     */
    public static JSONArray commentVideo(String videoId,
                                         String authorId,
                                         String whichPage,
                                         ArrayList<String> sourceRecall,
                                         String recVersion) {
        // Same layout as likeVideo, including the optional recall fields. Only event_id 1011,
        // event_name and event_code comment_video differ.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1011");
            object.put("event_name", "评论视频");
            object.put("event_code", "comment_video");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            if (sourceRecall != null && sourceRecall.size() > 0) {
                object.put("source_recall", new JSONArray(new Gson().toJson(sourceRecall)));
            }
            if (!TextUtils.isEmpty(recVersion)) {
                object.put("rec_version", recVersion);
            }
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 分享视频
     *
     * @param videoId      视频id
     * @param authorId     视频作者id
     * @param whichPage    所在页面
     * @param shareChannel 分享渠道
     * @param sourceRecall 视频id列表
     * @param recVersion   推荐算法版本id
     * @param whichLocation 位置参数
     * @return data json array
     */
    public static JSONArray shareVideo(String videoId, String authorId,
                                       String whichPage,
                                       String shareChannel,
                                       ArrayList<String> sourceRecall,
                                       String recVersion,
                                       String whichLocation) {
        // Share event that adds share_channel and which_location to the likeVideo layout.
        // which_location has no emptiness check: a null value drops it and an empty string is
        // kept. rec_version and source_recall keep their explicit checks.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1012");
            object.put("event_name", "分享视频");
            object.put("event_code", "share_video");
            object.put("share_channel", shareChannel);
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            if (sourceRecall != null && sourceRecall.size() > 0) {
                object.put("source_recall", new JSONArray(new Gson().toJson(sourceRecall)));
            }
            if (!TextUtils.isEmpty(recVersion)) {
                object.put("rec_version", recVersion);
            }
            object.put("which_location", whichLocation);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 分享作者
     *
     * @param authorId    用户的id
     * @param shareChannel 分享渠道
     * @param whichPage   所在页面
     * @return data json array
     */
    public static JSONArray shareAuthor(String authorId,
                                        String shareChannel,
                                        String whichPage) {
        // Shares an author profile. It uses the same share_channel key as shareVideo but carries
        // no video or recall fields. which_page is put twice in a row with one value, leaving a
        // single entry.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1013");
            object.put("event_name", "分享主页");
            object.put("event_code", "share_author");
            object.put("share_channel", shareChannel);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 安装
     * @return data json array
     */
    public static JSONArray install() {
        // Install event with no caller data: only the three identifiers and ts.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1014");
            object.put("event_name", "安装");
            object.put("event_code", "install");
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点赞视频
     *
     * @param videoId     视频id
     * @param authorId     视频作者id
     * @param whichPage   所在页面
     * @param sourceRecall 视频id列表
     * @param recVersion  推荐算法版本id
     * @return data json array
     */
    public static JSONArray likeVideo(String videoId,
                                      String authorId,
                                      String whichPage,
                                      ArrayList<String> sourceRecall,
                                      String recVersion) {
        // Like event whose event_code is star_video. It uses the same star wording as star_comment
        // in commentStarClick.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1015");
            object.put("event_name", "点赞视频");
            object.put("event_code", "star_video");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            if (sourceRecall != null && sourceRecall.size() > 0) {
                object.put("source_recall", new JSONArray(new Gson().toJson(sourceRecall)));
            }
            if (!TextUtils.isEmpty(recVersion)) {
                object.put("rec_version", recVersion);
            }
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击评论按钮
     *
     * @param videoId     视频id
     * @param authorId    作者id
     * @param whichPage   所在页面
     * @return data json array
     */
    public static JSONArray commentCatClick(String videoId,
                                            String authorId,
                                            String whichPage) {
        // Event for a tap on the comment entry, with event_id 1024 and event_code
        // click_comment_label. It carries only video, author and page, with no recall fields.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1024");
            object.put("event_name", "查看评论");
            object.put("event_code", "click_comment_label");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击评论的点赞按钮
     *
     * @param commentId 评论的id
     * @param videoId   视频id
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray commentStarClick(String commentId, String videoId, String whichPage) {
        // Likes a comment rather than a video. comment_id and video_id are both stored, but no
        // author_id.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1025");
            object.put("event_name", "点赞评论");
            object.put("event_code", "star_comment");
            object.put("comment_id", commentId);
            object.put("video_id", videoId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击分享
     *
     * @param videoId   视频id
     * @param authorId  作者id
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray shareClick(String videoId,
                                       String authorId,
                                       String whichPage) {
        // Tap on share, separate from shareVideo. It has no share_channel; only video, author and
        // page are recorded under event_id 1026.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1026");
            object.put("event_name", "尝试分享");
            object.put("event_code", "click_share_label");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击音乐
     *
     * @param videoId   视频id
     * @param authorId  作者id
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray musicCat(String videoId,
                                     String authorId,
                                     String whichPage) {
        // Music tap. Only video_id, author_id and which_page are written, so the payload
        // identifies the video, not a track.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1027");
            object.put("event_name", "查看音乐");
            object.put("event_code", "click_video_music");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击关键词
     *
     * @param tagId     关键词
     * @param videoId   视频id
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray catHashtag(String tagId, String videoId, String whichPage) {
        // Tag tap. tagId goes under tag_id alongside video_id and which_page, with no author.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1028");
            object.put("event_name", "查看关键字");
            object.put("event_code", "click_video_tag");
            object.put("tag_id", tagId);
            object.put("video_id", videoId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击举报
     *
     * @param videoId   视频id
     * @param authorId  作者id
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray reportClick(String videoId, String authorId, String whichPage) {
        // Report tap with the same three fields as shareClick, under event_id 1029.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1029");
            object.put("event_name", "尝试举报");
            object.put("event_code", "click_report");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 点击不感兴趣
     * @return data json array
     */
    public static JSONArray notLikeClick(String videoId,
                                         String authorId,
                                         String whichPage) {
        // Not-interested event 1030. Its layout matches reportClick; only the identifiers differ.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1030");
            object.put("event_name", "不感兴趣");
            object.put("event_code", "not_interesting");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 下载视频
     * @param videoId   视频id
     * @param authorId  作者id
     * @param whichPage 所在页面
     * @return data json array
     */
    public static JSONArray videoDownload(String videoId, String authorId, String whichPage) {
        // Download event 1031 with the common video, author and page fields.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1031");
            object.put("event_name", "下载视频");
            object.put("event_code", "down_video");
            object.put("video_id", videoId);
            object.put("author_id", authorId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 获取渠道数据
     * @param type 获取结果
     * @param data 渠道数据
     * @param resultDesc 获取情况描述
     * @return data json object
     */
    public static JSONObject installReferrer(Boolean type, JSONObject data, String resultDesc) {
        // Returns the object itself, not an array. The object is created before the try, so after
        // an exception the caller gets whatever keys were written up to that point. type is a
        // boxed Boolean: null drops result, and otherwise it becomes JSON true or false.
        JSONObject object = new JSONObject();
        try {
            object.put("event_id", "1033");
            object.put("event_name", "安装来源");
            object.put("event_code", "install_referrer");
            object.put("result", type);
            object.put("result_desc", resultDesc);
            object.put("ts", DateTime.now().getMillis());
            // data is written last, after ts, and nested as a JSON object rather than flattened. A
            // null data leaves the key out.
            object.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 请求地址返回tokenValidator
     *
     * @param url url 完整请求地址
     * @param msg json提取字段tokenValidator
     * @return data json array
     */
    public static JSONArray error119(String url, String msg) {
        // Error event with event_id "119". event_code is the fixed text tokenValidator, while the
        // caller's url and msg are stored as given.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "119");
            object.put("url", url);
            object.put("event_name", "error119");
            object.put("event_code", "tokenValidator");
            object.put("msg", msg);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 获取cdn地址错误
     *
     * @param original_url      视频原地址
     * @param error_url         出错的地址
     * @return data json array
     */
    public static JSONArray errorCdn(String original_url, String error_url) {
        // CDN failure event. Both URLs are stored under keys that match the parameter names,
        // original_url and error_url.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "2001");
            object.put("event_name", "cdn加载错误");
            object.put("event_code", "cdn_error");
            object.put("original_url", original_url);
            object.put("error_url", error_url);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 视频缓存url非法
     * @param url  地址
     * @return data json array
     */
    public static JSONArray videoCacheUrlIllegal(String url) {
        // Flags a rejected cache URL under event_id 4001; only url and ts are sent.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "4001");
            object.put("event_name", "视频缓存url非法");
            object.put("event_code", "video_url_illegal");
            object.put("url", url);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 播放发生异常
     *
     * @param response          json
     * @param which_location    所在页面
     * @return data json array
     */
    public static JSONArray errorPlayVideo(String response, String which_location) {
        // which_location is written under two keys, which_location and which_page, with the same
        // value. The response text goes under json as a plain string and is not parsed.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "2002");
            object.put("event_name", "视频播放错误");
            object.put("event_code", "play_error");
            object.put("json", response);
            object.put("which_location", which_location);
            object.put("which_page", which_location);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 同款音乐上传失败
     *
     * @return data json array
     */
    public static JSONArray sameMusicUploadFail() {
        // Fixed event with no parameters; every call gives the same fields apart from ts.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "2003");
            object.put("event_name", "拍同款音乐上传失败");
            object.put("event_code", "upload_same_music_error");
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 上传视频到oss失败
     *
     * @param error_code          错误码
     * @param error_msg          错误信息
     * @return data json array
     */
    public static JSONArray videoUploadOssFail(String error_code, String error_msg) {
        // error_code is taken as a String, so numeric codes arrive as text in the payload.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "2005");
            object.put("event_name", "视频上传oss失败");
            object.put("event_code", "upload_video_oss_fail");
            object.put("error_code", error_code);
            object.put("error_msg", error_msg);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 视频缓存网速
     *
     * @param video_url          视频真实地址
     * @param speed_average       平均速度
     * @param speed_low           最低速度
     * @param speed_height        最高速度
     * @return data json array
     */
    public static JSONArray videoFirstSpeed(String video_url, int speed_average, int speed_low, int speed_height) {
        // Parameter order is average, low, high, so callers must pass the average second even
        // though it is written last. Values go in unchanged: low 100, high 900 and average 400
        // give speed_low 100, speed_height 900 and speed_average 400.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "2004");
            object.put("event_name", "视频缓存平均网速");
            object.put("event_code", "video_cache_speed");
            object.put("video_url", video_url);
            object.put("speed_low", speed_low);
            object.put("speed_height", speed_height);
            object.put("speed_average", speed_average);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 拉取remoteConfig结果
     *
     * @param success          isSuccess
     * @return data json array
     */
    public static JSONArray remoteConfigResult(boolean success) {
        // The boolean is sent as 1 or 0 rather than true or false. Example: success true gives
        // result 1.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "2007");
            object.put("event_name", "remote config拉取结果");
            object.put("event_code", "remote_config_result");
            object.put("result", success ? 1 : 0);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 视频缓冲情况
     *
     * @param videoId          视频id
     * @param cdnUrl          视频地址
     * @param res     缓冲情况
     * @return data json object
     */
    public static JSONObject videoBuffering(String videoId, String cdnUrl, List<Long> res) {
        // Returns the object directly. It is created before the try, so it survives a failure with
        // whatever keys were already set. Example: res of 120, 340 and 80 gives data as a
        // three-number array and count 3.
        JSONObject object = new JSONObject();
        try {
            object.put("event_id", "2008");
            object.put("event_name", "视频播放加载中");
            object.put("event_code", "video_play_status_buffering");
            // The list is put as a JSON array under "data". If res is null, "data" is removed, and
            // then res.size() below throws, which the catch absorbs. The returned object then has
            // video_id and cdn_url but no count and no ts.
            object.put("data", res == null ? null : new JSONArray(res));
            object.put("video_id", videoId);
            object.put("cdn_url", cdnUrl);
            object.put("count", res.size());
            object.put("ts", DateTime.now().getMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 点击Banner
     * @param type  类型
     * @param content 内容
     * @return data json array
     */
    public static JSONArray clickBanner(int type, JSONObject content) {
        // which_page is always the literal hashtag, whatever the caller's screen. content is
        // nested as a JSON object under link_content, and a null content drops that key.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1016");
            object.put("event_name", "点击Banner");
            object.put("event_code", "banner");
            object.put("link_type", type);
            object.put("link_content", content);
            object.put("which_page", "hashtag");
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 邀请活动钱包入口页面
     * @return data json array
     */
    public static JSONArray wallet_invite() {
        // Takes no parameters; which_page is fixed to invite_friend.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1017");
            object.put("event_name", "邀请活动钱包入口");
            object.put("event_code", "wallet_invite");
            object.put("which_page", "invite_friend");
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 分享家族
     * @param familyId 家族id
     * @param shareChannel 分享渠道
     * @param whichLocation 位置参数
     * @return data json array
     */
    public static JSONArray shareFamily(String familyId, String shareChannel, String whichLocation) {
        // Family share event. Unlike shareVideo it has which_location but no which_page.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1018");
            object.put("event_name", "分享家族");
            object.put("event_code", "share_family");
            object.put("share_channel", shareChannel);
            object.put("family_id", familyId);
            object.put("which_location", whichLocation);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 家族签到
     * @param familyId 家族id
     * @param whichLocation 位置参数
     * @return data json array
     */
    public static JSONArray signInFamily(String familyId, String whichLocation) {
        // whichLocation is written twice, as which_location and which_page, as in errorPlayVideo.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1019");
            object.put("event_name", "家族签到");
            object.put("event_code", "sign_in_family");
            object.put("family_id", familyId);
            object.put("which_location", whichLocation);
            object.put("which_page", whichLocation);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 分享下载
     * @param inviteUserId 邀请用户ID
     * @param videoId 视频id
     * @param familyId 家族id
     * @param userId 用户id
     * @param whichPage 位置参数
     * @return data json array
     */
    public static JSONArray shareInstall(String inviteUserId, String videoId, String familyId, String userId,  String whichPage) {

        // family_id, video_id and share_user_id are each optional and skipped when null or empty,
        // so one builder covers family, video and user shares. share_user_id is filled from
        // userId, not from inviteUserId.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1020");
            object.put("event_name", "分享下载");
            object.put("event_code", "share_install");
            if (!TextUtils.isEmpty(familyId)) {
                object.put("family_id", familyId);
            }
            if (!TextUtils.isEmpty(videoId)) {
                object.put("video_id", videoId);
            }
            if (!TextUtils.isEmpty(userId)) {
                object.put("share_user_id", userId);
            }
            // invite_user_id and which_page are written unconditionally. A null still drops them,
            // but an empty string is kept as empty text, unlike the three guarded fields.
            object.put("invite_user_id", inviteUserId);
            object.put("which_page", whichPage);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 缓存视频
     * @param url 缓存视频地址
     * @return data json array
     */
    public static JSONArray cacheVideo(String url) {
        // The url goes under cache_url, whereas videoCacheUrlIllegal uses the key url.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1021");
            object.put("event_name", "缓存视频");
            object.put("event_code", "cache_video");
            object.put("cache_url", url);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 进入家族详情页
     * @param familyId 家族id
     * @return data json array
     */
    public static JSONArray inFamilyDetails(String familyId) {
        // Entry to the family detail page. delayFamilyDetails reports the stay on the same page
        // under the same family_id key.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1022");
            object.put("event_name", "进入家族详情页");
            object.put("event_code", "in_family_details");
            object.put("family_id", familyId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 家族详情页停留时长
     * @param familyId 家族id
     * @param delayTime 停留时长
     * @param whichLocation 位置参数
     * @return data json array
     */
    public static JSONArray delayFamilyDetails(String familyId, long delayTime, String whichLocation) {
        // delayTime is a long written unchanged, so its unit is the caller's. which_location is
        // included but no which_page.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "1023");
            object.put("event_name", "家族详情页停留时长");
            object.put("event_code", "delay_family_details");
            object.put("family_id", familyId);
            object.put("delay_time", delayTime);
            object.put("which_location", whichLocation);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * 游戏进入
     * @param gameId 游戏id
     * @return data json array
     */
    public static JSONArray joinGame(String gameId) {
        // First of six game builders with event_ids 5001 to 5006. Each writes only game_id beside
        // the identifiers and ts, so they differ solely in event_id, event_name and event_code.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "5001");
            object.put("event_name", "游戏进入");
            object.put("event_code", "join_game");
            object.put("game_id", gameId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * 更换马匹
     * @param gameId 游戏id
     * @return data json array
     */
    public static JSONArray changeHorse(String gameId) {
        // Same game_id-only layout with event_code change_horse.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "5002");
            object.put("event_name", "更换马匹");
            object.put("event_code", "change_horse");
            object.put("game_id", gameId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     *  购买体力
     * @param gameId 游戏id
     * @return data json array
     */
    public static JSONArray payAp(String gameId) {
        // event_code pay_ap. No amount or price is recorded, only which game.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "5003");
            object.put("event_name", "购买体力");
            object.put("event_code", "pay_ap");
            object.put("game_id", gameId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * 分享游戏
     * @param gameId 游戏id
     * @return data json array
     */
    public static JSONArray shareGame(String gameId) {
        // Unlike shareVideo and shareFamily, no share_channel is recorded for a game share.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "5004");
            object.put("event_name", "分享游戏");
            object.put("event_code", "share_game");
            object.put("game_id", gameId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     *  游戏排行榜
     * @param gameId 游戏id
     * @return data json array
     */
    public static JSONArray gameRank(String gameId) {
        // Viewing the ranking; only the game is identified.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "5005");
            object.put("event_name", "游戏排行榜");
            object.put("event_code", "game_rank");
            object.put("game_id", gameId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     *  游戏通知进入
     * @param gameId 游戏id
     * @return data json array
     */
    public static JSONArray gameNotification(String gameId) {
        // Differs from joinGame only in event_id 5006, event_name and event_code
        // game_notification.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "5006");
            object.put("event_name", "游戏通知进入");
            object.put("event_code", "game_notification");
            object.put("game_id", gameId);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     *  更换ctid
     * @param old_ctid 旧的ctid
     * @param new_ctid 新的ctid
     * @return data json array
     */
    public static JSONArray changeCtid(String old_ctid, String new_ctid) {
        // Both values are stored side by side under old_ctid and new_ctid, and a null in either
        // drops its key. startApp and stopApp put the ctid under type instead.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("event_id", "3001");
            object.put("event_name", "更换ctid");
            object.put("event_code", "change_ctid");
            object.put("old_ctid", old_ctid);
            object.put("new_ctid", new_ctid);
            object.put("ts", DateTime.now().getMillis());
            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

}
