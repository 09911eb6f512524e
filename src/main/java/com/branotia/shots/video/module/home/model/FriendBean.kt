/*
 * Friend record in which only the nickname can be reassigned.
 */
package com.branotia.shots.video.module.home.model

data class FriendBean(val hashId:String, val userId:String, var nickname:String, val avatar:String,val followStatus:Int)
