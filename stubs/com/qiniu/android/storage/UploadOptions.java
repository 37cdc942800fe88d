// Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk) UploadOptions (the code passes none).
package com.qiniu.android.storage;

public final class UploadOptions {
}
