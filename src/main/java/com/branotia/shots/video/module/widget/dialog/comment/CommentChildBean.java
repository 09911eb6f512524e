/*
 * Holds one reply shown under a comment: its text, author, the user it answers, an optional second
 * reply user, its parent comment id, like state and count, level info and avatar frame. Most
 * fields are plain get/set pairs. A few getters derive values: the second-based createdAt becomes
 * display text, the stored 0/1 like flag becomes a boolean, and the two reply user fields become a
 * flag for showing reply text.
 */
package com.branotia.shots.video.module.widget.dialog.comment;

import android.text.TextUtils;

import com.branotia.shots.video.module.home.model.LevelInfo;
import com.quarenia.common.utils.TimeUtil;

import java.util.Date;

public class CommentChildBean {

    private String content;
    private String id;

    private long createdAt;// 评论子条目创建时间
    private String avatar;// 评论子条目创建人头像
    private String nickname;// 评论子条目创建人昵称
    private String userId;// 当前子条目创建人编号
    private String toUserId;// 被回复人或评论人

    /**
     * 当回复子条目，回复人可能也是回复者，
     * 需要指定回复人的编号和昵称
     */
    private String replyUserId;// 回复人
    private String replyNickname;// 回复人昵称

    private String toNickname;// 被回复人或评论人昵称

    private String commentId;// 所属评论条目编号
    private boolean isShow;//是否显示全部

    private int isLiked; // 是否喜欢 0 否 1 是
    private long likeNum;// 喜欢数量
    private LevelInfo levelInfo;// 等级信息

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    private String avatar_frame;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Only a stored 1 reads as liked; 0 or any other value gives false, and setLiked writes back
     * exactly 1 or 0.
     */
    public boolean isLiked() {
        return isLiked == 1;
    }

    public void setLiked(boolean like) {
        this.isLiked = like ? 1 : 0;
    }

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

    /**
     * id, commentId and userId have getters but no setters in this class.
     */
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

    public void setToUserId(String commentUserId) {
        this.toUserId = commentUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToNickname() {
        return toNickname;
    }

    public String getCreatedAtStr() {
        // createdAt is taken as seconds and scaled to milliseconds for Date, e.g. 90 becomes 90000
        // ms, before TimeUtil formats it.
        return TimeUtil.getTimeFormatText(new Date(createdAt * 1000L));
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
     * TextUtils.isEmpty counts both null and "" as empty, so a set replyUserId with an empty
     * replyNickname still returns false; the result is a boxed Boolean.
     */
    public Boolean isShowReplyTxt() {
        return !TextUtils.isEmpty(replyUserId) && !TextUtils.isEmpty(replyNickname);
    }
}
