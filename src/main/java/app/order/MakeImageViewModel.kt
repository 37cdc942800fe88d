/*
 * Turns image-processing repository calls into results delivered through two callbacks. Each
 * method passes a repository call to the inherited launchFlow. A non-null MakeImageInfo goes to
 * resp, and failures reported through errorCode reach error with their code and message unchanged.
 */
package app.order

import app.upload.MakeImageRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.photo.MakeImageInfo

class MakeImageViewModel : BaseViewModel() {
    val repository = MakeImageRepository()

    fun makeImage(map: Map<String, *>, error: (code: String, msg: String) -> Unit, resp: (MakeImageInfo) -> Unit) {
        // A null result is reported as error code "-1" with a fixed message, so resp is only ever
        // called with a non-null value.
        launchFlow(
            block = { repository.makeImage(map) },
            resp = {
                if (it != null) resp.invoke(it) else error.invoke("-1", "证照更换底色失败")
            },
            errorCode = { code, msg ->
                error.invoke(code, msg)
            }
        )


    }

    /**
     * Modes 1 and 2 pick their own repository calls; every other value, including 0 or negative,
     * uses beautifyFace.
     */
    fun makeImageByMode(map: Map<String, *>, mode: Int, error: (code: String, msg: String) -> Unit, resp: (MakeImageInfo) -> Unit) {
        launchFlow(
            block = {
                when (mode) {
                    1 -> repository.removeGlasses(map)
                    2 -> repository.redirectGaze(map)
                    else -> repository.beautifyFace(map)
                }
            },
            resp = {
                if (it != null) resp.invoke(it) else error.invoke("-1", "美颜功能使用失败")
            },
            errorCode = { code, msg ->
                error.invoke(code, msg)
            }
        )
    }
}
