package com.quarenia.common.utils.glide

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quarenia.common.base.BaseApplication
import com.quarenia.common.model.UserModel
import java.lang.ref.SoftReference
import java.net.URL

/**
 * Warms the caches for gift images, the user's level icon and gift SVGA effects, so that they show
 * at once when a gift is sent.
 */
object CacheImgUtils {

    /**
     * Soft references let parsed effects be freed under memory pressure. A cleared entry is simply
     * parsed again.
     */
    private val svgaCache = HashMap<String, SoftReference<SVGAVideoEntity>>()

    fun cacheImg(urls: List<String?>) {
        urls.filter { TextUtils.isEmpty(it).not() }.forEach {
            Glide.with(BaseApplication.instance()).load(it).preload()
        }
    }

    fun cacheLevelIcon() {
        cacheImg(listOf(UserModel.getInstance().levelIcon))
    }

    fun setSvgaList(urls: List<String?>) {
        // Only urls ending in .svga are parsed. The result is dropped, since the point is to fill
        // svgaCache.
        urls.filter { it?.endsWith(".svga") == true }.forEach { url ->
            cacheGiftEffect(url) {}
        }
    }

    /**
     * Gives the parsed effect at [url], from memory when it was parsed before, or null when it
     * can't be loaded.
     */
    fun cacheGiftEffect(url: String?, callback: (SVGAVideoEntity?) -> Unit) {
        if (TextUtils.isEmpty(url)) {
            callback(null)
            return
        }
        // url is non-empty here, so !! cannot fail.
        svgaCache[url!!]?.get()?.let {
            callback(it)
            return
        }
        try {
            SVGAParser(BaseApplication.instance()).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaCache[url] = SoftReference(videoItem)
                    callback(videoItem)
                }

                override fun onError() {
                    callback(null)
                }
            })
        } catch (e: Exception) {
            // URL throws for a malformed address. The caller still gets null.
            e.printStackTrace()
            callback(null)
        }
    }
}
