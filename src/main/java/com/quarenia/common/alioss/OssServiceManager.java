/*
 * Wraps the Alibaba Cloud OSS Android SDK in a lazily created singleton that uploads local files,
 * downloads objects to disk and runs a bucket create-and-delete routine. The constructor builds
 * the upload client mOss against the upload domain. The download client mDownloadOss is built on
 * the first download, against GetCDN's usable URL. Both clients use an OSSAuthProvider whose
 * success callback stores the latest AuthData in one shared field, which the upload path reads to
 * decide whether to rebuild mOss. Uploads and downloads keep their newest OSSAsyncTask in a field
 * so the cancel methods can stop it, and report progress, success and failure through the caller's
 * callback.
 */
package com.quarenia.common.alioss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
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
import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.utils.FileHelper;
import com.quarenia.common.utils.GetCDN;
import com.quarenia.common.utils.LogUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;

public class OssServiceManager {

    private final String TAG = OssServiceManager.class.getSimpleName();

    /**
     * Download client, created on the first download and then reused.
     */
    private OSS mDownloadOss;
    /**
     * Upload client, also used for the bucket operations; replaced whenever the stored token is
     * found expired.
     */
    private OSS mOss;
    /**
     * Each holds only the newest task, so the cancel methods can reach the latest upload or
     * download.
     */
    private OSSAsyncTask uploadTask;
    private OSSAsyncTask downloadTask;
    /**
     * Latest AuthData from either client's credential provider; read only by checkTokenExpiration.
     */
    private AuthData authData;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile OssServiceManager instance = null;

