/*
 * Share details for a moment: the shared ids, a mutable count and an optional sharing user.
 */
package com.branotia.shots.video.module.family.model

import java.util.ArrayList

data class ShareContent(
    val shareIds: ArrayList<String>,
    var count: Int,
    val shareUser: ShareUser?
)
