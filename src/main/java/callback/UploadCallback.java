package callback;

/**
 * Result of an Aliyun OSS upload (AliUploadFileUtils).
 */
public interface UploadCallback {
    void UploadSuccess();

    void UploadFail();
}
