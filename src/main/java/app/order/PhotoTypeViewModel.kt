/*
 * Loads photo types from PhotoTypeRepository with the same handling as
 * PhotoDataViewModel.loadPhotoTypes, but takes its parameters as a HashMap.
 */
package app.order

import app.upload.PhotoTypeRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.photo.PhotoTypeBean
import java.util.HashMap

class PhotoTypeViewModel : BaseViewModel() {
    val repository = PhotoTypeRepository()
    fun loadPhotoTypes(
        map: HashMap<String, Any?>,
        error: (toast: String) -> Unit,
        resp: (List<PhotoTypeBean>) -> Unit
    ) {
        // Null responses and empty lists both go to error with the same fixed message, so callers
        // cannot tell the two cases apart.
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
