/*
 * Keeps a list of CDN hosts, read from BaseConfig on every access, and rewrites URLs on internal
 * hosts to an available external host. getCdn fetches the list from the server and stores it as
 * JSON in preferences. getCdnUrl and getUsableUrl choose hosts, while setNotUsableUrl and
 * setUsableUrl change the usable flag and timestamp on the shared list entries that later choices
 * read.
 */
package com.quarenia.common.utils

import com.google.gson.Gson
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.BeanCDN
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.api.GlobalApiService
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer

object GetCDN {

    /**
     * 动态获取CDN
     */
    @JvmStatic
    fun getCdn() {
        NetWorkManager.create(GlobalApiService::class.java).getCDN()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BeanCDN>() {
                override fun doOnNext(responses: BeanCDN) {
                    // Only a 200 response with at least one entry is saved; any other response
                    // leaves the stored value under cdnlist_default untouched.
                    if (responses.code == 200 && responses.data.size > 0) {
                        SpUtils.put("cdnlist_default", Gson().toJson(responses.data))
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("cdn", "动态获取CDN失败: ${t.message}")
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 判断是否是自身域名(有可能没有数据)
     */
    private fun isSelfDomain(url: String): Boolean {
        //为空，无需判断
        if (cdnList.isEmpty()) {
            return false
        }

        //判断是否是自身域名
        for (bean in cdnList) {
            // Matching is by URL prefix, and only against entries flagged isInternal == 1.
            if (bean.isInternal == 1) {
                val surl = bean.url
                if (url.startsWith(surl)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 地址转换
     */
    @Synchronized
    fun getCdnUrl(url: String): String {
        var newUrl = url

        //为空，无需判断
        if (cdnList.isEmpty()) {
            return newUrl
        }

        LogUtils.e("getCDN", "Start-Url=$newUrl")
        //自身域名转换
        if (isSelfDomain(url)) {
            // The host part comes from getUsableUrl and the rest from CutString.CutCdnUrl; URLs
            // not on an internal host are returned unchanged.
            newUrl = getUsableUrl() + CutString.CutCdnUrl(url)
            LogUtils.e("getCDN", "End-Url=$newUrl")
        }
        return newUrl
    }

    /**
     * The list is read fresh from BaseConfig on every access, so the flags set in this object live
     * on those shared bean objects.
     */
    val cdnList: List<BeanCDN.DataBean>
        get() = BaseConfig.instance.cdnList

    fun getUsableUrl(): String {
        //为空，无需判断
        if (cdnList.isEmpty()) {
            return "http://cdn-node.example";
        }

        for (bean in cdnList) {
            // Entries are scanned in list order. The first external entry that is usable wins, or
            // the first that has been unusable for more than 600000 ms (10 minutes), which is then
            // re-enabled. Example: if B was marked unusable 11 minutes ago and comes before usable
            // C, B is reset and returned.
            if (bean.isInternal == 0) {
                if (bean.usable == 1) {
                    return bean.url
                } else {
                    // 不可用超过 10 分钟后重新启用
                    if (System.currentTimeMillis() - bean.time > 600000L) {
                        bean.time = 0
                        bean.usable = 1
                        return bean.url
                    }
                }
            }
        }
        // With no external candidate, the first entry is returned even if it is internal or
        // unusable.
        return cdnList[0].url
    }

    fun setNotUsableUrl(url: String) {
        for (bean in cdnList) {
            val surl = bean.url
            // Every entry whose URL is a prefix of url is marked, internal ones included, and
            // timestamped for the 10-minute retry in getUsableUrl.
            if (url.startsWith(surl)) {
                bean.time = System.currentTimeMillis()
                bean.usable = 0
            }
        }
    }

    fun setUsableUrl(url: String) {
        for (bean in cdnList) {
            val surl = bean.url
            if (url.startsWith(surl)) {
                bean.time = 0
                bean.usable = 1
            }
        }
    }

    val maxRetryCount: Int
        /**
         * 计算可用的地址数量, 设置重试次数
         *
         * @return 重试次数
         */
        get() {
            var count = 0
            for (bean in cdnList) {
                // Only external entries count, so an empty list or an all-internal list gives 0
                // retries.
                if (bean.isInternal == 0) {
                    count++
                }
            }
            LogUtils.me("cdn-max-retry-count:$count")
            return count
        }

    fun hasUsableUrl(): Boolean {
        for (bean in cdnList) {
            // Any entry counts here, including internal ones.
            if (bean.usable == 1) {
                return true
            }
        }
        return false
    }

    val uploadDomain: String
        get() {
            // The first configured upload domain wins; the fixed host is used only when none is
            // configured.
            val domain = if (BaseConfig.instance.uploadDomain.isNotEmpty()) {
                BaseConfig.instance.uploadDomain[0]
            } else {
                "http://oss-ap-south-1.aliyuncs.com"
            }
            LogUtils.e("oss", "getUploadDomain: 上传节点 $domain")
            return domain
        }

}
