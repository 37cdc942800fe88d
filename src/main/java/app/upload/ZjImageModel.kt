/*
 * Pairs two API calls, each forwarding its map unchanged, with a suspending Qiniu upload that
 * resumes through ZjImageUploadCallback with either the parsed ImageInfo or an exception.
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
 * The class holds no state, and uploadZjImage differs from ImageModel.uploadImage only in the
 * callback class it passes, which handles responses the same way.
 */
class ZjImageModel : BaseMvvmModel() {

    /**
     * 证件照制作
     */
    suspend fun requestZjImage(map: HashMap<String, Any>) = ApiManager.getApiServiceKt().makeZjImage(map)

    /**
     * 上传图片
     */
    suspend fun uploadZjImage(token: String, key: String, path: String): ImageInfo =
        suspendCancellableCoroutine { coroutine ->
            UploadManager().put(File(path), key, token, ZjImageUploadCallback(coroutine), null)
        }

    /**
     * 获取证件照上传凭证
     */
    suspend fun requestZjImageToken(map: HashMap<String, Any>) =
        ApiManager.getApiServiceKt().upLoadZjImageToken(map)
}
