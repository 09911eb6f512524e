/*
 * Holds one reply under a comment: its author, an optional reply target, the content, the like
 * state and level info, plus a few getters that derive display values. The like flag is stored as
 * an int but exposed as a boolean. The timestamp is stored in seconds and turned into formatted
 * text. isShowReplyTxt decides whether a reply-to label has both pieces it needs.
 */
package com.quarenia.common.widget.dialog.comment;

import android.text.TextUtils;

import com.quarenia.common.model.LevelInfo;
import com.quarenia.common.utils.TimeUtil;

import java.util.Date;

public class CommentChildBean {
    /**
     * id, commentId and userId have getters here but no setters.
     */
    private String id;
    private String commentId;
    private String avatar;        // 用户头像
    private String userId;        // 用户id
    private String toUserId;      // 回复人的userid
    private String nickname;
    private String toNickname;    // 回复人的昵称
    private long createdAt;      // 创建时间戳秒数
    private String replyUserId;
    private String replyNickname;
    private String content;
    private int isLiked;      //是否点赞 0 没点赞 1 点赞
    private long likeNum;      //点赞数量
    private String avatar_frame;    // 头像框
    //是否显示影藏回复的文案
    private boolean isShow;
    //用户标签等级
    private LevelInfo levelInfo;

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Only the value 1 counts as liked, so 0 or any other number reads as false.
     */
    public boolean isLiked() {
        return isLiked == 1;
    }

    /**
     * Writes back the 0/1 encoding used by the stored field.
     */
    public void setLiked(boolean liked) {
        isLiked = liked ? 1 : 0;
    }

    /**
     * The likeNum field is exposed under the name LikedNum by this getter and its setter.
     */
    public long getLikedNum() {
        return likeNum;
    }

    public void setLikedNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToNickname() {
        return toNickname;
    }

    /**
     * Seconds are multiplied by 1000 to give Date its milliseconds, e.g. 1,700,000,000 becomes
     * 1,700,000,000,000; createdAt is a long, so the product is computed in long.
     */
    public String getCreatedAtStr() {
        return TimeUtil.getTimeFormatText(new Date(1000 * createdAt));
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * True only when both the reply user id and the reply nickname are non-empty, with null
     * counting as empty; the boxed Boolean returned is never null.
     */
    public Boolean isShowReplyTxt() {
        return !TextUtils.isEmpty(replyUserId) && !TextUtils.isEmpty(replyNickname);
    }
}
