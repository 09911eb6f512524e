/*
 * Parameters for a give-gift request; only resourceId can be reassigned after creation.
 */
package com.quarenia.common.widget.dialog.gift.data

data class DataGiveGiftRequestParams(
    val type: String,
    val toUserId: String,
    var resourceId: String,
)
