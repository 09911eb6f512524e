/*
 * Holds one video entry as the app shows it: media links, author, counters, and the viewer's
 * follow and like state, plus fields kept outside the data-class properties. Screens read counters
 * through the string helpers, which show a label in place of a zero count and format other counts
 * with Utils.getFormatExp. Likes are changed through setLikeStatus so the count and the status
 * move together. The object passes between components as a Parcelable, so writeToParcel and
 * CREATOR must handle the same fields in the same order; localUrl and feature are not carried
 * across.
 */
package com.branotia.shots.video.module.mine.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.quarenia.common.utils.Utils

/**
 * The primary constructor is what equals, hashCode, copy and toString see, so the extra body
 * fields below never affect equality and are dropped by copy().
 */
data class UserVideoInfo(
    val id: String,
    val url: String,
    val size: String,
    val title: String,
    val avatar: String?,
    val nickname: String,
    var authorId: String = "",
    val duration: String,
    val friendIds: String?,
    var coverImage: String,
    val watchMode: Int = UserVideoType.VIDEO_SMALL,
    var shareNum: Int = 0,
    var commentNum: Int = 0,
    val watchedTime: Int = 0,
    var collectedNum: Int = 0,
    var followStatus: Int,
    var likeStatus: Int,
    val status: Int = 0,
    var downloadUrl: String?,
    var source_recall: ArrayList<String>? = null,
    var avatar_frame: String? = "",             //头像框
    var hotStatus: Int = 0, //2是热门
    var rec_version: String? = null,
    var width: Int? = null, //视频宽度
    var height: Int? = null // 视频高度
) : Parcelable {

    // Path of a local copy of the video, played in place of url while the file exists; not parcelled.
    var localUrl: String? = null

    // Badge text of a featured video in topic lists; empty hides the badge. Not parcelled.
    var feature: String? = null

    // Upload time as the server words it, shown on family moments.
    var releaseTime: String? = null

    // Coins received as gifts; grows locally as gifts are sent.
    var rewardCoins: Int = 0

    // Whether the author accepts gifts, and whether a gift may carry a reply comment.
    var isAllowReward: Boolean = true
    var isAllowRewardComment: Boolean = false

    /**
     * Zero shows the "Gift" label; any other value, including a negative one, goes through
     * Utils.getFormatExp.
     */
    val rewardCoinsStr: String
        get() = if (rewardCoins == 0) "Gift" else Utils.getFormatExp(rewardCoins)

    /**
     * The full form, with the fields kept outside the data properties: the upload page builds its
     * local placeholder this way (allowReward and allowRewardComment are 1 for yes).
     */
    constructor(
        id: String, url: String, size: String, title: String, avatar: String?, nickname: String,
        authorId: String, duration: String, friendIds: String?, coverImage: String, watchMode: Int,
        shareNum: Int, commentNum: Int, watchedTime: Int, collectedNum: Int, followStatus: Int,
        likeStatus: Int, status: Int, downloadUrl: String?, source_recall: ArrayList<String>?,
        avatar_frame: String?, hotStatus: Int, rec_version: String?, width: Int?, height: Int?,
        releaseTime: String?, feature: String?, allowReward: Int, allowRewardComment: Int,
        rewardCoins: Int, localUrl: String?
    ) : this(
        id, url, size, title, avatar, nickname, authorId, duration, friendIds, coverImage, watchMode,
        shareNum, commentNum, watchedTime, collectedNum, followStatus, likeStatus, status, downloadUrl,
        source_recall, avatar_frame, hotStatus, rec_version, width, height
    ) {
        this.releaseTime = releaseTime
        this.feature = feature
        // Any value other than 1, including 0 or 2, leaves the flag false.
        this.isAllowReward = allowReward == 1
        this.isAllowRewardComment = allowRewardComment == 1
        this.rewardCoins = rewardCoins
        this.localUrl = localUrl
    }

    /**
     * Any nonzero value, including an unexpected one, counts as followed here.
     */
    fun isFollowed(): Boolean {
        // 0 means not followed; 1 (followed) and 2 (each follows the other) count as followed.
        return followStatus != 0
    }

    /**
     * Small and horizontal are told apart only by watchMode, so a mode other than 1 or 0 is
     * neither.
     */
    fun isSmallVideo(): Boolean {
        return watchMode == UserVideoType.VIDEO_SMALL
    }

    fun isHorizontal(): Boolean {
        return watchMode == UserVideoType.VIDEO_SHORT
    }

    /**
     * likeStatus 1 is the only value that counts, so this reads the same flag that setLikeStatus
     * writes.
     */
    fun isCollected(): Boolean {
        return likeStatus == 1
    }

    fun isVHot(): Boolean {
        return hotStatus == 2
    }

    /**
     * The count is changed locally and not re-read from the server, so calling this twice with
     * true adds 2 to collectedNum.
     */
    fun setLikeStatus(isLike:Boolean) {
        if (isLike){
            collectedNum++
            likeStatus = 1
        }else {
            collectedNum--
            if (collectedNum < 0) {
                collectedNum = 0
            }
            likeStatus = 0
        }
    }
    fun getShareNumStr(): String {
        return if (shareNum == 0) "Share" else Utils.getFormatExp(shareNum)
    }

    fun getLikeNumStr(): String {
        // This checks <= 0, unlike the other helpers, so a negative count also shows "Like".
        return if (collectedNum <= 0) "Like" else Utils.getFormatExp(collectedNum)
    }

    val convertCollectedNumber: String
        get() = Utils.getFormatExp(collectedNum)

    fun getCommentNumStr(): String {
        return if (commentNum == 0) "Comment" else Utils.getFormatExp(commentNum)
    }

    val convertWatchedNumber: String
        get() = Utils.getFormatExp(watchedTime)

    /**
     * The result is in milliseconds and is 0 when the text is empty, "0" or unparsable.
     */
    fun getDurationLong(): Long {
        var durationL = 0
        try {
            if (duration.contains(":")) {
                // Only the first two parts are used, so "2:05" gives (2*60+5)*1000 = 125000, and
                // "1:02:03" is read as 1 minute 2 seconds.
                val arr = duration.split(":")
                val min = Integer.parseInt(arr[0])
                val sec = Integer.parseInt(arr[1])
                durationL = (min * 60 + sec) * 1000
            } else {
                if (!duration.isEmpty() && duration != "0") {
                    // A plain number is taken as seconds: "90" gives 90000.
                    durationL = Integer.parseInt(duration) * 1000
                }
            }
        } catch (e: Exception) {
            // unparsable duration is treated as 0
        }
        return durationL.toLong()
    }

    fun getDownLoadUrl(): String? {
        // TextUtils.isEmpty is true for null as well as "", so either case falls back to the play
        // url.
        return if (TextUtils.isEmpty(downloadUrl)) {
            url
        } else {
            downloadUrl
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format; createFromParcel must read the fields back in
     * exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id);
        parcel.writeString(url);
        parcel.writeString(size);
        parcel.writeString(title);
        parcel.writeString(avatar);
        parcel.writeString(nickname);
        parcel.writeString(authorId);
        parcel.writeString(duration);
        parcel.writeString(friendIds);
        parcel.writeString(coverImage);
        parcel.writeInt(watchMode);
        parcel.writeInt(shareNum);
        parcel.writeInt(commentNum);
        parcel.writeInt(watchedTime);
        parcel.writeInt(collectedNum);
        parcel.writeInt(followStatus)
        parcel.writeInt(likeStatus)
        parcel.writeInt(status);
        parcel.writeString(downloadUrl);
        // Nullable values are written as a 1/0 presence flag, followed by the value only when the
        // flag is 1. For the list, a size comes next and then each entry.
        if (source_recall != null) {
            parcel.writeInt(1);
            parcel.writeInt(source_recall!!.size);
            source_recall!!.forEach {
                parcel.writeString(it)
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(avatar_frame)
        parcel.writeInt(hotStatus)
        parcel.writeString(rec_version)
        if (width != null) {
            parcel.writeInt(1)
            parcel.writeInt(width!!);
        } else {
            parcel.writeInt(0);
        }
        if (height != null) {
            parcel.writeInt(1)
            parcel.writeInt(height!!);
        } else {
            parcel.writeInt(0);
        }
        // These body fields come after the constructor data, and createFromParcel reads them in
        // its apply block in the same order.
        parcel.writeString(releaseTime)
        parcel.writeInt(rewardCoins)
        parcel.writeInt(if (isAllowReward) 1 else 0)
        parcel.writeInt(if (isAllowRewardComment) 1 else 0)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<UserVideoInfo> {
        override fun createFromParcel(`in`: Parcel): UserVideoInfo {
            // The !! matches the non-null constructor parameters, so a null written for one of
            // these strings would throw here.
            val id = `in`.readString()!!
            val url = `in`.readString()!!
            val size = `in`.readString()!!
            val title = `in`.readString()!!
            val avatar = `in`.readString()
            val nickname = `in`.readString()!!
            val authorId = `in`.readString()!!
            val duration = `in`.readString()!!
            val friendIds = `in`.readString()
            val coverImage = `in`.readString()!!
            val watchMode = `in`.readInt()
            val shareNum = `in`.readInt()
            val commentNum = `in`.readInt()
            val watchedTime = `in`.readInt()
            val collectedNum = `in`.readInt()
            val followStatus = `in`.readInt()
            val likeStatus = `in`.readInt()
            val status = `in`.readInt()
            val downloadUrl = `in`.readString()
            var source_recall: ArrayList<String>? = null
            if (`in`.readInt() != 0) {
                var i = 0
                val k = `in`.readInt();
                source_recall = ArrayList(k)
                // The post-increment runs the loop exactly k times: i goes 0..k-1 before the test
                // fails.
                while (i++ < k) {
                    source_recall!!.add(`in`.readString()!!)
                }
            }
            val avatar_frame = `in`.readString()
            val hotStatus = `in`.readInt()
            val rec_version = `in`.readString()
            // Width and height are read back as one flag int and then the value only if the flag
            // was nonzero, mirroring writeToParcel.
            val show_w = if (`in`.readInt() != 0) {
                `in`.readInt();
            } else {
                null;
            }
            val show_h: Int? = if (`in`.readInt() != 0) {
                `in`.readInt();
            } else {
                null;
            }

            return UserVideoInfo(
                id,
                url,
                size,
                title,
                avatar,
                nickname,
                authorId,
                duration,
                friendIds,
                coverImage,
                watchMode,
                shareNum,
                commentNum,
                watchedTime,
                collectedNum,
                followStatus,
                likeStatus,
                status,
                downloadUrl,
                source_recall,
                avatar_frame,
                hotStatus,
                rec_version,
                show_w,
                show_h
            ).apply {
                // These reads must follow the constructor arguments, because the body fields were
                // written last. localUrl and feature keep their defaults of null.
                releaseTime = `in`.readString()
                rewardCoins = `in`.readInt()
                isAllowReward = `in`.readInt() != 0
                isAllowRewardComment = `in`.readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<UserVideoInfo?> {
            return arrayOfNulls(size)
        }

    }
}
