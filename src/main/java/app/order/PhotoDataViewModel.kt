/*
 * Loads photo configuration and photo type lists from PhotoDataRepository, each through the
 * inherited launchFlow with a success and an error callback. Both methods send null or failed
 * results to error as a message string.
 */
package app.order

import app.upload.PhotoDataRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.photo.PhotoConfig
import com.briretra.baseproject.bean.photo.PhotoTypeBean

class PhotoDataViewModel : BaseViewModel() {
    val repository = PhotoDataRepository()

    fun loadPhotoConfig(
        map: Map<String, *>,
        error: (toast: String) -> Unit,
        resp: (PhotoConfig) -> Unit
    ) {
        launchFlow(
            block = { repository.fetchPhotoConfig(map) },
            resp = {
                if (it != null) resp.invoke(it) else error.invoke("数据请求失败")
            },
            error = { error.invoke(it) }
        )
    }

    fun loadPhotoTypes(
        map: Map<String, *>,
        error: (toast: String) -> Unit,
        resp: (List<PhotoTypeBean>) -> Unit
    ) {
        // Only a non-null response with a non-empty list reaches resp, and the !! cannot fail
        // because that check runs first. An empty list is reported as an error, just like a null
        // response.
        launchFlow(
            block = { repository.fetchPhotoTypes(map) },
            resp = {
                if (!it?.list.isNullOrEmpty()) resp.invoke(it!!.list)
                else error.invoke("数据请求失败")
            },
            error = { error.invoke(it) }
        )
    }
}
