/*
 * Declares an empty presenter for the member introduction view, which keeps only the injected
 * HttpApi and what BasePresenter supplies.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.MemberIntroductionMvpView
import javax.inject.Inject

class MemberIntroductionPresenter @Inject constructor(var api: HttpApi) : BasePresenter<MemberIntroductionMvpView>() {
}
