/*
 * Each suspend function passes its parameter map unchanged to one call on
 * ApiManager.getApiServiceKt() and returns that call's result. The class keeps no state, so the
 * calls may run in any order.
 */
package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Background colour change and the beauty tools of the preview screen (Photo_Make).
 */
class MakeImageRepository : BaseMvvmModel() {
    suspend fun makeImage(map: Map<String, *>) = ApiManager.getApiServiceKt().changeImageBackColor(map)

    suspend fun beautifyFace(map: Map<String, *>) = ApiManager.getApiServiceKt().makeFaceBeauty(map)

    suspend fun removeGlasses(map: Map<String, *>) = ApiManager.getApiServiceKt().rmeyeglasses(map)

    suspend fun redirectGaze(map: Map<String, *>) = ApiManager.getApiServiceKt().eyesGazeRedirect(map)
}
