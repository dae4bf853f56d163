/*
 * Holds the parameters a comment send needs, the editing flag, and the live avatar, request state
 * and one-shot send events that the dialog's observers read.
 */
package app.comment

import androidx.lifecycle.LiveData
import app.binder.ConsumableEvent
import app.comment2.CommentActions
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login2.LoginService
import app.state.RequestResult

/**
 * 评论视图模型
 */
class CommentViewModel : ViewModel() {

    // region 1 常量

    val serviceProvider = lazy { CommentActions }

    // endregion


    // region 2 参数

    /**
     * 服务
     */
    var serviceId = ""

    var parentId: String? = null

    /**
     * 标题
     */
    var title = ""

    var author = ""

    var avatar = ""

    var isEnabled = true

    // endregion


    // region 3 编辑器

    var isEditing = false

    /**
     * Seeded once at construction with the logged-in user's avatar, or null when logged out.
     */
    val avatarLiveData: LiveData<String?> = MutableLiveData(if (LoginService.isLoggedIn) LoginService.userInfo?.avatar else null)

    /**
     * 状态
     */
    val mutableState = MutableLiveData<RequestResult>()
    /**
     * Read-only view of mutableState, which SendClickListener writes through the mutable holder.
     */
    val state: LiveData<RequestResult> = mutableState

    /**
     * 事件
     */
    val mutableEvents = MutableLiveData<ConsumableEvent<Unit>>()
    val events: LiveData<ConsumableEvent<Unit>> = mutableEvents

    // endregion
}
