package com.quarenia.common.alioss;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

/**
 * 文件上传
 */

public interface OSSUploadCallback {
    /**
     * 进度
     * @param percent 进度
     * @param fileLength 文件长度
     */
    void onProgress(int percent, long fileLength);

    /**
     * 成功
     * @param request 上传请求
     * @param fileLocation 资源类型
     */
    void onSuccess(ResumableUploadRequest request, String fileLocation);

    /**
     * 失败
     * @param fileLocation 资源类型
     * @param localPath 本地文件路径
     */
    void onFailed(String fileLocation, String localPath);
}
