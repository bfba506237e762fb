/*
 * View contract adding no callbacks beyond those inherited from MvpView.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface WechatBindPhoneMvpView : MvpView
