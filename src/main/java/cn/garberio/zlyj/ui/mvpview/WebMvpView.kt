/*
 * View contract receiving the possibly null result of joining a red package.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RedPackageResultData

interface WebMvpView : MvpView {

    fun onRedPackageJoined(data: RedPackageResultData?)

}
