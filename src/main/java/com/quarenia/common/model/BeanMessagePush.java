/*
 * A notification row built through its all-field constructor. Through the TypeMessage getTo
 * methods, code reads the sender's id, name, avatar, frame and text, with null strings turned into
 * empty ones. The seconds timestamp is scaled to milliseconds before TimeUtil formats it. isRead
 * is the only field with a setter, so a row can be marked read in place.
 */
package com.quarenia.common.model;

import com.quarenia.common.utils.TimeUtil;

import java.util.Date;

/**
 * System or comment notification row. type 1 is a video comment described by commentMsg, 2 a
 * user's action that opens their page, 4 the game entry, 0 and 3 go through linkType and
 * linkContent. createdAt is in seconds.
 */
public class BeanMessagePush implements TypeMessage {

    private String _id;
    private String avatar;
    private String nickname;
    private String message;
    private int type;
    private String actionUserId;
    private long createdAt;
    private int remove;
    private int linkType;
    private int isRead;
    private String avatar_frame;
    private CommentMsg commentMsg;
    private LinkContent linkContent;
    private String buttonText;
    private String title;
    private int notificationType;

    public BeanMessagePush(String _id, String avatar, String nickname, String message, int type,
                           String actionUserId, long createdAt, int remove, int linkType, int isRead,
                           String avatar_frame, CommentMsg commentMsg, LinkContent linkContent,
                           String buttonText, String title, int notificationType) {
        this._id = _id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.message = message;
        this.type = type;
        this.actionUserId = actionUserId;
        this.createdAt = createdAt;
        this.remove = remove;
        this.linkType = linkType;
        this.isRead = isRead;
        this.avatar_frame = avatar_frame;
        this.commentMsg = commentMsg;
        this.linkContent = linkContent;
        this.buttonText = buttonText;
        this.title = title;
        this.notificationType = notificationType;
    }

    public String get_id() {
        return _id;
    }

    public int getType() {
        return type;
    }

    public int getRemove() {
        return remove;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * Passed through as is, with no default substituted, unlike the getTo methods.
     */
    public LinkContent getLinkContent() {
        return linkContent;
    }

    /**
     * Passed through as is, so it can be null where the getTo methods would give an empty string.
     */
    public CommentMsg getCommentMsg() {
        return commentMsg;
    }

    /**
     * Can return null, since only the getTo methods replace null with an empty string.
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * Returns the raw int flag, not a boolean; it is the same value that getToIsRead returns.
     */
    public int isRead() {
        return isRead;
    }

    /**
     * Changing this alters what both isRead and getToIsRead return.
     */
    public void setRead(int isRead) {
        this.isRead = isRead;
    }

    public String getFormatTime() {
        // The product is computed as a long, so it cannot overflow an int. For example, createdAt
        // 1700000000 becomes 1700000000000 milliseconds.
        return TimeUtil.getTimeFormatText(new Date(createdAt * 1000));
    }

    @Override
    public String getToUserId() {
        // Null becomes an empty string so TypeMessage readers never receive null; the same holds
        // for name, avatar, message and frame below.
        return actionUserId == null ? "" : actionUserId;
    }

    @Override
    public String getToName() {
        return nickname == null ? "" : nickname;
    }

    @Override
    public String getToAvatar() {
        return avatar == null ? "" : avatar;
    }

    @Override
    public int getToIsRead() {
        return isRead;
    }

    @Override
    public String getToMessage() {
        return message == null ? "" : message;
    }

    @Override
    public String getToAvatarFrame() {
        return avatar_frame == null ? "" : avatar_frame;
    }

    /**
     * The comment a type 1 row is about, on the video mediaId with cover mediaUrl.
     */
    public static class CommentMsg {
        private String des;
        private String mediaId;
        private String commentId;
        private String mediaUrl;

        public String getDes() {
            return des;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
