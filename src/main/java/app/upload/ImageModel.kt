/*
 * Wraps three server calls (praise pass, one-click matting, image marking), each passing the
 * caller's map unchanged to the Kotlin API service. It also uploads a local file with the Qiniu
 * UploadManager. uploadImage suspends until ImageUploadCallback resumes it with the parsed
 * ImageInfo or an exception.
 */
package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.bean.user.ImageInfo
import com.briretra.baseproject.network.retrofit.ApiManager
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.HashMap
import com.qiniu.android.storage.UploadManager

/**
 * The class holds no state, and each uploadImage call builds a new UploadManager and a File from
 * path.
 */
class ImageModel : BaseMvvmModel() {

    /**
     * 点赞通行证
     */
    suspend fun requestPraisePass(map: HashMap<String, Any>) =
        ApiManager.getApiServiceKt().uploadPraisePass(map)

    /**
     * 一键抠图
     */
    suspend fun requestOneClickMatting(map: HashMap<String, Any>) =
        ApiManager.getApiServiceKt().oneClickMatting(map)

    /**
     * 图片标记
     */
    suspend fun requestImageMark(map: HashMap<String, Any>) =
        ApiManager.getApiServiceKt().requestImageMark(map)

    /**
     * 上传图片
     */
    suspend fun uploadImage(token: String, key: String, path: String): ImageInfo =
        suspendCancellableCoroutine { coroutine ->
            UploadManager().put(File(path), key, token, ImageUploadCallback(coroutine), null)
        }
}
