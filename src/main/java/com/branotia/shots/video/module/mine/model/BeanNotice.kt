/*
 * Models one named notification switch stored as a YES/NO string that can be flipped in place.
 */
package com.branotia.shots.video.module.mine.model

import java.util.Locale

data class BeanNotice(
    val name: String,
    val key: String,
    var value: String?,
) {
    fun isTitle(): Boolean {
        return key.isEmpty() && this.value.isNullOrEmpty()
    }

    fun updateValue(){
        // The check is case-sensitive, so null or lowercase yes becomes YES.
        value = if (value == "YES") "NO" else "YES"
    }

    fun setOff(){
        value = "NO"
    }

    fun getStatus(): Boolean{
        return value?.uppercase(Locale.getDefault())  == "YES"
    }
}
