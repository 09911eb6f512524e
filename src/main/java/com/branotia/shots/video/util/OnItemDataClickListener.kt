/*
 * Callback for a click on a list item that passes the clicked view, its position and the item's
 * data of type T.
 */
package com.branotia.shots.video.util

import android.view.View

interface OnItemDataClickListener<T> {
    fun onItemDataClick(view: View, position: Int, data: T)
}
