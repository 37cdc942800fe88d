package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Background colour change and the beauty tools of the preview screen (Photo_Make).
 */
class MakeImageRepository : BaseMvvmModel() {
    suspend fun makeImage(map: Map<String, *>) = ApiManager.getApiServiceKt().changeImageBackColor(map)

    suspend fun makeImageDefault(map: Map<String, *>) = ApiManager.getApiServiceKt().makeFaceBeauty(map)

    suspend fun makeImageMode1(map: Map<String, *>) = ApiManager.getApiServiceKt().rmeyeglasses(map)

    suspend fun makeImageMode2(map: Map<String, *>) = ApiManager.getApiServiceKt().eyesGazeRedirect(map)
}
