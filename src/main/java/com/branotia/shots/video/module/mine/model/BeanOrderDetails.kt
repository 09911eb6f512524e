/*
 * Holds an order's amount, creation time, code and id, plus a list of Detail entries that each
 * carry media fields and a nested Content of counters. The classes have no behaviour of their own,
 * and every property is a mutable var.
 */
package com.branotia.shots.video.module.mine.model

data class BeanOrderDetails(
    var amount: Int,
    var created_at: String,
    var orderCode: String,
    var detail: List<Detail>,
    var id: Int
){
    data class Detail(
        var actionStatus: Int,
        var content: Content,
        var coverImage: String,
        var id: Int,
        var mediaId: String,
        var nickname: String,
        var title: String,
        var extra: String,
        var url: String

    ){
        /**
         * Counters are mostly Int, but commentNum and deliveryCompletion are Strings, and
         * commentNum is the only nullable property here.
         */
        data class Content(
            var all: Int,
            var commentNum: String?,
            var current: Int,
            var followNum: Int,
            var homeWatchNum: Int,
            var likeNum: Int,
            var shareNum: Int,
            var time: Int,
            var watchNum: Int,
            var deliveryCompletion: String,
            var totalInteraction: Int

        )
    }
}
