package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Specs of a category and one spec's config (Photo_Specs).
 */
class PhotoDataRepository : BaseMvvmModel() {
    suspend fun fetchPhotoConfig(map: Map<String, *>) = ApiManager.getApiServiceKt().loadPhotoConfig(map)

    suspend fun fetchPhotoTypes(map: Map<String, *>) = ApiManager.getApiServiceKt().loadPhotoTypeList(map)
}
