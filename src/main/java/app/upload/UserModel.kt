/*
 * Each suspend function passes its map unchanged to one call on ApiManager.getApiServiceKt() and
 * returns that result. The class holds no state between calls.
 */
package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Avatar presets, the profile, and saving the chosen avatar.
 */
class UserModel : BaseMvvmModel() {
    suspend fun requestAvatar(map: Map<String, *>) = ApiManager.getApiServiceKt().loadServerAvatars(map)

    suspend fun requestUser(map: Map<String, *>) = ApiManager.getApiServiceKt().loadUserInfo(map)

    suspend fun requestImageMark(map: Map<String, *>) = ApiManager.getApiServiceKt().saveImageToService(map)
}
