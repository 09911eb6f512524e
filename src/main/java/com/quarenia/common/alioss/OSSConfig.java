/*
 * Holds the OSS settings: the STS token path, the endpoint and bucket chosen by server
 * environment, the allowed upload location keys, and the mapping from a local file to its object
 * key. getOSSFileName builds keys as a folder prefix, then the user uid, "_", the file's MD5 and
 * its extension, so the same file uploaded by the same user always maps to the same key.
 */
package com.quarenia.common.alioss;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.quarenia.common.model.UserModel;
import com.quarenia.common.utils.AppEnvironment;
import com.quarenia.common.utils.MD5Utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OSSConfig {


    /**
     * 业务服务器下发STS Token的接口地址
     */
    public static final String STS_SERVER_URL = "/api/oss/token";

    /**
     * RegionId=ap-south-1&Endpoint=oss-ap-south-1.aliyuncs.com
     * 获取阿里云OSS配置的终端节点
     */
    public static String getOssEndpoint() {
        // The initial value covers environments the switch does not list; both listed cases return
        // this same endpoint.
        String ossEndpoint = "http://oss-ap-south-1.aliyuncs.com";
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Product:
                ossEndpoint = "http://oss-ap-south-1.aliyuncs.com";
                break;
            case Test:
                ossEndpoint = "http://oss-ap-south-1.aliyuncs.com";//测试环境没有bucket,上传用的是正式服的
                break;
        }
        return ossEndpoint;
    }

    /**
     * 获取阿里云OSS存储空间(存储空间的名称)
     */
    public static String getOssBucket() {
        // As with the endpoint, the default and both listed cases give one bucket name.
        String ossBucket = "quarenia";
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Product:
                ossBucket = "quarenia";
                break;
            case Test:
                ossBucket = "quarenia";//测试环境没有bucket,上传用的是正式服的
                break;
        }
        return ossBucket;
    }

    /**
     * 跟服务器定义的上传参数(根据自己需求定)
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            // StringDef with SOURCE retention lets lint flag arguments outside this set; nothing
            // checks the value at runtime.
            OssFileLocation.FILE_LOCATION_AVATAR,
            OssFileLocation.FILE_LOCATION_CHAT_AUDIO,
            OssFileLocation.FILE_LOCATION_CHAT_IMAGE,
            OssFileLocation.FILE_LOCATION_FEEDBACK_IMAGE,
            OssFileLocation.FILE_LOCATION_ORIGINAL_VIDEO,
            OssFileLocation.FILE_LOCATION_SAME_AUDIO,
            OssFileLocation.FILE_LOCATION_RECORD_AUDIO,
            OssFileLocation.FILE_VIDEO_COVER_IMAGE,
    })
    public @interface OssFileLocation {
        String FILE_LOCATION_ORIGINAL_VIDEO = "original_video";//原视频
        String FILE_LOCATION_AVATAR = "family_avatar";//头像
        String FILE_LOCATION_CHAT_AUDIO = "chat_audio";//聊天音频
        String FILE_LOCATION_CHAT_IMAGE = "chat_image";//聊天照片
        String FILE_LOCATION_FEEDBACK_IMAGE = "feedback";//上传图片
        String FILE_LOCATION_SAME_AUDIO = "same_audio";//配乐音频
        String FILE_LOCATION_RECORD_AUDIO = "record_audio";//录音
        String FILE_VIDEO_COVER_IMAGE = "video_cover";//本地生成的视频封面
    }

    /**
     * 根据场景生成对应的上传文件路径
     *
     * @param fileLocation = {@link OssFileLocation}
     * @param localFilePath 本地文件路径
     * @return OSS 上的文件路径
     */
    public static String getOSSFileName(@OssFileLocation String fileLocation, String localFilePath) {
        // Returns an empty string when the location is empty, the path is null, or the path has no
        // dot, so callers must treat "" as no key.
        if (TextUtils.isEmpty(fileLocation) || localFilePath == null || !localFilePath.contains(".")) {
            return "";
        }

        File file = new File(localFilePath);
        StringBuilder builder = new StringBuilder();
        switch (fileLocation) {
            case OssFileLocation.FILE_LOCATION_FEEDBACK_IMAGE://上传图片
                builder.append("feedback/");
                break;
            case OssFileLocation.FILE_LOCATION_AVATAR://上传头像
                builder.append("avatar/");
                break;

            case OssFileLocation.FILE_LOCATION_CHAT_AUDIO:
            case OssFileLocation.FILE_LOCATION_CHAT_IMAGE:
                // For example, chat_audio yields the prefix "chat/chat_audio/".
                builder.append("chat/" + fileLocation + "/");
                break;

            case OssFileLocation.FILE_LOCATION_ORIGINAL_VIDEO:
            // same_audio, record_audio, video_cover and any other value fall through here and
            // share the original_video/ folder.
            default:
                builder.append("original_video/");
                break;
        }
        // Example: location family_avatar, uid 42, MD5 abc1 and path /sdcard/a/pic.jpg give
        // "avatar/42_abc1.jpg"; the extension is taken from the last dot and keeps the dot.
        return builder
                .append(UserModel.getInstance().getUserUid())
                .append("_")
                .append(MD5Utils.getMD5(file))
                .append(localFilePath.substring(localFilePath.lastIndexOf(".")))
                .toString();
    }


}
