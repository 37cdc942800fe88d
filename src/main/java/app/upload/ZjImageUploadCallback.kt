package app.upload

import com.briretra.baseproject.bean.user.ImageInfo
import com.briretra.baseproject.utils.GsonUtil
import com.briretra.baseproject.utils.LogUtil
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resumeWithException

class ZjImageUploadCallback
constructor(private val cont: CancellableContinuation<ImageInfo>) : UpCompletionHandler {

    // Resumes the waiting upload with ImageInfo parsed from json when response.isOK() is true,
    // otherwise with a plain Exception.
    override fun complete(key: String, response: ResponseInfo, json: JSONObject) {
        if (response.isOK()) {
            LogUtil.e("图片上传成功：$json")
            val info = GsonUtil.toObject(json.toString(), ImageInfo::class.java) as ImageInfo
            cont.resumeWith(Result.success(info))
        } else cont.resumeWithException(Exception())
    }
}
