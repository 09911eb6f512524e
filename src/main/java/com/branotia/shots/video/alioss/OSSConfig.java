/*
 * Holds the OSS settings used for uploads: the STS token path, the bucket, the endpoint, and the
 * rule that builds an uploaded object's key from a file type and a local path. Both the bucket and
 * the endpoint switch on the server environment, but each switch has only a default branch.
 */
package com.branotia.shots.video.alioss;

import android.text.TextUtils;

import com.quarenia.common.utils.AppEnvironment;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.utils.MD5Utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OSSConfig {

    /**
     * A path only; OSSAuthProvider prefixes it with the API base domain.
     */
    public static final String STS_SERVER_URL = "/api/oss/token";

    /**
     * The annotation is kept only in source, so it marks which strings fileType should take but
     * nothing enforces this at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OssFileLocation {

        String FILE_VIDEO_COVER_IMAGE = "video_cover";

        String FILE_LOCATION_RECORD_AUDIO = "record_audio";

        /**
         * oss对应的上传位置
         */
        String FILE_LOCATION_ORIGINAL_VIDEO = "original_video";

        String FILE_LOCATION_SAME_AUDIO = "same_audio";

        String FILE_LOCATION_AVATAR = "family_avatar";

        String FILE_LOCATION_FEEDBACK_IMAGE = "feedback";
    }


    /**
     * 根据服务器环境，选择阿里云的bucket。
     */
    public static String getOssBucket() {
        final String OSS_BUCKET_RELEASE = "quarenia";

        String bucket = OSS_BUCKET_RELEASE;
        // Every environment falls to the default branch, so the bucket is always "quarenia".
        switch (AppEnvironment.getServerApiEnvironment()) {
            default:
                bucket = OSS_BUCKET_RELEASE;
                break;
        }
        return bucket;
    }

    /**
     * endpoint 用于oss上传的一个请求地址
     */
    public static String getOssEndpoint() {
        final String OSS_HK_ENDPOINT_TEST = "http://oss-ap-south-1.aliyuncs.com";
        final String OSS_HK_ENDPOINT_RELEASE = "http://oss-ap-south-1.aliyuncs.com";

        String endpoint = OSS_HK_ENDPOINT_RELEASE;

        // Every environment takes the default branch and returns the TEST constant, which holds
        // the same string as the RELEASE one.
        switch (AppEnvironment.getServerApiEnvironment()){
            default:
                endpoint = OSS_HK_ENDPOINT_TEST;
                break;
        }
        return endpoint;
    }

    /**
     * @param fileType 根据文件类型去设定阿里云oss里对应的文件名
     * @param filePath 文件路径
     * @return 完整的在阿里云oss上面的文件路径
     */
    public static String getOSSFileName(@OssFileLocation String fileType, String filePath) {
        // An empty type, a null path, or a path with no dot returns "" rather than a key.
        if (TextUtils.isEmpty(fileType) || filePath == null || !filePath.contains("."))
            return "";
        File file = new File(filePath);
        StringBuilder sb = new StringBuilder();
        // Only the feedback and avatar types get their own folders; every other type, including
        // video_cover, record_audio and same_audio, goes under "original_video/".
        switch (fileType) {
            case OssFileLocation.FILE_LOCATION_FEEDBACK_IMAGE:
                sb.append("feedback/");
                break;
            case OssFileLocation.FILE_LOCATION_AVATAR:
                sb.append("avatar/");
                break;
            case OssFileLocation.FILE_LOCATION_ORIGINAL_VIDEO:
            default:
                sb.append("original_video/");
                break;
        }
        // The key is folder + user uid + "_" + MD5 of the file's contents + the text from the
        // path's last dot. For example, "original_video" with "/sd/clip.mp4" gives
        // "original_video/<uid>_<md5>.mp4".
        sb.append(UserModel.getInstance().getUserUid())
                .append("_")
                .append(MD5Utils.getMD5(file))
                .append(filePath.substring(filePath.lastIndexOf(".")));
        return sb.toString();
    }

}
