/*
 * Builds a finished photo from a local image in three chained server steps, reporting the outcome
 * only through the caller's error and result callbacks. makeImage asks for an upload token, key
 * and pm_id; uploadAndMake uploads the file under that key; makeImageFlow then requests the
 * finished image. Every stage reports failure through the same error callback, with code "-1" for
 * local failures or the server's code and message otherwise. The pm_id from the token step is
 * carried through and written onto the returned MakeImageInfo.
 */
package app.order

import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.upload.ZjImageModel
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.photo.MakeImageInfo
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.encryption.MD5Utils
import kotlinx.coroutines.launch

class ImageMakeViewModel : BaseViewModel() {
    val repository = ZjImageModel()

    private fun makeImageFlow(
        params: Map<String, *>,
        pmId: String,
        onError: (String, String) -> Unit,
        onResult: (MakeImageInfo) -> Unit
    ) {
        launchFlow({
            val time = "${System.currentTimeMillis()}"
            LogUtil.e("时间1==$time")
            // 转换为秒
            val timeStr = time.substring(0, time.length - 3)
            val makeParams = HashMap<String, Any>()
            makeParams["member_id"] = params["member_id"]!!
            makeParams["pm_id"] = pmId
            makeParams["back_color"] = params["back_color"]!!
            makeParams["back_mode"] = params["back_mode"]!!
            makeParams["is_customize"] = params["is_customize"]!!
            makeParams["target"] = "a_kpzjz"
            // The signature covers only the fields put before it
            val sign = MD5Utils.createRequestSig(makeParams as Map<String, String>, timeStr)
            makeParams["sign"] = sign!!
            makeParams["timestamp"] = timeStr
            makeParams["color_id"] = params["color_id"]!!
            makeParams["current_version"] = AppConfig.AppVersionInfo.currentVersion()
            // Size fields are added only when is_customize equals the string "1"; a missing key in
            // that branch throws NullPointerException inside the request block.
            if (params["is_customize"] == "1") {
                makeParams["size_mm"] = params["size_mm"]!!
                makeParams["size_px"] = params["size_px"]!!
                makeParams["sd_dpi"] = params["sd_dpi"]!!
                makeParams["sd_width"] = params["sd_width"]!!
                makeParams["sd_height"] = params["sd_height"]!!
            }
            repository.requestZjImage(makeParams)
        }, { it ->
            if (it != null) {
                // The result is stamped with the pm_id from the token step.
                it.pm_id = pmId
                onResult.invoke(it)
            } else {
                onError.invoke("-1", "图片制作失败")
            }
        }, errorCode = { code, msg ->
            onError.invoke(code, msg)
        })
    }

    private fun uploadAndMake(
        token: String?,
        srcKey: String?,
        pmId: String?,
        params: Map<String, *>,
        onError: (String, String) -> Unit,
        onResult: (MakeImageInfo) -> Unit
    ) {
        // Any missing token field stops the chain before upload.
        if (token == null || srcKey == null || pmId == null) {
            onError.invoke("-1", "图片上传失败")
            return
        }
        viewModelScope.launch {
            try {
                // A non-String imagePath fails the cast, and that failure is reported as an upload
                // error.
                repository.uploadZjImage(token, srcKey, params["imagePath"]!! as String)
                makeImageFlow(params, pmId, onError, onResult)
            } catch (e: Exception) {
                onError.invoke("-1", "图片上传失败")
            }

        }
    }

    /**
     * 提交数据
     */
    fun makeImage(
        map: Map<String, *>,
        error: (String, String) -> Unit,
        resp: (MakeImageInfo) -> Unit
    ) {
        // Needs member_id, type_id and spec_id in map, or the block throws on the !! lookups.
        launchFlow({
            val tokenParams = HashMap<String, Any>()
            tokenParams["member_id"] = map["member_id"]!!
            tokenParams["type_id"] = map["type_id"]!!
            tokenParams["spec_id"] = map["spec_id"]!!
            tokenParams["target"] = "a_kpzjz"
            tokenParams["current_version"] = AppConfig.AppVersionInfo.currentVersion()
            repository.requestZjImageToken(tokenParams)
        }, {
            if (it != null) {
                uploadAndMake(it.token, it.src_key, it.pm_id, map, error, resp)
            } else {
                error.invoke("-1", "图片制作失败")
            }
        }, errorCode = { code, msg ->
            error.invoke(code, msg)
        })
    }
}
