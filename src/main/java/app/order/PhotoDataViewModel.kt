package app.order

import app.upload.PhotoDataRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.photo.PhotoConfig
import java.util.HashMap

class PhotoDataViewModel : BaseViewModel() {
    val repository = PhotoDataRepository()

    fun loadPhotoConfig(
        map: HashMap<String, Any?>,
        error: (toast: String) -> Unit,
        resp: (PhotoConfig) -> Unit
    ) {
        // A null config goes to error with a fixed message instead of resp.
        launchFlow(
            block = { repository.fetchPhotoConfig(map) },
            resp = {
                if (it != null) resp.invoke(it) else error.invoke("数据请求失败")
            },
            error = { error.invoke(it) }
        )
    }

    fun loadPhotoTypes(
        map: HashMap<String, Any?>,
        error: (toast: String) -> Unit,
        resp: (List<PhotoTypeData>) -> Unit
    ) {
        // An empty list is treated as failure; the !! cannot throw because the non-empty check
        // excludes null.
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
