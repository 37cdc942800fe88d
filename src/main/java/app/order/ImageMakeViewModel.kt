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
            val p2 = HashMap<String, Any>()
            p2["member_id"] = params["member_id"]!!
            p2["pm_id"] = pmId
            p2["back_color"] = params["back_color"]!!
            p2["back_mode"] = params["back_mode"]!!
            p2["is_customize"] = params["is_customize"]!!
            p2["target"] = "a_kpzjz"
            // The signature covers only the fields put before it
            val sign = MD5Utils.createRequestSig(p2 as Map<String, String>, timeStr)
            p2["sign"] = sign!!
            p2["timestamp"] = timeStr
            p2["color_id"] = params["color_id"]!!
            p2["current_version"] = AppConfig.AppVersionInfo.currentVersion()
            if (params["is_customize"] == "1") {
                p2["size_mm"] = params["size_mm"]!!
                p2["size_px"] = params["size_px"]!!
                p2["sd_dpi"] = params["sd_dpi"]!!
                p2["sd_width"] = params["sd_width"]!!
                p2["sd_height"] = params["sd_height"]!!
            }
            repository.requestZjImage(p2)
        }, { it ->
            if (it != null) {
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
        if (token == null || srcKey == null || pmId == null) {
            onError.invoke("-1", "图片上传失败")
            return
        }
        viewModelScope.launch {
            try {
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
        launchFlow({
            val p = HashMap<String, Any>()
            p["member_id"] = map["member_id"]!!
            p["type_id"] = map["type_id"]!!
            p["spec_id"] = map["spec_id"]!!
            p["target"] = "a_kpzjz"
            p["current_version"] = AppConfig.AppVersionInfo.currentVersion()
            repository.requestZjImageToken(p)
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
