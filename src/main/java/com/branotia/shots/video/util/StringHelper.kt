/*
 * Wires click handling onto comment spans, and builds a map from @-mentioned names in a title to
 * author ids taken from a comma-separated list, where the nth name gets the nth id.
 */
package com.branotia.shots.video.util

import android.annotation.SuppressLint
import android.content.Context
import com.torrotor.emojiconview.span.CommentSpan
import com.branotia.shots.video.R
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.ToastUtils

object StringHelper {

    fun contentSpanClick(context:Context,sp: CommentSpan,getAuthorId:(name:String)->String?) {
        sp.setOnSpanClick(object : CommentSpan.OnSpanClick {
            override fun atClick(at: String) {
                // Drops the leading character of the mention; the trimmed name is looked up,
                // opening the author page if an id comes back or showing a toast if not.
                val substring = at.substring(1)
                LogUtils.e("tik","好友点击 name=$substring")
                getAuthorId(substring.trim())?.let {
                    Util.startAuthorPage(context,it)
                }?: ToastUtils.showSmallToast(context.getString(R.string.tik_cat_user))
            }

            override fun urlClick(url: String) {
            }

            override fun topicClick(topic: String) {
                Util.startToTopicPage(topic, context)
            }
        })
    }



    /**
     * 保存拆分好的id和name的键值对   带@的名称和id
     */
    @SuppressLint("LogNotTimber")
    fun splitAtAndSave(title: String?,authorIds:String?, mTopicWithAuthorIdMap:HashMap<String,String>) {
        if (authorIds.isNullOrEmpty()||title.isNullOrEmpty()||!title.contains("@")) return
        try {
            // Example: title "hi @Ann and @Bob!" gives "@Ann@Bob!", split into "", "Ann", "Bob!";
            // with ids "7,9" the map gets Ann=7 and Bob!=9. The built string always starts with @,
            // so the first piece is always empty and index - 1 never drops below 0 for a name.
            val strBuilder = StringBuilder()
            var atOK = false
            for (c in title.toCharArray()) {
                // 空格或退格结束当前@名称，等待下一个@
                if ((c == ' ') || (c == '\b')) {
                    atOK = false
                    continue
                }
                if (c == '@') {
                    atOK = true
                }
                if (atOK) {
                    strBuilder.append(c)
                }
            }
            val s = strBuilder.toString()
            val splitAt = s.split("@").toTypedArray()
            val ids = authorIds.split(",").toTypedArray()
            var index = 0
            for (i in 0..splitAt.size - 1) {
                // Empty pieces, as from "@@", are skipped but still use up an id position. More
                // names than ids throws at ids[index - 1], which is caught below, keeping the
                // pairs already added.
                if (splitAt[index] != "") {
                    LogUtils.i("tik", "新增一组[" + splitAt[i] + ":" + ids[index - 1] + "]")
                    mTopicWithAuthorIdMap[splitAt[index]] = ids[index - 1]
                }
                index++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