    private OssServiceManager() {
        initAliOss();
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * class lock, stops two threads that both saw null from each building a client.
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
     * Builds a fresh upload client and replaces mOss. It is called from the constructor and again
     * whenever checkTokenExpiration reports the stored credentials as expired. Timeouts are 30,000
     * ms for both connection and socket, with at most five concurrent requests and two retries on
     * error.
     */
    private void initAliOss() {
        // 初始化 阿里云服务
        OSSAuthProvider credentialProvider = new OSSAuthProvider();
        credentialProvider.setOnAuthCallback(new OSSProvider.OnAuthCallback() {
            @Override
            public void onAuthSuccess(AuthData authData) {
                LogUtils.i("OssServiceManager", "oss auth success");
                // Both this provider and the download provider write the same field, so it holds
                // whichever authorization succeeded most recently.
                OssServiceManager.this.authData = authData;
            }
        });
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        mOss = new OSSClient(BaseApplication.Companion.instance(), GetCDN.INSTANCE.getUploadDomain(), credentialProvider, conf);
    }

    /**
     * Same setup as initAliOss, but it targets GetCDN's usable URL and assigns mDownloadOss. It
     * runs only when that field is still null, so the download client is not rebuilt when the
     * token expires.
     */
    private void initDownloadOss() {
        // 初始化 阿里云服务
        OSSAuthProvider credentialProvider = new OSSAuthProvider();
        credentialProvider.setOnAuthCallback(new OSSProvider.OnAuthCallback() {
            @Override
            public void onAuthSuccess(AuthData authData) {
                LogUtils.i("OssServiceManager", "oss auth success");
                OssServiceManager.this.authData = authData;
            }
        });
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        mDownloadOss = new OSSClient(BaseApplication.Companion.instance(), GetCDN.INSTANCE.getUsableUrl(), credentialProvider, conf);
    }

    /**
     * 验证token是否过期
     */
    private boolean checkTokenExpiration() {
        // Defaults to true, so a missing AuthData or expiration counts as still valid and does not
        // force a rebuild.
        boolean expiration = true;
        if (null != authData && null != authData.getExpiration()) {
            // True while the current time is before the expiration instant. With an expiration of
            // 1,000,000 ms, a current time of 999,000 gives true and 1,000,001 gives false.
            expiration = System.currentTimeMillis() < authData.getExpiration().getTime();
            LogUtils.d(TAG,"isTokenValid:"+expiration+" Expiration:"+authData.getExpiration().getTime()+" current:"+System.currentTimeMillis());
        }
        return expiration;
    }

    /**
     * Uploads a local file as a resumable upload into the configured bucket, under a key that
     * OSSConfig builds from fileType and localFile. Because it waits on the task at the end, the
     * caller's thread is held until the upload completes or fails. Each outcome is reported to the
     * callback when one is given.
     */
    public void asyncUploadLocalFile(final String fileType, final String localFile, final OSSUploadCallback ossUploadFileCallback) {
        File file = new File(localFile);
        // An empty path, or a file that does not exist, fails with code 002 before any client
        // work.
        if (!TextUtils.isEmpty(localFile) && file.exists()) {

            // A false result means the stored token has passed its expiration, so the upload
            // client is recreated with a new credential provider before use.
            if(!checkTokenExpiration()) {
                initAliOss();
            }
            String ossFileName = OSSConfig.getOSSFileName(fileType, localFile);
            LogUtils.e("oss", "ossFileName====" + ossFileName);
            if (!TextUtils.isEmpty(ossFileName) && mOss != null) {

                // The record directory is handed to the request as its checkpoint folder, which
                // lets the SDK resume an interrupted upload of the same file.
                String recordDir = StaticFinalValues.getDefaultExternalFilesDir(BaseApplication.Companion.instance()).getPath();
                File uploads = new File(recordDir, "oss_record");
                if (!uploads.exists()) {
                    uploads.mkdirs();
                }

                // 创建断点上传请求
                ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(
                        OSSConfig.getOssBucket(),
                        ossFileName, localFile, recordDir);
                // 设置上传进度回调
                resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        // Integer percentage of bytes sent: 2,500 of 10,000 bytes gives 25. The
                        // multiplication happens in long arithmetic before the cast to int.
                        int progress = (int) (100 * currentSize / totalSize);
                        if (ossUploadFileCallback != null) {
                            ossUploadFileCallback.onProgress(progress, totalSize);
                        }
                    }
                });

                // 异步上传
                uploadTask = mOss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        LogUtils.d(TAG, "result =" + result + ",  result:" + result);
                        if (null != request) {
                            if (ossUploadFileCallback != null) {
                                // Reports the object key the file was stored under, so callers can
                                // refer to the uploaded object.
                                ossUploadFileCallback.onSuccess(request, request.getObjectKey());
                            }
                        } else {
                            if (ossUploadFileCallback != null) ossUploadFileCallback.onFailed("100000", "put request is null");
                        }
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                            if (ossUploadFileCallback != null) {
                                ossUploadFileCallback.onFailed("000", clientException.getMessage());
                            }
                        }
                        // Client and service exceptions are checked separately. If both are
                        // present, the callback receives two onFailed calls, the client one first
                        // with code 000.
                        if (serviceException != null) {
                            // 服务异常
                            serviceException.printStackTrace();
                            if (ossUploadFileCallback != null) {
                                ossUploadFileCallback.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                            }
                        }
                    }
                });
                // Blocks the calling thread until the upload task ends, which turns this
                // asynchronous upload into a blocking call.
                uploadTask.waitUntilFinished();
            } else {
                // Reached when OSSConfig produced an empty key or mOss is null; reported as code
                // 001.
                Log.w(TAG, "ossFileName or mOss is null");
                if (ossUploadFileCallback != null) {
                    ossUploadFileCallback.onFailed("001", "ossFileName or mOss is null");
                }
            }
        } else {
            LogUtils.e(TAG, "FileNotExist >>>" + localFile);
            if (ossUploadFileCallback != null) {
                ossUploadFileCallback.onFailed("002", "FileNotExist");
            }
        }
    }

    /**
     * Cancels only the most recent upload, since each upload call overwrites uploadTask.
     */
    public void cancelUploadTask() {
        if (null != uploadTask) {
            uploadTask.cancel();
        }
    }

    /**
     * Cancels only the most recent download; each download overload replaces downloadTask.
     */
    public void cancelDownloadTask() {
        if (null != downloadTask) {
            downloadTask.cancel();
        }
    }

    /**
     * Downloads an object into a file that FileHelper creates for videoId, holding the whole body
     * in memory first. The name may be a bare object key or a full URL. On success the callback
     * gets the new file path and the trimmed key. An empty name only logs a warning, and the
     * callback is not called.
     */
    public void asyncDownloadNetFile(String videoName, final OSSFileCallback ossDownloadFileCallback, final String videoId) {
        if (!TextUtils.isEmpty(videoName)) {
            // 完整URL时截取出 object key
            if (videoName.contains("http")) {
                // Keeps everything after the first ".com/". For a name ending in
                // "host.com/video/a.mp4", indexOf finds the dot before com, and adding the five
                // characters of ".com/" leaves "video/a.mp4". The ".live/" branch works the same
                // way with six characters.
                if (videoName.contains(".com/")) {
                    videoName = videoName.substring(videoName.indexOf(".com/") + 5);
                } else if (videoName.contains(".live/")) {
                    videoName = videoName.substring(videoName.indexOf(".live/") + 6);
                }
            }
            // 构造下载文件请求
            GetObjectRequest get = new GetObjectRequest(OSSConfig.getOssBucket(), videoName);
            // Asks the SDK to verify the downloaded data with a CRC64 checksum.
            get.setCRC64(OSSRequest.CRC64Config.YES);
            // A final copy is needed because videoName is reassigned above, so the anonymous
            // callbacks cannot capture it.
            final String videoUrl = videoName;
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request1, long current, long total) {
                    // Same long-then-int percentage calculation as the upload progress.
                    int progress = (int) (100 * current / total);
                    if (ossDownloadFileCallback != null) {
                        ossDownloadFileCallback.onProgress(progress, total);
                    }
                }
            });
            // The download client is built lazily here on the first download.
            if (null == mDownloadOss) {
                initDownloadOss();
            }
            // 异步下载
            downloadTask = mDownloadOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request2, GetObjectResult result) {
                    // Nothing is read or written unless request, result and callback are all
                    // present. Otherwise the code logs the state and falls through to the 01010
                    // failure.
                    if (null != request2 && null != result && null != ossDownloadFileCallback) {
                        LogUtils.d(TAG, Thread.currentThread() + "下载文件成功: >>>>>> " + "request: " + request2.toString() + "  result:" + result.toString());
                        long length = result.getContentLength();
                        // The buffer is sized from the reported content length, so the entire
                        // object sits in memory before it is written.
                        byte[] buffer = new byte[(int) length];
                        int readCount = 0;
                        // The loop ends once exactly length bytes have been counted, or when the
                        // stream ends early or a read throws.
                        while (readCount < length) {
                            try {
                                int n = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                                if (n < 0) break;
                                readCount += n;
                            } catch (Exception e) {
                                OSSLog.logInfo(e.toString());
                                break;
                            }
                        }
                        try {
                            // A short read becomes an EOFException so it takes the same catch path
                            // as a write failure. For example, 600 of 1,000 bytes throws "read 600
                            // of 1000", which is logged, and the method ends in onFailed with
                            // 01010.
                            if (readCount < length) throw new EOFException("read " + readCount + " of " + length);
                            // The target file comes from FileHelper for this videoId and receives
                            // the full buffer.
                            String filePath = FileHelper.INSTANCE.createDownloadVideoFile(videoId);
                            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                            fileOutputStream.write(buffer);
                            fileOutputStream.close();
                            ossDownloadFileCallback.onSuccess(filePath, videoUrl);
                            // Returning here keeps the trailing onFailed from firing after a
                            // successful write.
                            return;
                        } catch (Exception e) {
                            OSSLog.logInfo(e.toString());
                        }
                    } else {
                        LogUtils.e(TAG, "下载视频成功,但出错了: request=" + request2 + ";result=" + result + ";ossDownloadFileCallback=" + ossDownloadFileCallback);
                    }
                    // Reached after a short read, a write error, or a missing request, result or
                    // callback.
                    if (ossDownloadFileCallback != null) ossDownloadFileCallback.onFailed("01010", "download success, but get a error");
                }

                // Client errors report code 111 and service errors report the server's error code.
                // errorMsg keeps the last one seen, for the log line.
                @Override
                public void onFailure(GetObjectRequest request1, ClientException clientExcepion, ServiceException serviceException) {
                    String errorMsg = "";
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        errorMsg = clientExcepion.toString();
                        if (ossDownloadFileCallback != null) ossDownloadFileCallback.onFailed("111", clientExcepion.getMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        serviceException.printStackTrace();
                        errorMsg = serviceException.toString();
                        if (ossDownloadFileCallback != null) ossDownloadFileCallback.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                    LogUtils.d(TAG, "下载文件出错: >>>>>>> " + errorMsg);
                }
            });
        } else {
            Log.w(TAG, "ObjectNull");
        }

    }

    /**
     * Convenience form that delegates to the four-argument overload with an empty videoId, saving
     * to savePath.
     */
    public void asyncDownloadNetFile(String w_videoName, String savePath, OSSFileCallback ossDownloadFileCallback) {
        asyncDownloadNetFile(w_videoName, "", savePath, ossDownloadFileCallback);
    }

    /**
     * Downloads an object straight to savePath. Both the name and savePath must be non-empty;
     * otherwise only a warning is logged and the callback is not called. Unlike the three-argument
     * form, only a ".live/" segment is trimmed from a full URL.
     */
    public void asyncDownloadNetFile(String w_videoName, String videoId, final String savePath, final OSSFileCallback ossDownloadFileCallback) {
        if (!TextUtils.isEmpty(w_videoName) && !TextUtils.isEmpty(savePath)) {
            String videoName = w_videoName;
            // 完整URL时截取出 object key
            if (videoName.contains("http")) {
                if (videoName.contains(".live/")) {
                    videoName = videoName.substring(videoName.indexOf(".live/") + 6);
                }
            }
            // 构造下载文件请求
            GetObjectRequest get = new GetObjectRequest(OSSConfig.getOssBucket(), videoName);
            get.setCRC64(OSSRequest.CRC64Config.YES);
            // Final copy of the trimmed key for use inside the callbacks, where it also labels log
            // and error messages.
            final String videoUrl = videoName;
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long current, long total) {
                    int progress = (int) (100 * current / total);
                    if (ossDownloadFileCallback != null) {
                        ossDownloadFileCallback.onProgress(progress, total);
                    }
                }
            });
            if (null == mDownloadOss) {
                initDownloadOss();
            }
            // 异步下载
            downloadTask = mDownloadOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    if (null != request && null != result && null != ossDownloadFileCallback) {
                        LogUtils.d(TAG, Thread.currentThread() + "下载文件成功: >>>>>>  request:" + request.getObjectKey() + "  , videoUrl= " + videoUrl);
                        long length = result.getContentLength();
                        byte[] buffer = new byte[(int) length];
                        int readCount = 0;
                        // The loop ends once length bytes have been counted, or when the stream
                        // ends early or a read throws.
                        while (readCount < length) {
                            try {
                                int n = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                                if (n < 0) break;
                                readCount += n;
                            } catch (Exception e) {
                                OSSLog.logInfo(e.toString());
                                break;
                            }
                        }
                        try {
                            // Same short-read check as the three-argument form. savePath is opened
                            // for writing only when every byte has arrived.
                            if (readCount < length) throw new EOFException("read " + readCount + " of " + length);
                            FileOutputStream fileOutputStream = new FileOutputStream(savePath);
                            fileOutputStream.write(buffer);
                            fileOutputStream.close();
                            // Reports savePath back together with the trimmed key. The return that
                            // follows skips the trailing failure report.
                            ossDownloadFileCallback.onSuccess(savePath, videoUrl);
                            return;
                        } catch (Exception e) {
                            OSSLog.logInfo(e.toString());
                        }
                    } else {
                        LogUtils.e(TAG, "下载视频成功,但出错了: request=" + request + ";result=" + result + ";ossDownloadFileCallback=" + ossDownloadFileCallback);
                    }
                    if (ossDownloadFileCallback != null) ossDownloadFileCallback.onFailed("01010", "下载视频成功,但出错了");
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    String errorMsg = "";
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        errorMsg = clientExcepion.toString();
                        // The client-error message is prefixed with the trimmed key, so the caller
                        // can tell which download failed.
                        if (ossDownloadFileCallback != null) ossDownloadFileCallback.onFailed("111", videoUrl + " ," + clientExcepion.getMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        serviceException.printStackTrace();
                        errorMsg = serviceException.toString();
                        if (ossDownloadFileCallback != null) ossDownloadFileCallback.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                    LogUtils.d(TAG, "下载文件出错: >>>>>>> " + "url:" + videoUrl + " ,info: " + errorMsg);
                }
            });
        } else {
            Log.w(TAG, "ObjectNull");
        }
    }


    /*
    * 创建bucket并写入测试文件, 然后删除该bucket
    * */
    public void deleteNotEmptyBucket(final String bucket, final String filePath) {

        // 创建bucket
        CreateBucketRequest create = new CreateBucketRequest(bucket);
        // Creation errors are printed and ignored, so the routine always goes on to the upload and
        // delete steps.
        try {
            mOss.createBucket(create);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        // 创建要删除的文件
        PutObjectRequest put = new PutObjectRequest(bucket, "test-file", filePath);
        // Stores the local file at filePath as the object test-file, which leaves the bucket
        // non-empty before the first delete.
        try {
            mOss.putObject(put);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        // 删除bucket
        DeleteBucketRequest delete = new DeleteBucketRequest(bucket);

        // The first delete runs asynchronously. Success needs no action, and any cleanup happens
        // in onFailure.
        mOss.asyncDeleteBucket(delete, new OSSCompletedCallback<DeleteBucketRequest, DeleteBucketResult>() {
            @Override
            public void onSuccess(DeleteBucketRequest deleteBucketRequest, DeleteBucketResult deleteBucketResult) {

            }

            @Override
            public void onFailure(DeleteBucketRequest deleteBucketRequest, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // Only status 409 triggers cleanup. The callback then synchronously deletes
                // test-file and retries the bucket delete on the callback's thread. Other service
                // statuses and client errors only print their stack traces.
                if (serviceException != null) {
                    // 服务异常
                    if (serviceException.getStatusCode() == 409) {
                        // 该存储空间内仍有Object存在

                        // 删除测试文件
                        DeleteObjectRequest deleteTestFile = new DeleteObjectRequest(bucket, "test-file");
                        try {
                            mOss.deleteObject(deleteTestFile);
                        } catch (ClientException e) {
                            e.printStackTrace();
                        } catch (ServiceException e) {
                            e.printStackTrace();
                        }

                        // 删除存储空间
                        DeleteBucketRequest deleteBucket = new DeleteBucketRequest(bucket);
                        // This second delete is synchronous and its failure is only printed, so
                        // the caller gets no signal of whether the bucket was removed.
                        try {
                            mOss.deleteBucket(deleteBucket);
                        } catch (ClientException e) {
                            e.printStackTrace();
                        } catch (ServiceException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
