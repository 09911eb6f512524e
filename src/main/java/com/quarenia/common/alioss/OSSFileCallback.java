package com.quarenia.common.alioss;

/**
 * 文件上传
 */

public interface OSSFileCallback {
    /**
     * 进度
     * @param percent 进度
     * @param fileLength 文件长度
     */
    void onProgress(int percent, long fileLength);

    /**
     * 成功
     * @param fileLocation 资源类型
     * @param localPath 本地文件路径
     */
    void onSuccess(String fileLocation, String localPath);

    /**
     * 失败
     * @param fileLocation 资源类型
     * @param localPath 本地文件路径
     */
    void onFailed(String fileLocation, String localPath);
}
