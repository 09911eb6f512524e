/*
 * Wraps one Alibaba Cloud OSS client in a lazily created singleton that uploads local files,
 * downloads objects to local files and runs a bucket create/put/delete routine. The constructor
 * builds the client with an auth provider whose callback stores the latest AuthData; each upload
 * first checks that data's expiration and rebuilds the client when it has passed. Uploads use
 * resumable upload and block until the task ends, while downloads return at once and later buffer
 * the whole object in memory before writing it to disk. The most recent upload and download tasks
 * are kept in fields so the cancel methods can stop them.
 */
package com.branotia.shots.video.alioss;

import com.quarenia.common.alioss.AuthData;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.util.FileHelper;
import com.quarenia.common.utils.GetCDN;
import com.quarenia.common.utils.LogUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;

public class OssServiceManager {

    private final String TAG = OssServiceManager.class.getSimpleName();

    /**
     * volatile so that a thread reading a non-null instance in the unsynchronized first check of
     * getInstance sees a fully constructed object.
     */
    private static volatile OssServiceManager instance;
    /**
     * Holds only the latest upload task; each asyncUploadLocalFile call overwrites it, so
     * cancelUploadTask can reach only the most recent one.
     */
    private OSSAsyncTask uploadTask;
    /**
     * Overwritten by every asyncDownloadNetFile overload, so cancelDownloadTask stops only the
     * last download started.
     */
    private OSSAsyncTask downloadTask;
    /**
     * Used by every operation here; initAliOss replaces it whenever an upload finds the token
     * expired.
     */
    private OSS mOss;

