package app.upload

import com.briretra.baseproject.bean.user.ImageInfo
import com.briretra.baseproject.utils.GsonUtil
import com.briretra.baseproject.utils.LogUtil
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resumeWithException
import w5.k_2
import x5.h_2

class ImageUploadCallback
constructor(private val cont: CancellableContinuation<ImageInfo>) : h_2 {

    // Resumes the waiting upload with ImageInfo parsed from obj when response.l() is true,
    // otherwise with a plain Exception.
    override fun a(key: String, response: k_2, obj: JSONObject) {
        if (response.l()) {
            LogUtil.e("图片上传成功：$obj")
            val info = GsonUtil.toObject(obj.toString(), ImageInfo::class.java) as ImageInfo
            cont.resumeWith(Result.success(info))
        } else cont.resumeWithException(Exception())
    }
}
