/*
 * Describes the fields callers read from a video item: identity, media URLs, author details,
 * follow and collect flags, and counters. Each counter is offered as an int and as a ready-made
 * string, and only the share count has a setter.
 */
package com.branotia.shots.video.module.smallvideo;

public interface TypeVideoData {

    String getId();

    String getCoverImage();

    String getUrl();

    boolean isFollowed();

    int getFollowStatus();

    String getFriendIds();

    boolean isCollected();

    String getTitle();

    String getNickname();

    String getAuthorId();

    String getAvatar();

    String getDuration();

    boolean isSmallVideo();

    int getWatchedTimeNum();

    int getShareNum();

    void setShareNum(int shareNum);

    int getCommentNum();

    int getCollectedNum();

    String getWatchedTimeStr();

    String getCollectedNumStr();

    String getCommentNumStr();

    String getShareNumStr();
}
