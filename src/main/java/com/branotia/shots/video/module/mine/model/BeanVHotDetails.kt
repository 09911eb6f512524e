/*
 * Holds one order record as plain data classes: the order's own fields, with nested Content for
 * its counts and Detail for the video it concerns.
 */
package com.branotia.shots.video.module.mine.model

data class BeanVHotDetails(var actionStatus:Int,
                           var amount:Int,
    var content:Content,
    var createdAt:String,
    var detail:Detail,
    var extra:String,
    var orderCode:String
){
    data class Content(
            var commentNum: Int,
            var deliveryCompletion:String,
            var followerNum:Int,
            var homeWatchNum:Int,
            var likeNum:Int,
            var shareNum:Int,
            var time:String,
            var totalInteraction:Int,
            var watchNum:Int)

    /**
     * Detail's id is an Int, while BeanVideoBase keeps its id as a String.
     */
    data class Detail(var coverImage:String,var id:Int,var nickname:String,var title:String)
}
