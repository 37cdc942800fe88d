/*
 * Forwards the parameter map unchanged to the service's spec-list call and returns its result.
 */
package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Specs of one category (Photo_Specs/getPhotoTypeData).
 */
class PhotoTypeRepository : BaseMvvmModel() {
    suspend fun fetchPhotoTypes(map: Map<String, *>) = ApiManager.getApiServiceKt().loadPhotoTypeList(map)
}
