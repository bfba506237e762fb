/*
 * Declares the callbacks of an exchange request form. An image upload yields a URL string and an
 * image deletion yields the list position, while loading supplies a default AddAddressVo and a
 * list of RefundReasonVo reasons. Submitting returns a ReturnDetailVo, but updating an exchange
 * returns nothing.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.AddAddressVo
import cn.garberio.zlyj.pojo.RefundReasonVo
import cn.garberio.zlyj.pojo.ReturnDetailVo

import java.util.ArrayList

interface ApplyExchangeMvpView: MvpView {
    /**
     * 删除图片
     */
    fun onDeleteSucceed(position: Int)
    /**
     * 上传图片
     */
    fun onUploadSucceed(url: String)
    /**
     * 获取默认地址成功
     */
    fun getDefaultAddressSuccess(it: AddAddressVo)
    /**
     * 申请换货成功
     */
    fun postExchangeSuccess(it: ReturnDetailVo)
    /**
     * 修改换货成功
     */
    fun updateExchangeSuccess()
    /**
     * 获取退换货原因
     */
    fun getReasonSuccess(reasons: ArrayList<RefundReasonVo>)
}
