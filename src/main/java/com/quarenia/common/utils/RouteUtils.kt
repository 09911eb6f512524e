/*
 * Every entry point funnels into start, which picks a context, builds an explicit intent from a
 * class name and launches it; goToActivity passes cls.name, so real classes and the string
 * constants share one path. The web page receives its settings as one serializable WebPageEntity
 * under the "webpage_entity" key.
 */
package com.quarenia.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quarenia.common.base.BaseApplication
import com.quarenia.common.model.WebPageEntity

/**
 * 页面跳转：没有传入 context 时，从栈顶页面（没有则从应用）启动。
 * 公共模块不依赖 app 模块，登录页和网页按类名启动。
 */
object RouteUtils {

    private const val LOGIN_ACTIVITY = "com.branotia.shots.video.module.login.activity.LoginActivity"
    private const val WEB_PAGE_ACTIVITY = "com.branotia.shots.video.jsbridge.WebPageActivity"

    @JvmStatic
    @JvmOverloads
    fun goToActivity(context: Context?, cls: Class<*>, bundle: Bundle? = null) {
        start(context, cls.name, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun goToActivity(cls: Class<*>, bundle: Bundle? = null) {
        start(null, cls.name, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun go2LoginActivity(context: Context? = null) {
        start(context, LOGIN_ACTIVITY, null)
    }

    @JvmStatic
    fun goToWebActivity(context: Context, title: String?, url: String?, isShowTitleBar: Boolean, isDarkFontStatus: Boolean) {
        val webPageEntity = WebPageEntity().apply {
            this.title = title
            this.url = url
            this.isShowTitleBar = isShowTitleBar
            this.isDarkFont = isDarkFontStatus
        }
        start(context, WEB_PAGE_ACTIVITY, Bundle().apply { putSerializable("webpage_entity", webPageEntity) })
    }

    private fun start(context: Context?, className: String, bundle: Bundle?) {
        val from: Context = context ?: BaseApplication.instance().getTopActivity() ?: BaseApplication.instance()
        // setClassName takes the package from the starting context, so each class name must belong
        // to this application's package.
        val intent = Intent().setClassName(from, className)
        if (bundle != null) intent.putExtras(bundle)
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }
}
