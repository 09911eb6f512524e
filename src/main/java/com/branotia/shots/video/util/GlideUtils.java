/*
 * Loads images into ImageViews through Glide. The main loadImage overloads take a URL, a drawable
 * resource or a Bitmap and apply a circle crop, center-crop rounded corners, optional blur, and
 * error and placeholder drawables, where -1 means none. Most other helpers pick defaults and
 * delegate to them, while loadRoundedCornersGif builds its own GIF requests. The URL overload
 * first rewrites the address through GetCDN and attaches the shared static GlideListener, which
 * logs each result. getCacheFile rebuilds a DataCacheKey for a URL and looks up its file in a
 * DiskLruCache in the FacebookSdk cache directory.
 */
package com.branotia.shots.video.util;

import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.GetCDN;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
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
import com.branotia.shots.video.R;
import com.facebook.FacebookSdk;
import com.quarenia.common.utils.BlurTransformation;

import java.io.File;
import java.io.IOException;

public class GlideUtils {
    /**
     * Created on the first URL load and reused after that; each URL load overwrites its fields
     * through setParam before adding it to the request.
     */
    private static GlideListener mGlideListener;

    /**
     * Of the stored fields, only url is read, in the log lines.
     */
    static class GlideListener implements RequestListener<Drawable> {
        private ImageView imageView;
        private Context mContext;
        private String url;
        private int placeholder;
        private int radius;
        private int error;
        private boolean isAvatar;

        public GlideListener(Context context, String url, ImageView imageView, @DrawableRes int error, @DrawableRes int placeholder, int radius, boolean isAvatar) {
            this.imageView = imageView;
            this.mContext = context;
            this.url = url;
            this.error = error;
            this.placeholder = placeholder;
            this.radius = radius;
            this.isAvatar = isAvatar;
        }

        public void setParam(Context context, String url, ImageView imageView, @DrawableRes int error, @DrawableRes int placeholder, int radius, boolean isAvatar) {
            this.imageView = imageView;
            this.mContext = context;
            this.url = url;
            this.error = error;
            this.placeholder = placeholder;
            this.radius = radius;
            this.isAvatar = isAvatar;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            LogUtils.me("图片加载失败，Url=" + url);
            // Returning false lets Glide go on to its usual failure handling, which shows the
            // error drawable if one was set.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            LogUtils.me("图片加载成功，Url=" + url);
            // Returning false here likewise leaves delivering the image to the target up to Glide.
            return false;
        }
    }

