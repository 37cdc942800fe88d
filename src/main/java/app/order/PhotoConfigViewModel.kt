/*
 * Fetches a PhotoConfig through PhotoConfigRepository and reports it by callback: a non-null
 * config goes to resp, while a null result or a message from launchFlow's error callback goes to
 * error.
 */
package app.order

import app.upload.PhotoConfigRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.photo.PhotoConfig

class PhotoConfigViewModel : BaseViewModel() {
    val repository = PhotoConfigRepository()

    fun requestConfig(map: Map<String, *>, error: (toast: String) -> Unit, resp: (PhotoConfig) -> Unit) {
        launchFlow(
            block = { repository.fetchConfig(map) },
            resp = {
                if (it != null) resp.invoke(it) else error.invoke("数据请求失败")
            },
            error = {
                error.invoke(it)
            }
        )
    }
}
