/*
 * Holds a user's level data and works out progress toward the next level, a text for that
 * progress, and icon colours split from a comma-separated string.
 */
package com.branotia.shots.video.module.mine.model

import android.text.TextUtils

data class MyLevelBean(
    val levelId:Int,//当前等级id
    val level:Int,//当前等级
    val levelIcon:String,//当前等级icon
    val iconColorRange:String,//icon颜色渐变区间
    val userLevelExp:Long,//用户当前等级经验值
    val levelExp:Long,//当前等级最低经验值
    val nextLevel:NextLevel,//下个等级
    val privilege:List<PrivilegeItem>,//特权
    val rules:Rules//等级规则
){
    /**
     * Gives progress within the current level: userLevelExp 150, levelExp 100 and next levelExp
     * 300 give 50/200 = 0.25.
     */
    fun getPercentage():Float{
       return (userLevelExp-levelExp).toFloat()/(nextLevel.levelExp-levelExp)
    }
    fun getPercentageText():String{
        return "Exp  ${userLevelExp-levelExp}/${nextLevel.levelExp-levelExp}"
    }

    fun getLevelBgColor():Array<String>?{
        return if (TextUtils.isEmpty(iconColorRange)){
            null
        }else{
            iconColorRange.split(",").toTypedArray()
        }
    }
}
