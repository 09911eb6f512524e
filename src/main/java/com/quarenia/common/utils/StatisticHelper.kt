package com.quarenia.common.utils

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarenia.common.base.BaseApplication
import org.json.JSONObject

/**
 * 点击和页面统计: every tracked click and page switch goes to the data platform as an EReport
 * "common" event.
 */
object StatisticHelper {

    /**
     * 点击: reports the clicked view's id name and the screen it sits on.
     */
    @JvmStatic
    fun viewOnClick(view: View?) {
        if (view == null) return
        // Views without an id report an empty view_id. Ids with no resource name fall back to the
        // number.
        val viewId = if (view.id == View.NO_ID) "" else try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            view.id.toString()
        }
        report(JSONObject().put("event_code", "click")
            .put("view_id", viewId)
            .put("class_name", view.context.javaClass.simpleName))
    }

    /**
     * 页面切换: reports the position of the page now selected.
     */
    @JvmStatic
    fun viewOnPageSelected(position: Int) {
        report(JSONObject().put("event_code", "page_selected").put("position", position))
    }

    /**
     * 埋点 (see EventAnnotation): reports the event code and its page; with sb the code is also
     * logged to FirebaseAnalytics.
     */
    @JvmStatic
    fun eventAnnotation(code: String, page: String, sb: Boolean) {
        report(JSONObject().put("event_code", code).put("which_page", page))
        // sb only adds the FirebaseAnalytics copy. The report above always goes out.
        if (sb) {
            FirebaseAnalytics.getInstance(BaseApplication.instance())
                .logEvent(code, Bundle().apply { putString("which_page", page) })
        }
    }

    private fun report(jsonObject: JSONObject) {
        // ts is the client time in ms, added to every event just before it is sent.
        jsonObject.put("ts", System.currentTimeMillis())
        EReport.reportEvent(EReport.EVENT_COMMON, jsonObject)
    }
}
