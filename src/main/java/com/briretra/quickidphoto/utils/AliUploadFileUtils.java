/*
 * Uploads a local file to an OSS bucket through the Alibaba OSS Android SDK and reports the
 * outcome through an UploadCallback. Callers get the shared object via Companion.getInstance(),
 * which returns the single instance held by AliUploadFileUtilsInstance. They then call
 * startUploadFile, which builds a client from a token credential provider and the endpoint
 * returned by ApiManager.serverUrl and hands it to upload. upload submits an asynchronous put
 * request and then waits on the task, so startUploadFile does not return until the upload has
 * succeeded or failed.
 */
package com.briretra.quickidphoto.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.signer.SignVersion;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.briretra.baseproject.utils.LogUtil;

import callback.UploadCallback;

public final class AliUploadFileUtils {
    public static final Companion Companion = new Companion();
    /**
     * Every put request targets this bucket; the object key inside it is the caller's fileName.
     */
    public static final String ALI_BUCKET_NAME = "fm-tpbjds";

    /**
     * Holder class: its static fields are initialised once, when the class is first loaded, so the
     * instance is created on the first getInstance call.
     */
    public static final class AliUploadFileUtilsInstance {
        public final static AliUploadFileUtilsInstance INSTANCE = new AliUploadFileUtilsInstance();
        private static final AliUploadFileUtils instanceBean = new AliUploadFileUtils();

        public final AliUploadFileUtils getInstanceBean() {
            return instanceBean;
        }

        private AliUploadFileUtilsInstance() {
        }
    }


    /**
     * Stateless accessor exposed as the static field Companion; getInstance delegates to the
     * holder so every caller shares one AliUploadFileUtils.
     */
    public static final class Companion {

        public final AliUploadFileUtils getInstance() {
            return AliUploadFileUtilsInstance.INSTANCE.getInstanceBean();
        }

        private Companion() {
        }
    }

    /**
     * fileName becomes the object key and filePath is the local file the SDK reads; listener may
     * be null, and both outcomes check for that before calling it.
     */
    private void upload(OSSClient oSSClient, String fileName, String filePath, UploadCallback listener) {
        OSSAsyncTask task = null;
        PutObjectRequest putObjectRequest = new PutObjectRequest(ALI_BUCKET_NAME, fileName, filePath);
        // Called repeatedly during the transfer with bytes sent so far and the total; it only logs
        // them.
        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            LogUtil.e("ALI", "currentSize: " + currentSize + " totalSize: " + totalSize);
        });
        task = oSSClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult) {
                LogUtil.e("ALI", "UploadSuccess============");
                LogUtil.e("ALI", putObjectResult.getETag());
                LogUtil.e("ALI", putObjectResult.getRequestId());
                if (listener != null) {
                    listener.UploadSuccess();
                }
            }

            // client exception, service exception, more errorInfo
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e("ALI", "失败：errorCode=" + serviceException.getErrorCode());
                    LogUtil.e("ALI", "requestId = " + serviceException.getRequestId());
                    LogUtil.e("ALI", "hostId = " + serviceException.getHostId());
                    LogUtil.e("ALI", "rawMessage = " + serviceException.getRawMessage());
                }
                if (listener != null) {
                    listener.UploadFail();
                }
            }
        });
        // Blocks the calling thread until the asynchronous put finishes, making the whole upload
        // synchronous for the caller.
        task.waitUntilFinished();
    }

    /**
     * Builds a new client on every call; the context is passed to OSSClient and is not kept by
     * this class.
     */
    public final void startUploadFile(Context context, String fileName, String filePath, UploadCallback listener) {
        String mStsServer = "";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", mStsServer);


        ClientConfiguration config = new ClientConfiguration();
        config.setSignVersion(SignVersion.V4);
        OSSClient oSSClient = new OSSClient(context, ApiManager.serverUrl("http://oss-cn-shanghai.aliyuncs.com"), credentialProvider);

        // Region matching the endpoint host passed to the client above.
        oSSClient.setRegion("cn-shanghai");

        upload(oSSClient, fileName, filePath, listener);
    }

}
