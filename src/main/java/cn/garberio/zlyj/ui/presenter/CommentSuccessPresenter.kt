package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.CommentSuccessMvpView
import javax.inject.Inject

/**
 * Has no requests of its own and only binds the view.
 */
class CommentSuccessPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CommentSuccessMvpView>() {
}
