/*
 * Wraps Glide image loading for ImageViews in static overloads that fill in default images and
 * options, then pass them to a few full loadImage methods for a URL, a drawable resource id or a
 * Bitmap. The URL path rewrites the address through GetCDN and skips destroyed Activities. It then
 * adds error and placeholder images unless -1 is given, an optional blur, optional DATA disk
 * caching and a circle or rounded-corner crop. It logs each outcome through one shared listener.
 * Separate helpers load GIFs with rounded corners, or play a GIF once and call back when its
 * frames should have ended; getCacheFile looks a URL up in the photo disk cache.
 */
package com.quarenia.common.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;
import com.quarenia.common.R;
import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.utils.BlurTransformation;
import com.quarenia.common.utils.GetCDN;
import com.branotia.shots.video.util.DataCacheKey;
import com.quarenia.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GlideUtils {

    /**
     * Created lazily by the first URL loadImage call and reused by every later one, so all URL
     * requests share this one listener; each call overwrites its fields, so a callback logs the
     * URL of the most recent call rather than of the request that finished.
     */
    private static GlideListener mGlideListener;

    /**
     * 加载圆角的GIF图片
     */
    public static void loadRoundedCornersGif(Context mContext, String url, int radius, ImageView imageView){
        // This overload sets up its own request with a fixed error image.
        RequestBuilder<GifDrawable> drawableRequestBuilder = Glide.with(mContext).asGif();
        drawableRequestBuilder.load(url);
        // A radius of 0 or below leaves the GIF untransformed; a positive radius first
        // center-crops to the view and then rounds the corners.
        if (radius > 0) {
            drawableRequestBuilder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        drawableRequestBuilder.error(R.drawable.shape_video_default);
        drawableRequestBuilder.into(imageView);
    }

    /**
     * 加载圆角的GIF图片
     */
    public static void loadRoundedCornersGif(Context mContext, String url, int error, int placeholder, int radius, ImageView imageView){
        RequestBuilder<GifDrawable> drawableRequestBuilder = Glide.with(mContext).asGif();
        drawableRequestBuilder.load(url);
        if (radius > 0) {
            drawableRequestBuilder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        // -1 is the sentinel for "no image": the builder then shows nothing on failure or while
        // loading instead of a default drawable.
        if (error != -1){
            drawableRequestBuilder.error(error);
        }
        if (placeholder != -1) {
            drawableRequestBuilder.placeholder(placeholder);
        }
        drawableRequestBuilder.into(imageView);
    }

    /**
     * 加载圆角的GIF图片
     */
    public static void loadRoundedCornersGif(Context mContext, String url, ImageView imageView) {
        // Radius 0 means no crop or rounding; the fixed error image of the four-argument overload
        // still applies.
        loadRoundedCornersGif(mContext, url,0, imageView);
    }

    /**
     *  加载圆角或圆形图片
     *
     * @param error       加载失败时的默认图
     * @param placeholder 正在加载时的默认图
     * @param radius      圆角弧度
     * @param isAvatar    是否是圆形
     */
    public static void loadImage(Context mContext, String url, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar) {
        // Passes diskCache false, so the request keeps Glide's default disk cache strategy.
        loadImage(mContext, url, imageView, error, placeholder, radius, isAvatar, false);
    }

    public static void loadImage(Context mContext, String url, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar, boolean diskCache) {
        // Blur is always off on this path.
        loadImage(mContext, url, imageView, error, placeholder, radius, isAvatar, false, diskCache);
    }

    /**
     * @param isBlur       是否模糊
     * @param diskCache    是否缓存至磁盘
     */
    public static void loadImage(Context mContext, String url, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar, boolean isBlur, boolean diskCache) {
        // Blur sampling 0 is passed on to BlurTransformation when isBlur is true.
        loadImage(mContext, url, imageView, error, placeholder, radius, isAvatar, isBlur, 0, diskCache);
    }

    /**
     * @param blurSampling 图片模糊采样率
     * @param diskCache    是否缓存至磁盘
     */
    public static void loadImage(Context mContext, String url, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar, boolean isBlur, int blurSampling, boolean diskCache) {
        // An empty or null URL, or a null view, makes the call a no-op: no placeholder or error
        // image is set either.
        if (!TextUtils.isEmpty(url) && imageView != null) {
            // Glide will not start a request for a destroyed Activity, so the load is dropped
            // early; other Context types are not checked.
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isDestroyed()) {
                    return;
                }
            }
            // The rewrite happens before the listener is updated, so logged URLs are the CDN form.
            url = GetCDN.INSTANCE.getCdnUrl(url);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).load(url);
            if (null == mGlideListener) {
                mGlideListener = new GlideListener(mContext, url, imageView, error, placeholder, radius, isAvatar);
            } else {
                mGlideListener.setParam(mContext, url, imageView, error, placeholder, radius, isAvatar);
            }

            // Error and placeholder are set only when they are not the -1 sentinel.
            if (error != -1){
                drawableRequestBuilder.error(error);
            }
            if (placeholder != -1) {
                drawableRequestBuilder.placeholder(placeholder);
            }
            if (isBlur) {
                // optionalTransform skips resource types it cannot transform instead of failing
                // the load.
                drawableRequestBuilder.optionalTransform(new BlurTransformation(25, blurSampling));
            }
            // addListener adds to any listeners already on the builder rather than replacing them.
            drawableRequestBuilder.addListener(mGlideListener);
            if (diskCache) {
                // DATA caches only the original downloaded bytes, not the transformed result, so
                // one cached file serves every crop or blur of the same URL.
                drawableRequestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA));
            }
            // isAvatar takes priority over radius: with isAvatar true and radius 12 the image is
            // circle-cropped and the radius is ignored.
            if (isAvatar) {
                drawableRequestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            } else if (radius > 0) {
                drawableRequestBuilder.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
            }
            drawableRequestBuilder.into(imageView);
        }
    }

    public static void loadImage(Context mContext, int drawableId, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar) {
        // Resource-id loads skip the URL checks, CDN rewrite, listener, blur and disk-cache
        // options; only crop, error and placeholder apply.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).load(drawableId);
        if (isAvatar) {
            drawableRequestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (radius > 0) {
            drawableRequestBuilder.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
        }
        if (error != -1){
            drawableRequestBuilder.error(error);
        }
        if (placeholder != -1) {
            drawableRequestBuilder.placeholder(placeholder);
        }
        drawableRequestBuilder.into(imageView);
    }

    public static void loadImage(Context mContext, Bitmap bitmap, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar) {
        // Same as the resource-id overload, but for an in-memory Bitmap, so no network or CDN step
        // applies.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).load(bitmap);
        if (isAvatar) {
            drawableRequestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (radius > 0) {
            drawableRequestBuilder.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
        }
        if (error != -1){
            drawableRequestBuilder.error(error);
        }
        if (placeholder != -1) {
            drawableRequestBuilder.placeholder(placeholder);
        }
        drawableRequestBuilder.into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The same default drawable serves as both error and placeholder image, with no rounding
        // and no circle crop.
        loadImage(context, url, imageView,  R.drawable.bg_video_default, R.drawable.bg_video_default, 0, false);
    }

    public static void loadImage(Context context,String url, ImageView imageView,boolean diskCache) {
        loadImage(context, url, imageView,  R.drawable.bg_video_default, R.drawable.bg_video_default, 0, false,diskCache);
    }

    public static void loadImage(Context context, Bitmap bitmap, ImageView imageView) {
        // -1 for both images means no default drawable is shown for a Bitmap load.
        loadImage(context, bitmap, imageView,  -1, -1, 0, false);
    }


    public static void loadImage(Context context, int drawableId, ImageView imageView) {
        loadImage(context, drawableId, imageView, R.drawable.bg_video_default, R.drawable.bg_video_default, 0, false);
    }

    public static void loadImageBlur(Context context, String url, ImageView imageView) {
        // Blur with no default images, no disk caching and a blur sampling value of 0.
        loadImage(context, url, imageView, -1, -1, 0, false, true,false);
    }

    public static void loadImageBlur(Context context, String url, ImageView imageView, int blurSampling) {
        loadImage(context, url, imageView, -1, -1, 0, false, true, blurSampling,false);
    }

    /**
     * 加载图片，不设置默认值
     */
    public static void loadImageNotDefault(Context context, String url, ImageView imageView) {
        // Both images are -1, so the view stays as it is while loading and after a failure.
        loadImage(context, url, imageView,  -1, -1, 0, false, false);
    }

    public static void loadRoundedCornersImage(Context mContext, String url, int radius, ImageView imageView) {
        loadImage(mContext, url, imageView,  R.drawable.shape_video_default, R.drawable.shape_video_default, radius, false, false);
    }

    public static void loadRoundedCornersImage(Context mContext, String url, int defaultImg, int radius, ImageView imageView) {
        // One caller-given drawable is used as both error and placeholder image.
        loadImage(mContext, url, imageView, defaultImg, defaultImg, radius, false, false);
    }

    public static void loadRoundedCornersFamilyCover(Context mContext, String url, int radius, ImageView imageView) {
        loadImage(mContext, url, imageView, R.drawable.bg_family_default, R.drawable.bg_family_default, radius, false, false);
    }

    public static void loadRoundedCornersImage(Context mContext, Bitmap bitmap, int radius, ImageView imageView) {
        loadImage(mContext, bitmap, imageView, R.drawable.shape_video_default, R.drawable.shape_video_default, radius, false);
    }

    /**
     * 加载圆角图片，不设置默认图
     */
    public static void loadRoundedCornersImageNotDefault(Context mContext, String url, int radius, ImageView imageView) {
        // The 7-argument String overload runs without disk caching and without blur.
        loadImage(mContext, url, imageView, -1, -1, radius, false);
    }

    public static void loadRoundedCornersImage(Context mContext, int drawableId, int radius, ImageView imageView) {
        loadImage(mContext, drawableId, imageView, R.drawable.shape_video_default, R.drawable.shape_video_default, radius, false);
    }

    /**
     * 加载圆角图片，不设置默认图
     */
    public static void loadRoundedCornersImageNotDefault(Context mContext, int drawableId, int radius, ImageView imageView) {
        loadImage(mContext, drawableId, imageView, -1, -1, radius, false);
    }

    public static void loadCoverImage(Context mContext, String url, ImageView imageView) {
        // Radius 0 gives a plain cover image without rounded corners.
        loadCoverImage(mContext, url, 0, imageView);
    }

    public static void loadCoverImage(Context mContext, int drawableId, ImageView imageView) {
        loadImage(mContext, drawableId, imageView, R.drawable.bg_video_default, R.drawable.bg_video_default, 0, false);
    }

    /**
     * @param radius    大于0时，是圆角图
     */
    public static void loadCoverImage(Context mContext, String url, int radius, ImageView imageView) {
        // Any radius above 0 rounds the corners after a center-crop; 0 or below leaves the image
        // uncropped.
        loadImage(mContext, url, imageView, R.drawable.bg_video_default, R.drawable.bg_video_default, radius, false, false);
    }

    public static void loadLevelImage(Context mContext, String url, ImageView imageView) {
        // diskCache true stores the downloaded level icon bytes with the DATA strategy.
        loadImage(mContext, url, imageView, R.drawable.ic_level_default, R.drawable.ic_level_default, 0, false,true);
    }


    /**
     * 礼物列表图标
     */
    public static void loadGiftImage(Context mContext, String url, ImageView imageView) {
        loadImage(mContext, url, imageView, R.drawable.bg_gift_default, R.drawable.bg_gift_default, 0, false,true);
    }

    public static void loadAvatar(String avatar, ImageView headView) {
        // The Context comes from the view itself; failure and loading use two different default
        // images, and the image is circle-cropped.
        loadImage(headView.getContext(),avatar,headView,R.drawable.user_avatar_default,R.drawable.default_head,0,true);
    }

    public static void loadCircleImage(String url, ImageView headView) {
        // Circle crop with no default images in either state.
        loadImage(headView.getContext(), url, headView, -1, -1, 0, true);
    }

    public static void loadGiftOnces(Context mContext, int drawableId, ImageView imageView, GifListener gifListener,int size) {
        RequestBuilder<GifDrawable> gifDrawableRequestBuilder = Glide.with(mContext).asGif();
        // override(size) asks Glide to decode the GIF at size by size pixels.
        gifDrawableRequestBuilder.load(drawableId)
        .override(size)
        .listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                // Returning false lets Glide go on with its normal failure handling; the callback
                // is not called on failure.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                // The chain reads GifDrawable.state, then its frameLoader, then that loader's
                // gifDecoder, because the per-frame delays are only reachable through the decoder.
                try {
                    // Read per-frame delays from Glide's internal GifDecoder to know when a single loop ends
                    Field state = GifDrawable.class.getDeclaredField("state");
                    state.setAccessible(true);

                    Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                    frameLoader.setAccessible(true);

                    Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                    gifDecoder.setAccessible(true);

                    Class GifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                    Object gifDecoderObj = gifDecoder.get(frameLoader.get(state.get(resource)));

                    Method getDelay = GifDecoder.getDeclaredMethod("getDelay", int.class);
                    getDelay.setAccessible(true);
                    // Set only after every reflective lookup above has succeeded; if one throws
                    // first, the GIF keeps its own loop count and no completion callback is
                    // posted.
                    resource.setLoopCount(1);
                    int allDelay = 0;
                    // Each frame's delay is in milliseconds; for three frames of 100, 100 and 200
                    // ms, allDelay is 400 and the callback runs about 400 ms after the resource is
                    // ready.
                    int count = resource.getFrameCount();

                    for (int i = 0; i < count; i++) {
                        allDelay += (int) getDelay.invoke(gifDecoderObj, i);
                    }
                    if(gifListener != null)
                        imageView.postDelayed(() ->  gifListener.gifPlayComplete(), allDelay);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide still put the GifDrawable into the ImageView.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Called once, on the ImageView's thread, when the single play of a GIF from loadGiftOnces is
     * expected to have ended.
     */
    public interface GifListener {
        void gifPlayComplete();
    }

    /**
     * 图片加载监听
     */
    static class GlideListener implements RequestListener<Drawable> {
        /**
         * These fields hold the arguments of the latest URL loadImage call; only url is read, by
         * the two log callbacks.
         */
        private Context mContext;
        private String url;
        private ImageView imageView;
        private int error;
        private int placeholder;
        private int radius;
        private boolean isAvatar;

        /**
         * Used once, for the first URL load; later loads go through setParam instead.
         */
        public GlideListener(Context mContext, String url, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar) {
            this.mContext = mContext;
            this.url = url;
            this.imageView = imageView;
            this.error = error;
            this.placeholder = placeholder;
            this.radius = radius;
            this.isAvatar = isAvatar;
        }

        /**
         * Overwrites all stored arguments in place so the shared instance can serve the next
         * request without a new allocation.
         */
        public void setParam(Context mContext, String url, ImageView imageView, int error, int placeholder, int radius, boolean isAvatar) {
            this.mContext = mContext;
            this.url = url;
            this.imageView = imageView;
            this.error = error;
            this.placeholder = placeholder;
            this.radius = radius;
            this.isAvatar = isAvatar;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            LogUtils.me("图片加载失败，Url=" + url);
            // Returning false keeps Glide's own handling, so the error drawable set on the request
            // is still shown.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            LogUtils.me("图片加载成功，Url=" + url);
            // Returning false lets Glide set the drawable on the target as usual.
            return false;
        }
    }

    public static File getCacheFile(String url){
        // The URL is used as given, without the CDN rewrite loadImage applies, so it must match
        // the exact string the cached load used for a hit.
        DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String key = safeKeyGenerator.getSafeKey(dataCacheKey);
        try {
            // Opens the photo cache directory with app version 1, one value per entry and a
            // 100,000,000-byte size limit.
            DiskLruCache diskLruCache = DiskLruCache.open(Glide.getPhotoCacheDir(BaseApplication.Companion.instance()), 1, 1, 100000000);
            DiskLruCache.Value value;
            try {
                // The entry is read before the cache is closed in finally; the returned File path
                // stays valid after close.
                value = diskLruCache.get(key);
            } finally {
                diskLruCache.close();
            }
            if (value != null) {
                // Index 0 is the only value slot, since the cache was opened with one value per
                // entry.
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // null means either no cached entry for this key or an I/O failure while opening or
        // reading the cache.
        return null;
    }

}
