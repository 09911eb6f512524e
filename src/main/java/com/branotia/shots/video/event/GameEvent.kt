package com.branotia.shots.video.event

//游戏更新状态监听
data class GameEvent(val gameId:Int, val gameUrl:String, var notificationType:Int)
