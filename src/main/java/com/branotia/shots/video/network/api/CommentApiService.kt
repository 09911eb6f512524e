/*
 * Declares the Retrofit endpoints for short-video comments: paging top-level comments and replies,
 * publishing comments and replies, deleting and pinning comments, liking comments and collecting
 * videos. Each method is a form-encoded POST whose parameters are sent under their @Field names,
 * and each returns an RxJava Observable that emits the Gson-parsed response body once an
 * implementation is obtained from Retrofit's create.
 */
package com.branotia.shots.video.network.api

import com.quarenia.common.model.BeanSVComment
import com.quarenia.common.model.EventUnlike
import com.branotia.shots.video.module.widget.dialog.comment.BeanComment
import com.quarenia.common.widget.dialog.comment.CommentBean
import com.branotia.shots.video.module.widget.dialog.comment.CommentChildBean
import com.branotia.shots.video.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * getSVComment and getCommentList post identical fields to the same path and differ only in the
 * model the reply is parsed into, BeanSVComment or BeanComment. Paged calls take pageCount and
 * pageIndex. deleteComment and topComment identify a comment by comment_id plus mid, while the
 * other calls use camelCase commentId. The publishing calls return the created item wrapped in
 * BaseResponses, and both toggle calls return EventUnlike, driven by an Int status or type field.
 */
interface CommentApiService {

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/api/comment/removeComment")
    fun deleteComment(
        @Field("comment_id") comment_id: String,
        @Field("mid") mid: String,
        @Field("child_id") child_Id: String
    ): Observable<BaseResponse>

    /**
     * 获得短视频评论列表
     */
    @FormUrlEncoded
    @POST("/api/comment/v2/findCommentByPrePage")
    fun getSVComment(
        @Field("videoId") videoId: String,
        @Field("pageCount") pageCount: Int,
        @Field("pageIndex") pageIndex: Int
    ): Observable<BeanSVComment>


    /**
     * 获得短视频二级评论
     */
    @FormUrlEncoded
    @POST("/api/comment/replyCommentByPage")
    fun getReplyCommentList(
        @Field("commentId") commentId: String,
        @Field("pageCount") pageCount: Int,
        @Field("pageIndex") pageIndex: Int
    ): Observable<BeanComment>

    /**
     * 获得普通短视频评论列表
     */
    @FormUrlEncoded
    @POST("/api/comment/v2/findCommentByPrePage")
    fun getCommentList(
        @Field("videoId") videoId: String,
        @Field("pageCount") pageCount: Int,
        @Field("pageIndex") pageIndex: Int
    ): Observable<BeanComment>


    /**
     * 点赞或者取消点赞评论或二级评论
     */
    @FormUrlEncoded
    @POST("/api/comment/addLike")
    fun unLikeOrUnComment(
        @Field("isReply") isReply: Int,
        @Field("commentId") commentId: String,
        @Field("status") status: Int,
    ): Observable<EventUnlike>

    /**
     * 收藏或取消收藏短视频
     */
    @FormUrlEncoded
    @POST("/api/media/addCollect")
    fun unLikeOrUnCollections(
        @Field("videoId") videoId: String,
        @Field("type") type: Int,
        @Field("familyId") familyId: String,
    ): Observable<EventUnlike>

    /**
     * 评论短视频
     */
    @FormUrlEncoded
    @POST("/api/comment/v2/publishComment")
    fun sendCommentVideo(
        @Field("videoId") videoId: String,
        @Field("txt") txt: String,
        @Field("familyId") familyId: String,

        ): Observable<BaseResponses<CommentBean>>


    /**
     * 发送二级回复评论
     */
    @FormUrlEncoded
    @POST("/api/comment/replyComment")
    fun sendReplyComment(
        @Field("replyId") replyId: String,
        @Field("commentId") commentId: String,
        @Field("txt") txt: String,
        @Field("toUserId") toUserId: String,
        @Field("familyId") familyId: String,
    ): Observable<BaseResponses<CommentChildBean>>


    /**
     * 评论置顶
     */
    @FormUrlEncoded
    @POST("/api/comment/topComment")
    fun topComment(
        @Field("comment_id") comment_id: String,
        @Field("mid") mid: String,
        @Field("type") type: Int
    ): Observable<BaseResponse>

}
