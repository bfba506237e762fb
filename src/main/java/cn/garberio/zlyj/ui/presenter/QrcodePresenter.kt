/*
 * Presenter for the QR code view that holds an injected HttpApi and defines no requests of its
 * own.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.QrcodeMvpView
import javax.inject.Inject

class QrcodePresenter @Inject constructor(var api: HttpApi) : BasePresenter<QrcodeMvpView>()
