/*
 * Holds one withdrawal account record as six immutable String fields.
 */
package com.branotia.shots.video.module.mine.model

data class BeanWithDraw(val id:String,val account:String,val realName:String,val idNo:String,val idFrontImg:String,val idBackImg:String)
