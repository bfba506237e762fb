/*
 * Extends MvpView with one callback that receives an AddressVo result.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.AddressVo

interface MyAddressMvpView:MvpView {
    fun getAddressListSuccess(it: AddressVo)
}
