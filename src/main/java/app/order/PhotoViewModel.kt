/*
 * Turns a local photo into a matting result through four chained server steps. submitImage
 * requests a token and name, uploadImage uploads the file, saveName records the name, and
 * requestMatting asks for matting on the returned image URL. A progress dialog is shown once at
 * the start. It is dismissed after the result is delivered, or by showError on any failure, which
 * also posts the default message.
 */
package app.order

import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.upload.ImageModel
import com.briretra.baseproject.base.app.BaseApp
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.matting.MattingInfo
import com.briretra.quickidphoto.AppSettings
import kotlinx.coroutines.launch

class PhotoViewModel : BaseViewModel() {
    private val repository = ImageModel()

    private fun showError(msg: String?) {
        uiChange.dismissDialog.call()
        // Every caller in this class passes null, so the posted message is always the default
        // text.
        uiChange.msgEvent.postValue(msg ?: "图片上传失败")
    }

    private fun requestMatting(
        url: String?,
        onResult: (MattingInfo?) -> Unit,
    ) {
        if (url == null) {
            showError(null)
            return
        }
        val params = HashMap<String, Any>()
        params["imageUrl"] = url
        params["channel"] = AppSettings.getInstance().getChannel(BaseApp.getInstance())
        params["target"] = "a_kpzjz"
        params["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        launchFlow({
            repository.requestOneClickMatting(
                params
            )
        }, {
            // The callback can receive null, and the dialog is dismissed only after it returns.
            onResult.invoke(it)
            uiChange.dismissDialog.call()
        }, {
            showError(null)
        })
    }

    private fun saveName(name: String, onResult: (MattingInfo?) -> Unit) {
        val params = HashMap<String, Any>()
        params["member_id"] = AppSettings.getInstance().userId
        params["name"] = name
        params["is_success"] = "1"
        params["channel"] = AppSettings.getInstance().getChannel(BaseApp.getInstance())
        params["target"] = "a_kpzjz"
        params["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        launchFlow({ repository.requestPraisePass(params) }, {
            // A null response gives a null imageUrl, which requestMatting turns into an error.
            requestMatting(it?.imageUrl, onResult)
        }, {
            showError(null)
        })
    }

    private fun uploadImage(token: String?, name: String?, imagePath: String, onResult: (MattingInfo?) -> Unit) {
        // A missing token or name ends the chain with an error, and no upload is attempted.
        if (token == null || name == null) {
            showError(null)
            return
        }
        viewModelScope.launch {
            try {
                repository.uploadImage(token, name, imagePath)
                // The same name serves as the upload key and as the name saved to the server.
                saveName(name, onResult)
            } catch (e: Exception) {
                showError(null)
            }
        }
    }

    fun submitImage(params: HashMap<String, Any>, imagePath: String, resp: (MattingInfo?) -> Unit) {
        // This dialog is paired with a later dismiss on either success or failure.
        uiChange.showDialog.call()
        launchFlow({
            repository.requestImageMark(params)
        }, {
            uploadImage(it?.token, it?.name, imagePath, resp)
        }, {
            showError(null)
        }, tag = "AData")
    }
}
