/*
 * Declares a Retrofit interface for video comments: paged comment and reply lists, publishing
 * comments and replies, removing or pinning a comment, and the collect call. Each method returns
 * an RxJava Observable, so the request runs only when it is subscribed to. Most calls send
 * form-encoded POST bodies, and getCommentListNew sends a GET with query parameters.
 */
package com.quarenia.common.network.api

import com.quarenia.common.model.BeanSVComment
import com.quarenia.common.model.EventUnlike
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesList
import com.quarenia.common.widget.dialog.comment.BeanComment
import com.quarenia.common.widget.dialog.comment.CommentBean
import com.quarenia.common.widget.dialog.comment.CommentChildBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getSVComment and getCommentList post to the same path with the same fields and differ only in
 * the bean the reply is parsed into. getCommentListNew sends the Kotlin parameters videoId,
 * pageCount and pageIndex as the query keys mediaMid, pageSize and pageNo.
 */
interface CommentApiService {

    /**
     * 获取SV视频评论
     */
    @FormUrlEncoded
    @POST("/api/comment/v2/findCommentByPrePage")
    fun getSVComment(
        @Field("videoId") videoId: String,
        @Field("pageCount") pageCount: Int,
        @Field("pageIndex") pageIndex: Int
    ): Observable<BeanSVComment>

    /**
     * Posts to the collect endpoint, and type is forwarded unchanged, so the server decides what
     * each value means.
     */
    @FormUrlEncoded
    @POST("/api/media/addCollect")
    fun unLikeOrUnCollections(
        @Field("videoId") videoId: String,
        @Field("type") type: Int,
        @Field("familyId") familyId: String
    ): Observable<EventUnlike>

    /**
     * The reply is parsed into BaseResponses of CommentBean, the same bean type getCommentListNew
     * returns in its records.
     */
    @FormUrlEncoded
    @POST("/api/comment/v2/publishComment")
    fun sendCommentVideo(
        @Field("videoId") videoId: String,
        @Field("txt") txt: String,
        @Field("familyId") familyId: String
    ): Observable<BaseResponses<CommentBean>>

    /**
     * A reply names its targets in three separate form fields, replyId, commentId and toUserId,
     * sent together with the text and familyId.
     */
    @FormUrlEncoded
    @POST("/api/comment/replyComment")
    fun sendReplyComment(
        @Field("replyId") replyId: String,
        @Field("commentId") commentId: String,
        @Field("txt") txt: String,
        @Field("toUserId") toUserId: String,
        @Field("familyId") familyId: String
    ): Observable<BaseResponses<CommentChildBean>>

    /**
     * 获取回复的评论列表
     */
    @FormUrlEncoded
    @POST("/api/comment/replyCommentByPage")
    fun getReplyCommentList(
        @Field("commentId") commentId: String,
        @Field("pageCount") pageCount: Int,
        @Field("pageIndex") pageIndex: Int
    ): Observable<BeanComment>

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("/api/comment/v2/findCommentByPrePage")
    fun getCommentList(@Field("videoId") videoId: String,
                       @Field("pageCount") pageCount: Int,
                       @Field("pageIndex") pageIndex: Int): Observable<BeanComment>
    /**
     * 获取评论列表
     */
    @GET("/api_v2/media/getMediaCommentPageList")
    fun getCommentListNew(@Query("mediaMid") videoId: String,
                       @Query("pageSize") pageCount: Int,
                       @Query("pageNo") pageIndex: Int): Observable<BaseResponsesList<CommentBean>>


    @FormUrlEncoded
    @POST("/api/comment/removeComment")
    fun deleteComment(
        @Field("comment_id") comment_id: String,
        @Field("mid") mid: String,
        @Field("child_id") child_Id: String
    ): Observable<BaseResponse>

    /**
     * Uses the same comment_id and mid keys as deleteComment, and the integer type is passed
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("/api/comment/topComment")
    fun topComment(
        @Field("comment_id") comment_id: String,
        @Field("mid") mid: String,
        @Field("type") type: Int
    ): Observable<BaseResponse>
}
