/*
 * Holds shared constants for the live feature: a photo-picker request code, live status codes,
 * preference keys for the cover and title, and string keys for room data.
 */
package com.branotia.live.utils

object LiveConstants {

    const val CHOOSE_PHOTO_REQUEST_CODE = 0

    /**
     * Live status codes run from 1 to 4; none of them is 0.
     */
    const val LIVE_STATUS_LIVING = 1
    const val LIVE_STATUS_STOP = 2
    const val LIVE_STATUS_CLOSE = 3
    const val LIVE_STATUS_LEAVE = 4

    const val SP_LIVE_COVER = "live_cover"
    const val SP_LIVE_TITLE = "live_title"

    //live
    const val KEY_ROOM_ID = "room_id"
    const val KEY_ROOM_NAME = "room_name"
    const val KEY_LIVE_RESULT = "extra_live_result"
    const val KEY_ROOM_OWNER_ID = "room_owner_id"
    const val KEY_ROOM_OWNER_NAME = "room_owner_name"
    const val KEY_IS_ROOM_OWNER = "is_room_owner"

}