    /**
     * Runs once, on the first getInstance call, so the client exists before any upload or download
     * method can run.
     */
    private OssServiceManager() {
        initAliOss();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two clients.
     */
    public static OssServiceManager getInstance() {
        if (instance == null) {
            synchronized (OssServiceManager.class) {
                if (instance == null) {
                    instance = new OssServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by the auth provider callback; while it is still null, checkTokenExpiration reports
     * the token as valid.
     */
    private AuthData authData;

    /**
     * 初始化阿里云OSS客户端
     */
    private void initAliOss() {
        // A fresh provider per call; its callback writes the shared authData field, so the latest
        // successful auth decides the next expiration check.
        OSSAuthProvider authProvider = new OSSAuthProvider();
        authProvider.setOnAuthCallback(data -> {
            LogUtils.i("OssServiceManager", "oss auth success");
            authData = data;
        });
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // 30 * 1000 ms is 30 seconds for both the connect and the socket timeout.
        clientConfiguration.setConnectionTimeout(30 * 1000); // 连接超时
        clientConfiguration.setSocketTimeout(30 * 1000); // socket超时
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数
        clientConfiguration.setMaxErrorRetry(2); // 失败后最大重试次数
        // The endpoint comes from the upload domain, yet this same client also serves the download
        // and bucket methods.
        mOss = new OSSClient(VideoShotsApp.getAppContext(), GetCDN.INSTANCE.getUploadDomain(), authProvider, clientConfiguration);
    }

    /**
     * 检查Token是否合法
     * token失效返回false
     * true 可用
     */
    private boolean checkTokenExpiration() {
        // Starts as true so that, with no auth data or no expiration yet, the client is kept
        // rather than rebuilt.
        boolean isTokenValid = true;
        if (authData != null && authData.getExpiration() != null) {
            // Valid only while the current time is strictly before the expiration; at an equal
            // millisecond the token already counts as expired.
            isTokenValid = System.currentTimeMillis() < authData.getExpiration().getTime();
            LogUtils.d(TAG, "isTokenValid:" + isTokenValid + " Expiration:" + authData.getExpiration().getTime() + " current:" + System.currentTimeMillis());
        }
        return isTokenValid;
    }


    /**
     * 异步上传： 上传本地文件到阿里云
     *
     * @param objectKey   短路径
     * @param uploadFile  文件的绝对路径
     * @param callBackUri 回调
     */
    public void asyncUploadLocalFile(String objectKey, String uploadFile, OSSUploadCallback callBackUri) {
        // On an expired token the whole client is replaced before the request is built, so the
        // upload goes through a client made with a new OSSAuthProvider.
        if (!checkTokenExpiration()) {
            //初始化ossClient
            initAliOss();
        }
        String ossFileName = OSSConfig.getOSSFileName(objectKey, uploadFile);
        LogUtils.e("oss", "ossFileName====" + ossFileName);
        // Missing name, path or client fails with code "001" and returns before any file or
        // network work; "002" below marks a missing local file.
        if (TextUtils.isEmpty(ossFileName) || TextUtils.isEmpty(uploadFile) || mOss == null) {
            Log.w(TAG, "ossFileName or localFile or mOss is null");
            if (callBackUri != null) {
                callBackUri.onFailed("001", "ossFileName or localFile or mOss is null");
            }
            return;
        }

        // Record directory in the app's external files area, handed to the resumable request so
        // the upload state has a place to be kept between attempts.
        String recordDir = VideoShotsApp.getAppContext().getExternalFilesDir("oss_record").getPath();
        File recordDirectory = new File(recordDir);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDirectory.exists()) {
            recordDirectory.mkdirs();
        }

        File file = new File(uploadFile);
        if (!file.exists()) {
            //文件不存在
            LogUtils.e(TAG, "FileNotExist" + uploadFile);
            if (callBackUri != null) {
                callBackUri.onFailed("002", "FileNotExist");
            }
            return;
        }
        // Bucket from OSSConfig, remote key from ossFileName, local source path, then the record
        // directory for resumable state.
        ResumableUploadRequest request = new ResumableUploadRequest(OSSConfig.getOssBucket(), ossFileName, uploadFile, recordDir);
        request.setProgressCallback((request1, currentSize, totalSize) -> {
            //百分比
            int fileSize = (int) (currentSize * 100 / totalSize);
            if (callBackUri != null) {
                callBackUri.onProgress(fileSize, totalSize);
            }
        });
        // The returned task is stored so cancelUploadTask can stop it while waitUntilFinished
        // below is still blocking.
        uploadTask = mOss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                LogUtils.d(TAG, "result =" + result + ",  result:" + result);
                if (request != null) {
                    if (callBackUri != null) {
                        // Reports the request's object key, which is the ossFileName computed
                        // above.
                        callBackUri.onSuccess(request, request.getObjectKey());
                    }
                } else {
                    if (callBackUri != null) {
                        callBackUri.onFailed("100000", "put request is null");
                    }
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client and service exceptions are checked independently, so if both are non-null
                // the callback's onFailed fires twice, first with "000".
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    if (callBackUri != null) {
                        callBackUri.onFailed("000", clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    if (callBackUri != null) {
                        callBackUri.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                }
            }
        });
        // Blocks the calling thread until the upload succeeds, fails or is cancelled, so this
        // method returns only after the task has ended.
        uploadTask.waitUntilFinished();
    }

    /**
     * 取消已提交的上传任务
     */
    public void cancelUploadTask() {
        //取消上传的任务
        if (uploadTask != null) {
            // Does nothing before the first upload; after that it cancels whatever task the last
            // upload stored.
            uploadTask.cancel();
        }
    }

    /**
     * 取消已提交的下载任务
     */
    public void cancelDownloadTask() {
        //取消下载
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * 异步下载 下载到videoId对应的mp4路径
     */
    public void asyncDownloadNetFile(String objectKey, OSSFileCallback ossDownloadFileCallback, String videoId) {
        // An empty key returns silently, and the callback is never told.
        if (TextUtils.isEmpty(objectKey)) {
            Log.w(TAG, "ObjectNull");
            return;
        }
        // Full URLs are cut down to the object path: everything up to and including the first
        // ".com/" is dropped, or failing that the first ".live/", whose offset is 6 instead of 5.
        if (objectKey.contains("http")) {
            if (objectKey.contains(".com/")) {
                objectKey = objectKey.substring(objectKey.indexOf(".com/") + 5);
            } else if ((objectKey.contains(".live/"))) {
                objectKey = objectKey.substring(objectKey.indexOf(".live/") + 6);
            }
        }

        // 构造下载请求。
        GetObjectRequest get = new GetObjectRequest(OSSConfig.getOssBucket(), objectKey);
        // The SDK will check the CRC64 of the downloaded data.
        get.setCRC64(OSSRequest.CRC64Config.YES);   // 打开cRC64校验。
        // 设置下载进度回调

        //定义外部变量用于lambda表达式内部不能调用外部非常量的变量
        String objectKeyAsyncG = objectKey;
        get.setProgressListener((GetObjectRequest request, long currentSize, long totalSize) -> {
            //百分比
            int fileSize = (int) (currentSize * 100 / totalSize);
            if (ossDownloadFileCallback != null) {
                ossDownloadFileCallback.onProgress(fileSize, totalSize);
            }
        });
        // Returns at once; the result arrives later in onSuccess or onFailure, and the task
        // reference replaces any earlier download's.
        downloadTask = mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                if (request != null && result != null && ossDownloadFileCallback != null) {
                    LogUtils.d(TAG, Thread.currentThread() + "下载文件成功: >>>>>> request: " + request.toString() + "  result:" + result.toString());
                    // The whole object goes into one array sized by the cast content length, so
                    // the download works only for lengths that fit in an int.
                    long length = result.getContentLength();
                    int size = (int) length;
                    byte[] buffer = new byte[size];
                    int offset = 0;
                    // read can return fewer bytes than asked for, so this loop keeps reading until
                    // offset reaches the content length, the stream ends or a read fails.
                    while (offset < length) {
                        try {
                            int read = result.getObjectContent().read(buffer, offset, size - offset);
                            if (read < 0) break;
                            offset += read;
                        } catch (Exception e) {
                            OSSLog.logInfo(e.toString());
                            break;
                        }
                    }
                    try {
                        // A short read becomes an EOFException so it joins write errors in one
                        // catch and ends in the "01010" failure below.
                        if (offset < length) throw new EOFException("read " + offset + " of " + length);
                        // The target path is built from videoId, and FileOutputStream replaces any
                        // existing file there.
                        String cached = FileHelper.INSTANCE.buildMp4Path(videoId);
                        FileOutputStream fileOutput = new FileOutputStream(cached);
                        fileOutput.write(buffer);
                        fileOutput.close();
                        // Returning here is what skips the "01010" failure report that follows.
                        ossDownloadFileCallback.onSuccess(cached, objectKeyAsyncG);
                        return;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                    }
                } else {
                    LogUtils.e(TAG, "下载视频成功,但出错了: request=" + request + ";result=" + result + ";ossDownloadFileCallback=" + ossDownloadFileCallback);
                }
                // Reached after a short read or write error, or when request or result was null;
                // with a null callback nothing is reported.
                if (ossDownloadFileCallback != null) {
                    ossDownloadFileCallback.onFailed("01010", "download success, but get a error");
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求失败
                String errorInfo = "";
                // errorInfo holds the service exception text if there is one, otherwise the client
                // one, and is logged once at the end.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    errorInfo = clientExcepion.toString();
                    if (ossDownloadFileCallback != null) {
                        ossDownloadFileCallback.onFailed("111", clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    errorInfo = serviceException.toString();
                    if (ossDownloadFileCallback != null) {
                        ossDownloadFileCallback.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                }
                LogUtils.d(TAG, "下载文件出错: >>>>>>> " + errorInfo);
            }
        });
    }

    /**
     * 异步下载 下载到指定路径
     */
    public void asyncDownloadNetFile(String objectKey, String fileSavePath, OSSFileCallback ossDownloadFileCallback) {
        // Delegates to the four-argument overload, passing an empty videoId.
        asyncDownloadNetFile(objectKey, "", fileSavePath, ossDownloadFileCallback);
    }

    /**
     * 异步下载 下载到指定路径
     */
    public void asyncDownloadNetFile(String objectKey, String videoId, String fileSavePath, OSSFileCallback ossDownloadFileCallback) {
        // Unlike the videoId overload, this one also gives up silently when no save path is given.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(fileSavePath)) {
            Log.w(TAG, "ObjectNull");
            return;
        }
        // Only ".com/" hosts are stripped here; a URL with a ".live/" host is sent as the key
        // unchanged.
        if (objectKey.contains("http")) {
            if (objectKey.contains(".com/")) {
                objectKey = objectKey.substring(objectKey.indexOf(".com/") + 5);
            }
        }

        // 构造下载请求。
        GetObjectRequest get = new GetObjectRequest(OSSConfig.getOssBucket(), objectKey);
        get.setCRC64(OSSRequest.CRC64Config.YES);   // 打开cRC64校验。
        // 设置下载进度回调
        //定义外部变量用于lambda表达式内部不能调用外部非常量的变量
        String objectKeyAsyncG = objectKey;
        // Same percent rule as the other download: currentSize * 100 / totalSize, cast to int.
        get.setProgressListener((request, currentSize, totalSize) -> {
            //百分比
            int fileSize = (int) (currentSize * 100 / totalSize);
            if (ossDownloadFileCallback != null) {
                ossDownloadFileCallback.onProgress(fileSize, totalSize);
            }
        });
        downloadTask = mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                if (request != null && result != null && ossDownloadFileCallback != null) {
                    LogUtils.d(TAG, Thread.currentThread() + "下载文件成功: >>>>>> request: " + request.toString() + "  result:" + result.toString());
                    long length = result.getContentLength();
                    int size = (int) length;
                    byte[] buffer = new byte[size];
                    int offset = 0;
                    while (offset < length) {
                        try {
                            int read = result.getObjectContent().read(buffer, offset, size - offset);
                            if (read < 0) break;
                            offset += read;
                        } catch (Exception e) {
                            OSSLog.logInfo(e.toString());
                            break;
                        }
                    }
                    try {
                        // Any shortfall against the content length sends control to the catch and
                        // then to the "01010" failure.
                        if (offset < length) throw new EOFException("read " + offset + " of " + length);
                        FileOutputStream fileOutput = new FileOutputStream(fileSavePath);
                        fileOutput.write(buffer);
                        fileOutput.close();
                        // The callback receives the caller's own save path and the stripped object
                        // key.
                        ossDownloadFileCallback.onSuccess(fileSavePath, objectKeyAsyncG);
                        return;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                    }
                } else {
                    LogUtils.e(TAG, "下载视频成功,但出错了: request=" + request + ";result=" + result + ";ossDownloadFileCallback=" + ossDownloadFileCallback);
                }
                if (ossDownloadFileCallback != null) {
                    ossDownloadFileCallback.onFailed("01010", "下载视频成功,但出错了");
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求失败
                String errorInfo = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    errorInfo = clientExcepion.toString();
                    if (ossDownloadFileCallback != null) {
                        // Prefixes the object key to the client error message so the failing
                        // object can be identified.
                        ossDownloadFileCallback.onFailed("111", objectKeyAsyncG + " ," + clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    errorInfo = serviceException.toString();
                    if (ossDownloadFileCallback != null) {
                        ossDownloadFileCallback.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                }
                // Logs the key alongside whichever exception text was stored last.
                LogUtils.d(TAG, "下载文件出错: >>>>>>> url:" + objectKeyAsyncG + " ,info: " + errorInfo);
            }
        });
    }

    /**
     * Creates the bucket, uploads localFile as "test-file", then deletes the bucket
     * asynchronously; the create and put calls run synchronously, and their exceptions are only
     * printed, so each later step still runs.
     */
    public void deleteNotEmptyBucket(String bucketName, String localFile) {
        // 创建bucket
        CreateBucketRequest createRequest = new CreateBucketRequest(bucketName);
        try {
            mOss.createBucket(createRequest);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }


        // 上传一个文件
        PutObjectRequest put = new PutObjectRequest(bucketName, "test-file", localFile);
        try {
            mOss.putObject(put);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        // 删除bucket,如果不为空,则会删除失败
        DeleteBucketRequest deleteBucketRequest = new DeleteBucketRequest(bucketName);
        // onSuccess is empty; only a failed delete leads to further work.
        mOss.asyncDeleteBucket(deleteBucketRequest, new OSSCompletedCallback<DeleteBucketRequest, DeleteBucketResult>() {
            @Override
            public void onSuccess(DeleteBucketRequest request, DeleteBucketResult result) {

            }

            @Override
            public void onFailure(DeleteBucketRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Only a 409 status, which the comment below ties to a non-empty bucket, starts
                // the cleanup; other failures are just printed.
                if (serviceException != null && serviceException.getStatusCode() == 409) {
                    // 服务异常，bucket不为空，先删除bucket里的文件
                    DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName, "test-file");
                    try {
                        mOss.deleteObject(deleteObjectRequest);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }

                    // 再重试删除bucket
                    DeleteBucketRequest deleteBucketRequest1 = new DeleteBucketRequest(bucketName);
                    try {
                        // The retry runs synchronously on the callback's thread, happens once, and
                        // a second failure is only printed.
                        mOss.deleteBucket(deleteBucketRequest1);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
