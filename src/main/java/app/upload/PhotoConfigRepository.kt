package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * One photo spec with its colours (Photo_Specs/getPhotoSpecs).
 */
class PhotoConfigRepository : BaseMvvmModel() {
    suspend fun fetchConfig(map: Map<String, *>) = ApiManager.getApiServiceKt().loadPhotoConfig(map)
}
