/*
 * Holds string keys, request codes and handler message codes, and builds storage paths by
 * appending fixed suffixes to either the shared external storage root or the app's external files
 * directory. Each directory suffix starts and ends with a slash, so each directory getter returns
 * a path with a trailing separator. saveToVideoGallery opens a writable stream for a video in one
 * of three ways. A content Uri is opened as is. On API 29 and later, a MediaStore row is inserted
 * through getSaveToGalleryVideoUri. On older versions, a file path under the public Movies
 * directory is built by getSaveToGalleryVideoPath and recorded in a new MediaStore row.
 */
package com.quarenia.common.constants;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class StaticFinalValues {

    //选中的视频封面
    public static final String VIDEO_COVER = "VideoCover";
    //视频封面时间
    public static final String VIDEO_COVER_TIME = "VideoCoverTime";
    //视频路径
    public static final String VIDEOFILEPATH = "VideoFilePath";

    public static final String VIDEO_PATH = "video_path";

    public static final String VIDEO_CUT_START_TIME = "cut_start_time";

    public static final String CUT_TIME = "cut_time";
    public static final String VIDEO_THUMB_SEL_TIME = "thumb_sel_time";

    public static final String VIDEO_VIDEO_DURATION = "video_duration";

    public static final String MISNOTCOMELOCAL = "mIsNotComeLocal";

    /**
     * Not final, unlike the values around it, so an assignment anywhere changes the value every
     * later reader sees.
     */
    public static float VIDEO_WIDTH_HEIGHT = (float) 0.85;

    //发布详情录制需要的参数
    public static final int REQUEST_CODE_PICK_VIDEO = 512;
    public static final int REQUEST_CODE_TAKE_VIDEO = 513;//拍摄
    //选中的视频路径
    public static final String RESULT_PICK_VIDEO = "ResultPickVideo";
    public static final String MAX_NUMBER = "MaxNumber";
    //拍摄的最小时长
    public static final int RECORD_MIN_TIME = 5000;

    //发布详情录制需要的参数
    public static final String BUNDLE = "bundle";

    //Handler常量
    public static final int DELAY_DETAL = 1;

    public static final int CHANGE_IMAGE = 10;
    /**
     * Values are not unique across groups: this one and DELAY_DETAL are both 1, so code that
     * switches on a single number cannot tell them apart.
     */
    public static final int COMR_FROM_SEL_COVER_TIME_ACTIVITY = 1;
    public static final int COMR_FROM_VIDEO_EDIT_TIME_ACTIVITY = 2;

    public static final String FROME_TYPE = "frome_type";

    /**
     * 12 and 13 stay clear of the other handler codes, 1, 2 and 10.
     */
    public static final int MERGE_MUSIC_TO_VIDEO = 12;//合成
    public static final int MERGE_MUSIC_TO_VIDEO_FINISH = 13;//合成完成



    /**
     * Each suffix begins with a slash because the getters concatenate it onto a directory path
     * with no trailing separator; the leading dot in UUID_PATH names a hidden file.
     */
    public static final String UUID_PATH = "/.vs_uuid";
    public static final String ASSET_IMG_PATH = "/QuareNia/IMG/";
    public static final String PRODUCT_VIDEO_PATH = "/QuareNia/VIDEO/Product/";
    public static final String DOWNLOAD_VIDEO_PATH = "/QuareNia/VIDEO/Download/";
    public static final String EDIT_MP3_PATH = "/QuareNia/edit_mp3/";
    public static final String LOGIN_PAGE_BG_VIDEO = "/QuareNia/VIDEO/LOCAL/";

    /**
     * The TEMP_ and DOWNLOAD_ suffixes from here on, like LOGIN_PAGE_BG_VIDEO, are joined to the
     * app-specific external files directory rather than the shared storage root.
     */
    public static final String TEMP_IMG_PATH = "/QuareNia/temp_img/";
    public static final String TEMP_MP3_PATH = "/QuareNia/temp_mp3/";
    public static final String TEMP_VIDEO_RECORD_PATH = "/QuareNia/record_video/";
    public static final String TEMP_VIDEO_EDIT_PATH = "/QuareNia/edit_video/";
    public static final String TEMP_VIDEO_PATH = "/QuareNia/temp_video/";
    public static final String TEMP_LOG_PATH = "/QuareNia/temp_log/";
    public static final String DOWNLOAD_APK_PATH = "/QuareNia/Download/apk/";
    public static final String DOWNLOAD_MP3_PATH = "/QuareNia/Download/download_mp3/";
    public static final String DOWNLOAD_EFFECT_DIR = "/QuareNia/Download/effect/";
    public static final String DOWNLOAD_EFFECT_AR_PATH = "/QuareNia/Download/effect/ar/";
    public static final String DOWNLOAD_EFFECT_NORMAL_PATH = "/QuareNia/Download/effect/normal/";

    /**
     * Passing null asks for the top of the app's external files area rather than a typed
     * subfolder; Android returns null here when shared storage is unavailable.
     */
    public static File getDefaultExternalFilesDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static File getDefaultExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getDefaultCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static String getDefaultExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static File getExternalStoragePublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    /**
     * Returns a boxed Boolean, but equals never yields null, so unboxing the result cannot throw;
     * this overload checks primary storage, the next checks the volume holding the given file.
     */
    public static Boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    public static Boolean isMounted(File file) {
        return Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file));
    }

    /**
     * With a storage root R the result is R + "/.vs_uuid", a file path with no trailing slash,
     * unlike the directory getters that follow.
     */
    public static String getUuidPath() {
        return getDefaultExternalStorageDirectory() + UUID_PATH;
    }

    public static String getAssetImgPath() {
        return getDefaultExternalStorageDirectory() + ASSET_IMG_PATH;
    }

    public static String getProductVideoPath() {
        return getDefaultExternalStorageDirectory() + PRODUCT_VIDEO_PATH;
    }

    public static String getDownloadVideoPath() {
        return getDefaultExternalStorageDirectory() + DOWNLOAD_VIDEO_PATH;
    }

    public static String getEditMp3Path() {
        return getDefaultExternalStorageDirectory() + EDIT_MP3_PATH;
    }

    /**
     * Only this getter checks for a null context and returns null; the others below call
     * getExternalFilesDir on it directly and throw a NullPointerException instead.
     */
    public static String getTempLogPath(Context context){
        if (context == null) {
            return null;
        }
        // String concatenation turns a null files directory into the text "null", giving
        // "null/QuareNia/temp_log/" rather than null.
        return getDefaultExternalFilesDir(context) + TEMP_LOG_PATH;
    }

    public static String getTempImgPath(Context context){
        return getDefaultExternalFilesDir(context) + TEMP_IMG_PATH;
    }

    public static String getTempMp3Path(Context context){
        return getDefaultExternalFilesDir(context) + TEMP_MP3_PATH;
    }

    public static String getTempVideoRecordPath(Context context){
        return getDefaultExternalFilesDir(context) + TEMP_VIDEO_RECORD_PATH;
    }

    public static String getTempVideoEditPath(Context context){
        return getDefaultExternalFilesDir(context) + TEMP_VIDEO_EDIT_PATH;
    }

    public static String getTempVideoPath(Context context){
        return getDefaultExternalFilesDir(context) + TEMP_VIDEO_PATH;
    }

    public static String getDownloadApkPath(Context context){
        return getDefaultExternalFilesDir(context) + DOWNLOAD_APK_PATH;
    }

    public static String getDownloadMp3Path(Context context){
        return getDefaultExternalFilesDir(context) + DOWNLOAD_MP3_PATH;
    }

    public static String getDownloadEffectDirPath(Context context){
        return getDefaultExternalFilesDir(context) + DOWNLOAD_EFFECT_DIR;
    }

    public static String getDownloadEffectArPath(Context context){
        return getDefaultExternalFilesDir(context) + DOWNLOAD_EFFECT_AR_PATH;
    }

    public static String getDownloadEffectNormalPath(Context context){
        return getDefaultExternalFilesDir(context) + DOWNLOAD_EFFECT_NORMAL_PATH;
    }

    public static String getLoginPageBgVideoPath(Context context){
        return getDefaultExternalFilesDir(context) + LOGIN_PAGE_BG_VIDEO;
    }

    /**
     * 保存文件到系统相册文件夹
     * @param videoName 所选文件路径或名称
     * @return 返回新的文件输出流
     */
    public static FileOutputStream saveToVideoGallery(Context context, String videoName, String mimeType, String relativeDir) throws FileNotFoundException {
        // A plain file name or path parses to a Uri whose scheme is not "content", so only a real
        // content Uri takes this branch; mimeType and relativeDir are then ignored and that entry
        // is opened for writing.
        Uri uri = Uri.parse(videoName);
        if (uri != null && "content".equals(uri.getScheme())) {
            ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "w");
            return new FileOutputStream(fd.getFileDescriptor());
        } else {
            // On API 29 and later the MediaStore picks the location from RELATIVE_PATH, so
            // videoName is used as the display name exactly as given, with no timestamp fallback
            // or extension rewrite.
            if (Build.VERSION.SDK_INT >= 29) {
                Uri videoOutUri = getSaveToGalleryVideoUri(context, videoName, mimeType, relativeDir);
                if (videoOutUri == null) {
                    // A failed insert gives null instead of throwing, here and in the legacy
                    // branch below.
                    return null;
                }
                ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(videoOutUri, "w");
                return new FileOutputStream(fd.getFileDescriptor());
            } else {
                // An empty name becomes the current epoch time in milliseconds as a decimal
                // string, before the extension is added.
                if (TextUtils.isEmpty(videoName)) {
                    videoName = String.valueOf(System.currentTimeMillis());
                }
                if (!TextUtils.isEmpty(mimeType)) {
                    // Everything from the first dot on is replaced: "my.clip.mov" with "video/mp4"
                    // becomes "my.mp4", and a name without a dot just gets ".mp4" appended; if the
                    // map knows no extension, ext is null and the name ends in ".null".
                    String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (videoName.contains(".")) {
                        videoName = videoName.substring(0, videoName.indexOf(".")) + "." + ext;
                    } else {
                        videoName = videoName + "." + ext;
                    }
                }
                // Creates the Movies folder and the subfolder as needed and returns the absolute
                // directory path.
                String videoOutPath = getSaveToGalleryVideoPath(relativeDir);
                String insertVideoPath;
                // Joins with exactly one separator whether or not the directory path already ends
                // in one.
                if (videoOutPath.endsWith(File.separator)) {
                    insertVideoPath = videoOutPath + videoName;
                } else {
                    insertVideoPath = videoOutPath + File.separator + videoName;
                }

                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, videoName);
                values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
                // DATA carries the absolute file path, which is how the file is placed on these
                // versions where RELATIVE_PATH does not exist.
                values.put(MediaStore.Video.Media.DATA, insertVideoPath);
                // DATE_MODIFIED is in seconds, hence dividing the millisecond clock by 1000.
                values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                Uri insertUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (insertUri == null) {
                    return null;
                }
                ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(insertUri, "w");
                return new FileOutputStream(fd.getFileDescriptor());
            }
        }
    }

    /**
     * Inserts a pending Movies entry and returns its content Uri, or null if the insert fails.
     * relativeDir is appended with no separator, so "/QuareNia" gives "Movies/QuareNia".
     */
    public static Uri getSaveToGalleryVideoUri(@NonNull Context context, String fileName, String mimeType, String relativeDir) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        // RELATIVE_PATH exists only from API 29, so earlier versions insert without choosing a
        // folder.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + relativeDir);
        }
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Appends relativeDir directly to the public Movies path, so relativeDir should begin with a
     * separator; the path is returned whether or not mkdirs succeeds.
     */
    public static String getSaveToGalleryVideoPath(String relativeDir) {
        File movies = getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!movies.exists()) {
            movies.mkdirs();
        }
        String fixedDir = movies.getAbsolutePath() + relativeDir;
        File file = new File(fixedDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return fixedDir;
    }

}
