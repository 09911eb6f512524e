/*
 * Pairs an integer privilege type with an integer count, both required.
 */
package com.branotia.shots.video.module.home.model

data class UpPrivilege(
    val privilegeType: Int,
    val num: Int
) {

}
