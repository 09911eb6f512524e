/*
 * Tracks a logged-in user's daily online time in seconds, kept through SpUtils under two uid-based
 * keys: the start of the current counting span (epoch millis) and the total counted so far.
 * setFirstOpenAppTime runs at open, then onResume and onPause alternate. Each pause folds the span
 * since the start into the total via getOnLineTime and moves the start to now. Each resume moves
 * the start to now, so paused time is not counted. The total is cleared once the start falls
 * before the latest 05:00 boundary.
 */
package com.branotia.shots.video.util

import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils
import org.joda.time.DateTime

/**
 * 在线时长 管理
 */
object OnLineTimeUtil {

    /**
     * Hour used for every day boundary in this object; each boundary also zeroes minutes, seconds
     * and millis, giving exactly 05:00:00.000.
     */
    val resetTime = 5   //5点开始统计是否需要重置
    /**
     * Guards onPause and onResume so a repeated call of the same kind does nothing;
     * setFirstOpenAppTime and onResume set 0, onPause sets -1.
     */
    var status = -1   //-1 onPause状态  0 firstOpen/onResume状态

    fun setFirstOpenAppTime() {
        LogUtils.me("setFirstOpenAppTime")
        if (!UserModel.getInstance().isLogin) return
        showLog(0)
        status = 0
        var startTime = SpUtils.get("onLine_time_start_" + UserModel.getInstance().userUid, 0L) as Long
        val onlineTime = SpUtils.get("onLine_time_" + UserModel.getInstance().userUid, 0L) as Long
        val startTime1 = DateTime(startTime)
        // A zero total means nothing is counted yet, so only a fresh start is stored and the day
        // checks are skipped.
        if (onlineTime == 0L) {
            SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
            SpUtils.put("onLine_time_" + UserModel.getInstance().userUid, 0L)
            LogUtils.me("startTime1==" + DateTime.now())
            return
        }
        if (startTime == 0L) {
            SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
        } else {
            // Example: at 08:00 a start at yesterday 23:00 is before today's 05:00, so the total
            // is cleared. At 03:00 the same start is after yesterday's 05:00, so the total is
            // kept.
            if (DateTime.now().hourOfDay >= resetTime) {
                if (startTime1.isBefore(DateTime.now().withHourOfDay(resetTime).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0))) {
                    SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
                    SpUtils.put("onLine_time_" + UserModel.getInstance().userUid, 0L)
                    LogUtils.me("startTime2==" + DateTime.now())
                }
            } else {
                if (startTime1.isBefore(DateTime.now().minusDays(1).withHourOfDay(resetTime).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0))) {
                    SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
                    SpUtils.put("onLine_time_" + UserModel.getInstance().userUid, 0L)
                    LogUtils.me("startTime3==" + DateTime.now())
                }
            }
        }
        // Reached on every path that did not return early, so the start becomes now even when the
        // total was kept; time since the old start is not added.
        SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
    }

    fun onPause() {
        LogUtils.me("onPause")
        // status becomes -1 before the start check, so a pause with no stored start still counts
        // as paused.
        if (status != -1 && UserModel.getInstance().isLogin) {
            status = -1
            LogUtils.me("onPause==" + DateTime.now())
            var startTime = SpUtils.get("onLine_time_start_" + UserModel.getInstance().userUid, 0L) as Long
            if (startTime == 0L) return // 未初始化过时长数据
            var onlineTime = getOnLineTime()
            SpUtils.put("onLine_time_" + UserModel.getInstance().userUid, onlineTime)
            // The start moves to now only after the total is saved, so the next getOnLineTime adds
            // only time after this pause.
            SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
            showLog(-1)
        }
    }

    fun getOnLineTime(): Long {
        LogUtils.me("getOnLineTime")
        val startTime = SpUtils.get("onLine_time_start_" + UserModel.getInstance().userUid, 0L)as Long
        LogUtils.me("OnLineTime:" + startTime)
        if (startTime == 0L) {
            return 0L
        }
        val preDate = DateTime(startTime)
        val postDate = DateTime.now()
        val thisDate = DateTime.now().withHourOfDay(resetTime).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)  // 设置当天 几点 的时间
        var onlineTime: Long
        showLog(1)
        LogUtils.e("OnLine", "getOnLine：preDate" + DateTime(preDate).toString("yyyy-MM-dd HH:mm:ss"))
        LogUtils.e("OnLine", "getOnLine：thisDate" + DateTime(thisDate).toString("yyyy-MM-dd HH:mm:ss"))
        LogUtils.e("OnLine", "getOnLine：dateNow" + DateTime(postDate).toString("yyyy-MM-dd HH:mm:ss"))
        // Start before today's 05:00 and now after it means only time since 05:00 counts. Example:
        // at 07:30 this gives |18000 - 27000| = 9000 seconds, which replaces the stored total
        // instead of adding to it; the start is left unchanged.
        if (preDate.isBefore(thisDate) && postDate.isAfter(thisDate)) {
            onlineTime = Math.abs(thisDate.secondOfDay - DateTime.now().secondOfDay).toLong()
            SpUtils.put("onLine_time_" + UserModel.getInstance().userUid, onlineTime)
        } else {
            var onlineTime1 = SpUtils.get("onLine_time_" + UserModel.getInstance().userUid, 0L)as Long
            // Times are kept in seconds, so start 10:00, now 10:30 and a stored 600 give 600 +
            // 1800 = 2400. The full dates are compared, so a span past midnight is counted as elapsed.
            onlineTime = onlineTime1 + (DateTime.now().millis - preDate.millis) / 1000
        }
        return onlineTime
    }

    fun onResume() {
        LogUtils.me("onResume")
        if (status != 0 && UserModel.getInstance().isLogin) {
            status = 0
            var startTime = SpUtils.get("onLine_time_start_" + UserModel.getInstance().userUid, 0L)as Long
            if (startTime > 0) {
                val preDate = DateTime(startTime)
                val thisDate = DateTime.now().withHourOfDay(resetTime).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)  // 设置当天 几点 的时间
                LogUtils.e("OnLine", "onResume：preDate" + DateTime(preDate).toString("yyyy-MM-dd HH:mm:ss"))
                LogUtils.e("OnLine", "onResume：thisDate" + DateTime(thisDate).toString("yyyy-MM-dd HH:mm:ss"))
                // Before 05:00, the day began at yesterday's 05:00, so only a stored start before
                // that clears the total.
                if (preDate.isBefore(if (DateTime.now().hourOfDay >= resetTime) thisDate else thisDate.minusDays(1))) {
                    SpUtils.put("onLine_time_" + UserModel.getInstance().userUid, 0L)
                }
            }
            LogUtils.me("onResume==" + DateTime.now())
            // Setting the start to now means the time spent paused, since onPause stored its
            // start, is not counted.
            SpUtils.put("onLine_time_start_" + UserModel.getInstance().userUid, System.currentTimeMillis())
            showLog(2)
        }
    }

    /**
     * The parameter shadows the status field and only picks the label; the stored total and start
     * are then logged.
     */
    fun showLog(status: Int) {
        when (status) {
            -1 -> LogUtils.e("OnLine", "onPause")
            0 -> LogUtils.e("OnLine", "FirstOpen")
            1 -> LogUtils.e("OnLine", "getOnLineTime")
            2 -> LogUtils.e("OnLine", "onResume")
        }
        var onlineTime1 = SpUtils.get("onLine_time_" + UserModel.getInstance().userUid, 0L)as Long
        var startTime1 = SpUtils.get("onLine_time_start_" + UserModel.getInstance().userUid, 0L)as Long
        LogUtils.e("OnLine", "onlineTime：" + onlineTime1)
        if (startTime1 == 0L) {
            LogUtils.e("OnLine", "startTime：" + 0L)
        } else {
            LogUtils.e("OnLine", "startTime：" + DateTime(startTime1).toString("yyyy-MM-dd HH:mm:ss"))
        }
        LogUtils.e("OnLine", "nowTime：" + DateTime.now().toString("yyyy-MM-dd HH:mm:ss"))
        LogUtils.e("OnLine", "\n")
    }
}
