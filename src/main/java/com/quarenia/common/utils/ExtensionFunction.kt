/*
 * Bundles app-wide Kotlin helpers: Gson and OkHttp conversions, comma-joining of lists, View and
 * EditText tweaks, lifecycle-bound coroutine launching, Glide image loading and display-metric
 * unit conversions. The helpers are mostly independent, but some build on others: getWidthByScreen
 * uses getScreenWidth and dp2px, and setDrawable uses the nullable Context.getDrawable overload,
 * which resolves drawables through BaseApplication.instance() rather than its receiver. Glide
 * loads are asynchronous, so results reach the ImageView or a callback later and are never
 * returned. The JSON helpers catch every Exception, log it and return null instead of throwing.
 */
package com.quarenia.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.cylaza.logger.Logger
import com.quarenia.common.R
import com.quarenia.common.base.BaseApplication
import com.quarenia.common.utils.glide.BitmapTarget
import com.quarenia.common.utils.glide.GlideUtils
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Writes to standard output; a null receiver prints the text "null".
 */
fun Any?.print() {
    print(toString())
}

fun Any?.println() {
    // Logs at verbose level under the tag "bzb"; a null receiver logs "null".
    Logger.v("bzb", toString())
}

/**
 * 颜色字符串转int颜色值
 */
fun String.conversionToColor() = Color.parseColor(this)

/**
 * json字符串转body给接口请求参数
 */
fun String.toRequestBodyByJson(): RequestBody {
    // Wraps the string's bytes as a request body labelled with a JSON media type, so the receiver
    // should already be serialized JSON.
    return this.toRequestBody("application/json;charset=UTF-8".toMediaType())
}

/*
 * json字符串转实体类
 * 成功：返回实体类
 * 失败：控制台打印报错信息-> JsonSyntaxException和JsonIOException，返回null
 */
fun <T> String.jsonToClass(t: Class<T>): T? {
    // Builds a new Gson on each call; any parse or IO exception is logged under the tag "json" and
    // turned into a null result.
    return try {
        val gson = Gson()
        gson.fromJson(this, t)
    } catch (e: Exception) {
        Log.e("json", "json转实体类出错: $e")
        null
    }
}

/**
 * Without the JvmName, this function and the extension above would both compile to
 * jsonToClass(String, Class) on the same file class and clash on the JVM.
 */
@JvmName("jsonStringToClass")
fun <T> jsonToClass(json: String, t: Class<T>): T? = json.jsonToClass(t)

/*
 * 实体类转json字符串
 * 成功：返回json字符串
 * 失败：null
 */
fun Any.toJson(): String? {
    return try {
        val gson = Gson()
        gson.toJson(this)
    } catch (e: Exception) {
        Log.e("json", "实体类转json出错: $e")
        null
    }
}

/**
 * 数字列表转string参数
 */
fun List<Int>.getStrWithIntList(): String {
    // Appends a comma after each number, then drops the last one, so [1, 2, 3] gives "1,2,3" and
    // an empty list gives "".
    val stringBuilder = StringBuilder()
    forEach {
        stringBuilder.append(it)
        stringBuilder.append(",")
    }
    if (stringBuilder.endsWith(",")) {
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
    }
    return stringBuilder.toString()
}

/**
 * String列表转string参数
 */
fun List<String>.getStrWithStringList(): String {
    // Same joining as for ints; elements are not escaped, so ["a,b", "c"] gives "a,b,c", which
    // cannot be split back into the original two items.
    val stringBuilder = StringBuilder()
    forEach {
        stringBuilder.append(it)
        stringBuilder.append(",")
    }
    if (stringBuilder.endsWith(",")) {
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
    }
    return stringBuilder.toString()
}

/**
 * rv中获取当前holder
 */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.getCurrentViewHolder(position: Int): T? {
    // Returns null when no holder is bound at that position; a holder of another type makes the
    // cast throw ClassCastException.
    return this.findViewHolderForAdapterPosition(position) as T?
}

/**
 * 设置view的margin
 */
fun View.setMargins(l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
    // Does nothing when the layout params are null or lack margins; requestLayout is needed so the
    // new margins take effect.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(l, t, r, b)
        requestLayout()
    }
}

/**
 * 获取当前edittext支持的最大长度
 */
fun EditText.getMaxLength(): Int {
    // Returns the max of the first LengthFilter found, or 0 when the EditText has no length
    // filter.
    var maxLength = 0
    for (filter in filters) {
        when (filter) {
            is InputFilter.LengthFilter -> {
                maxLength = filter.max
                break
            }
        }
    }
    return maxLength
}

/**
 * 模拟删除键功能
 */
fun EditText.deleteOnce() {
    val text = this.text.toString()
    // Text made only of whitespace counts as empty here, so no delete is sent.
    if (text.trim().isEmpty())
        return
    // Calls the view's key handlers directly with a down then up event, so deletion follows the
    // normal DEL handling at the cursor.
    onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    onKeyUp(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
}

/**
 * 设置MaxLength
 */
fun EditText.setMaxLength(maxLength: Int) {
    // Replaces every existing filter, so any other InputFilter set earlier is lost.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    // The block runs only while the fragment is at least RESUMED, suspends below that state and is
    // cancelled when the lifecycle is destroyed.
    this.lifecycleScope.launchWhenResumed(block)
}

fun Fragment.launchWhenCreated(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launchWhenCreated(block)
}

fun FragmentActivity.launchWhenCreated(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launchWhenCreated(block)
}

fun FragmentActivity.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launchWhenResumed(block)
}

/**
 * Although placeholder is nullable, passing null fails at the !! before any load starts; a radius
 * above 0 adds rounded corners after the center crop.
 */
