/*
 * Exposes three user-side requests, each forwarding the caller's map unchanged to a UserModel
 * through the inherited launchFlow and routing the outcome to either resp or error.
 */
package app.order

import app.upload.UserModel
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.user.AvatarRoot
import com.briretra.baseproject.bean.user.User
import java.util.HashMap

class UserViewModel : BaseViewModel() {

    /**
     * One UserModel instance is shared by all three launch methods.
     */
    private val model = UserModel()

    fun launchAvatars(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (AvatarRoot) -> Unit
    ) {
        // launchFlow takes the request, then the success handler, then the error handler, and
        // every call here sets isShowLoading to true.
        launchFlow({ model.requestAvatar(map) }, { resp(it) }, { error(it) }, isShowLoading = true)
    }

    fun launchUser(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (User) -> Unit
    ) {
        launchFlow({ model.requestUser(map) }, { resp(it) }, { error(it) }, isShowLoading = true)
    }

    fun launchImageMark(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (Any?) -> Unit
    ) {
        launchFlow({ model.requestImageMark(map) }, { resp(it) }, { error(it) }, isShowLoading = true)
    }
}