    /***
     * 加载圆角gif图片
     */
    public static void loadRoundedCornersGif(Context context, String url, int radius, ImageView imageView) {
        RequestBuilder<GifDrawable> thumb = Glide
                .with(context)
                .asGif()
                .load(url);
        if (radius > 0) {
            // CenterCrop runs first so the corners are rounded on the cropped frame; a radius of 0
            // or less skips both.
            thumb.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        // This overload always uses the same error drawable and sets no placeholder.
        thumb.error(R.drawable.shape_video_default);
        thumb.into(imageView);
    }

    /***
     * 加载圆角gif图片
     *
     * @param errorId
     * @param placeholderId
     * @param radius
     */
    public static void loadRoundedCornersGif(Context context, String url, @DrawableRes int errorId, @DrawableRes int placeholderId, int radius, ImageView imageView) {
        RequestBuilder<GifDrawable> thumb = Glide
                .with(context)
                .asGif()
                .load(url);
        if (radius > 0) {
            thumb.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        // -1 is the marker for no error or placeholder drawable.
        if (errorId != -1) {
            thumb.error(errorId);
        }
        if (placeholderId != -1) {
            thumb.placeholder(placeholderId);
        }
        thumb.into(imageView);
    }

    /***
     * 圆角gif图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRoundedCornersGif(Context context, String url, ImageView imageView) {
        // Radius 0 means no crop or rounding.
        loadRoundedCornersGif(context, url, 0, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int errorId, @DrawableRes int placeholderId, int radius, boolean isAvatar) {
        // Same as the full URL overload with blur off.
        loadImage(context, url, imageView, errorId, placeholderId, radius, isAvatar, false);
    }

    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int errorId, @DrawableRes int placeholderId, int radius, boolean isAvatar, boolean isBlur) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            // An empty URL or a missing view returns before any request, leaving whatever the view
            // already shows.
            return;
        }
        // Rewritten before the listener is set, so the logs show the address actually requested.
        String newUrl = GetCDN.INSTANCE.getCdnUrl(url);

        RequestBuilder<Drawable> thumb = Glide
                .with(context)
                .load(newUrl);

        if (mGlideListener == null) {
            mGlideListener = new GlideListener(context, newUrl, imageView, errorId, placeholderId, radius, isAvatar);
        } else {
            mGlideListener.setParam(context, newUrl, imageView, errorId, placeholderId, radius, isAvatar);
        }
        thumb.addListener(mGlideListener);
        // isAvatar takes precedence and radius is ignored for avatars; e.g. isAvatar true with
        // radius 8 gives a plain circle.
        if (isAvatar) {
            thumb.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (radius > 0) {
            // CenterCrop and then RoundedCorners, in the same order as the GIF loaders.
            RequestOptions requestOptions = new RequestOptions();

            thumb.apply(requestOptions
                    .transform(new CenterCrop(), new RoundedCorners(radius)));
        }

        if (errorId != -1) {
            thumb.error(errorId);
        }
        if (placeholderId != -1) {
            thumb.placeholder(placeholderId);
        }
        if (isBlur) {
            // Added as an optional transformation, so resource types it cannot handle load without
            // blur instead of failing.
            thumb.optionalTransform(new BlurTransformation(25, 2));
        }

        thumb.into(imageView);
    }

    /**
     * Unlike the URL overload, neither this resource-id overload nor the Bitmap one below checks
     * for a null view, rewrites through GetCDN or attaches the listener.
     */
    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView, @DrawableRes int errorId, @DrawableRes int placeholderId, int radius, boolean isAvatar) {
        RequestBuilder<Drawable> thumb = Glide
                .with(context)
                .load(resId);
        if (isAvatar) {
            thumb.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (radius > 0) {
            RequestOptions requestOptions = new RequestOptions();
            thumb.apply(requestOptions
                    .transform(new CenterCrop(), new RoundedCorners(radius)));
        }
        if (errorId != -1) {
            thumb.error(errorId);
        }
        if (placeholderId != -1) {
            thumb.placeholder(placeholderId);
        }
        thumb.into(imageView);
    }

    public static void loadImage(Context context, Bitmap bitmap, ImageView imageView, @DrawableRes int errorId, @DrawableRes int placeholderId, int radius, boolean isAvatar) {
        RequestBuilder<Drawable> thumb = Glide
                .with(context)
                .load(bitmap);
        if (isAvatar) {
            thumb.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (radius > 0) {
            RequestOptions requestOptions = new RequestOptions();
            thumb.apply(requestOptions
                    .transform(new CenterCrop(), new RoundedCorners(radius)));
        }
        if (errorId != -1) {
            thumb.error(errorId);
        }
        if (placeholderId != -1) {
            thumb.placeholder(placeholderId);
        }
        thumb.into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The same default drawable serves as both the error and the placeholder.
        loadImage(context, url, imageView, R.mipmap.bg_video_default, R.mipmap.bg_video_default, 0, false);
    }

    public static void loadImage(Context context, Bitmap bitmap, ImageView imageView) {
        // -1 for both means nothing is shown while loading or on failure.
        loadImage(context, bitmap, imageView, -1, -1, 0, false);
    }

    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        loadImage(context, resId, imageView, R.mipmap.bg_video_default, R.mipmap.bg_video_default, 0, false);
    }

    public static void loadImageBlur(Context context, String url, ImageView imageView) {
        // The arguments -1, -1, 0, false, true mean no default drawables, no crop and blur on.
        loadImage(context, url, imageView, -1, -1, 0, false, true);
    }

    /**
     * 不默认显示的图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageNotDefault(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, -1, -1, 0, false);
    }

    public static void loadRoundedCornersImage(Context context, String url, int radius, ImageView imageView) {
        // Rounded URL images use a shape drawable as both the error and the placeholder.
        loadImage(context, url, imageView, R.drawable.shape_video_default, R.drawable.shape_video_default, radius, false);
    }

    public static void loadRoundedCornersFamilyCover(Context context, String url, int radius, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.bg_family_default, R.mipmap.bg_family_default, radius, false);
    }

    public static void loadRoundedCornersImage(Context context, Bitmap bitmap, int radius, ImageView imageView) {
        loadImage(context, bitmap, imageView, R.drawable.shape_video_default, R.drawable.shape_video_default, radius, false);
    }

    public static void loadRoundedCornersImageNotDefault(Context context, String url, int radius, ImageView imageView) {
        // No default drawables, only rounding.
        loadImage(context, url, imageView, -1, -1, radius, false);
    }

    public static void loadRoundedCornersImage(Context context, @DrawableRes int resId, int radius, ImageView imageView) {
        loadImage(context, resId, imageView, R.drawable.shape_video_default, R.drawable.shape_video_default, radius, false);
    }

    public static void loadRoundedCornersImageNotDefault(Context context, @DrawableRes int resId, int radius, ImageView imageView) {
        loadImage(context, resId, imageView, -1, -1, radius, false);
    }

    public static void loadCoverImage(Context context, String url, ImageView imageView) {
        // Delegates with radius 0, so covers are neither cropped nor rounded.
        loadCoverImage(context, url, 0, imageView);
    }

    public static void loadCoverImage(Context context, int resId, ImageView imageView) {
        loadImage(context, resId, imageView, R.mipmap.bg_video_default, R.mipmap.bg_video_default, 0, false);
    }

    public static void loadCoverImage(Context context, String url, int radius, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.bg_video_default, R.mipmap.bg_video_default, radius, false);
    }

    public static void loadLevelImage(Context context, String url, ImageView imageView) {
        // Level icons use ic_level_default for both the error and the placeholder.
        loadImage(context, url, imageView, R.mipmap.ic_level_default, R.mipmap.ic_level_default, 0, false);
    }

    public static void loadAvatar(String avatar, ImageView imageView) {
        // The context comes from the view, so a null view throws here before loadImage's null
        // check; errors show user_avatar_default, while loading shows defaulthead.
        loadImage(imageView.getContext(), avatar, imageView, R.mipmap.user_avatar_default, R.mipmap.defaulthead, 0, true);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        // Circle crop with no default drawables.
        loadImage(imageView.getContext(), url, imageView, -1, -1, 0, true);
    }

    /**
     * 获取Glide磁盘缓存中的文件
     *
     * @param uri
     * @return
     */
    public static File getCacheFile(@NonNull String uri) {
        // Built from the raw uri with an empty signature, so the uri must be the exact address
        // that was loaded, which for loadImage is the GetCDN-rewritten one.
        Key key = new DataCacheKey(new GlideUrl(uri), EmptySignature.obtain());
        String safeKey = null;
        DiskLruCache mDiskLruCache = null;
        try {
            SafeKeyGenerator mSafeKeyGenerator = new SafeKeyGenerator();
            // Turns the digest written by DataCacheKey.updateDiskCacheKey into a string used as
            // the cache entry's file name.
            safeKey = mSafeKeyGenerator.getSafeKey(key);
            // Opens the cache folder under the Facebook SDK cache directory with version 1, one
            // value per entry and a limit of 100000000 bytes; a different version makes
            // DiskLruCache discard existing entries. The cache is closed before returning.
            mDiskLruCache = DiskLruCache.open(new File(FacebookSdk.getCacheDir(), "image_manager_disk_cache"), 1, 1, 100 * 1000 * 1000);
            // get returns null when no entry has this key.
            DiskLruCache.Value result = mDiskLruCache.get(safeKey);

            // Index 0 because the cache was opened with one value per entry.
            return result != null ? result.getFile(0) : null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cache is closed on every path, including the early return above.
            if (mDiskLruCache != null) {
                try {
                    mDiskLruCache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