fun ImageView.loadPortraitVideoCover(uri: String?, radius: Int = 0, placeholder: Int? = R.drawable.bg_video_default) {
    Glide.with(this)
        .load(uri)
        .error(placeholder!!)
        .placeholder(placeholder)
        .let { if (radius > 0) it.transform(CenterCrop(), RoundedCorners(radius)) else it.transform(CenterCrop()) }
        .into(this)
}

/**
 * 快速设置圆角图片
 */
fun ImageView.loadCornersImg(url: String?, errorId: Int = -1, placeholder: Int = -1, radius: Int = 0) {
    // Delegates every option to GlideUtils.loadImage, passing -1 defaults through unchanged.
    GlideUtils.loadImage(this.context, url, this, errorId, placeholder, radius, false, false)
}

/**
 * 展示头像
 */
fun ImageView.loadAvatar(url: String?, isCircle: Boolean = true, isChatAvatar: Boolean = false) {
    // Chat avatars fall back to a different default drawable, used both while loading and on
    // error; circle crop is applied after center crop.
    Glide.with(this)
        .load(url)
        .error(if (isChatAvatar) R.drawable.default_head else R.drawable.user_avatar_default)
        .placeholder(if (isChatAvatar) R.drawable.default_head else R.drawable.user_avatar_default)
        .let { if (isCircle) it.transform(CenterCrop(), CircleCrop()) else it.transform(CenterCrop()) }
        .into(this)
}

fun ImageView.loadImg(id: Int) {
    Glide.with(this)
        .load(id)
        .into(this)
}

fun ImageView.loadImg(url: String?) {
    Glide.with(this)
        .load(url)
        .into(this)
}

/**
 * Glide获取网络图片
 */
fun imageNetwork(context: Context, url: String?, placeholder: Int, size: Int = 0, block: (bitmap: Bitmap?) -> Unit) {
    //如果activity已销毁，直接return
    if ((context as? Activity)?.isDestroyed == true) {
        // Returns without calling block, so the caller gets no callback for a destroyed Activity.
        return
    }
    // A null or empty url makes block receive null right away, on the calling thread.
    if (TextUtils.isEmpty(url)) {
        //使用默认图
        block.invoke(null)
        return
    }
    // A nonzero size makes Glide decode to size by size pixels; DATA caches the downloaded source,
    // and the decoded Bitmap is passed on through BitmapTarget.
    Glide.with(context).asBitmap().also {
        //如果限制尺寸，使用override
        if (size != 0) {
            it.override(size, size)
        }
    }.load(url)
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)) //设置缓存
        .apply(
            RequestOptions
                .errorOf((placeholder)).placeholder(placeholder)
        )
        .into(BitmapTarget(block))
}

/**
 * 加载并让图片播放一次
 */
fun ImageView.loadOnceGif(gifId: Int) {
    Glide.with(this).asGif()
        .listener(object : RequestListener<GifDrawable> {
            override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                //停止动画循环
                resource?.also {
                    // Setting the loop count to 0 selects the GIF's own loop count, per the inline
                    // note.
                    it.start()
                    it.setLoopCount(0) //使用gif自身的循环次数
                    it.stop()
                }
                // Returning false lets Glide go on and deliver the GIF to the ImageView.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                return false
            }


        }).load(gifId)
        .into(this)
}

/**
 * 获取drawable
 */
fun Context?.getDrawable(@DrawableRes resId: Int?): Drawable? {
    // The receiver is ignored, so a null Context still works; bounds are set to the intrinsic size
    // because setCompoundDrawables draws using the bounds already on each drawable.
    return if (resId == null) null else
        ContextCompat.getDrawable(BaseApplication.instance(), resId)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
}

/**
 * 通过屏幕和边距算出宽度
 * pxTo：屏幕宽度除于几
 * margin:边距
 * count: 有几边距
 */
fun Context.getWidthByScreen(pxTo: Float, margin: Float, marginCount: Int = 1) = (getScreenWidth() / pxTo - (this@getWidthByScreen.dp2px(margin) * marginCount)).toInt()

/**
 * 获得屏幕信息
 */
fun Context.getScreenInfo(): IntArray {
    // Returns pixel sizes as [width, height].
    return resources.displayMetrics.let {
        intArrayOf(it.widthPixels, it.heightPixels)
    }
}

/**
 * 获得屏幕宽度
 */
fun Context.getScreenWidth() = resources.displayMetrics.widthPixels

/**
 * 获得屏幕高度
 */
fun Context.getScreenHeight() = resources.displayMetrics.heightPixels

/**
 * dp2px
 */
fun Context.dp2px(dp: Float) = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * sp2px
 */
fun Context.sp2px(spValue: Float) = ((spValue * resources.displayMetrics.scaledDensity) + 0.5f).toInt()

/**
 * 模拟按键事件
 */
fun FragmentActivity.preformKeyDown(keyCode: Int) {
    // Calls the Activity's own key handlers with a down then up event, without dispatching it
    // through the focused view.
    onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    onKeyUp(keyCode, KeyEvent(KeyEvent.ACTION_UP, keyCode))
}

/**
 * 设置TextView的drawable（简化资源获取drawable的操作）
 */

fun TextView.setDrawable(startD: Int? = null, topD: Int? = null, rightD: Int? = null, bottomD: Int? = null) {
    // A null id yields a null drawable, which clears that side; startD is always placed on the
    // left, even in right-to-left layouts.
    setCompoundDrawables(context.getDrawable(startD), context.getDrawable(topD), context.getDrawable(rightD), context.getDrawable(bottomD))
}

/**
 * 屏幕高度(px), taken once at startup by BaseApplication
 */
val screenHeight: Int
    get() = BaseApplication.screenHeight
