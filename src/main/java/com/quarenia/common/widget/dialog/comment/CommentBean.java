/*
 * Holds one top-level comment as the comment list uses it: the author, the text, the creation time
 * in seconds, the like state and count, the pin flag and the reply total, plus the replies loaded
 * so far and how many of them are shown. Flags are stored as 0/1 ints, and only isLiked and
 * setLiked turn them into booleans.
 */
package com.quarenia.common.widget.dialog.comment;

import com.quarenia.common.model.LevelInfo;
import com.quarenia.common.utils.TimeUtil;

import java.util.Date;
import java.util.List;

/**
 * Top-level comment with its replies; isLiked is kept as 0 or 1 and exposed as a boolean.
 */
public class CommentBean {
    private String id;
    private String avatar;        // 用户头像
    private String userId;        // 用户id
    private String nickname;
    private String content;
    private long createdAt;      // 创建时间戳秒数
    private int isLiked;      //是否点赞 0 没点赞 1 点赞
    private long likeNum;      //点赞数量
    private String avatar_frame;    // 头像框
    private int top;      //是否置顶 0 否 1 是
    private int childCount;      //回复总数
    private List<CommentChildBean> list;      //已加载的回复
    //当前展开显示的回复条数
    private int showRepCount;
    //用户标签等级
    private LevelInfo levelInfo;
    //评论所在页面类型
    private String commentType;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    /**
     * Seconds become milliseconds in long arithmetic before formatting, so a createdAt of 90
     * becomes new Date(90000).
     */
    public String getCreatedAtStr() {
        return TimeUtil.getTimeFormatText(new Date(1000 * createdAt));
    }

    /**
     * Any stored value other than 1 reads as not liked.
     */
    public boolean isLiked() {
        return isLiked == 1;
    }

    public void setLiked(boolean liked) {
        isLiked = liked ? 1 : 0;
    }

    public long getLikedNum() {
        return likeNum;
    }

    /**
     * This sets only the count, so a like toggle has to call both setLiked and this to keep the
     * two in step.
     */
    public void setLikedNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * There is no setter, so this total stays as received even when replies are added to list, and
     * it can differ from list.size().
     */
    public int getChildCount() {
        return childCount;
    }

    public List<CommentChildBean> getList() {
        return list;
    }

    public void setList(List<CommentChildBean> list) {
        this.list = list;
    }

    public int getShowRepCount() {
        return showRepCount;
    }

    /**
     * The value is stored as given, with no check against the size of list.
     */
    public void setShowRepCount(int showRepCount) {
        this.showRepCount = showRepCount;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
