/*
 * Declares the return request callbacks: a list of RefundReasonVo reasons, a URL for each uploaded
 * image and a position for each deleted one, plus signals with no data for submitting and for
 * updating the return.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RefundReasonVo

import java.util.ArrayList

interface ApplyReturnMvpView: MvpView {
    /**
     * 获取退货原因
     */
    fun getReasonSuccess(reasons: ArrayList<RefundReasonVo>)
    /**
     * 上传图片
     */
    fun onUploadSucceed(url: String)
    /**
     * 删除图片
     */
    fun onDelteSucceed(position: Int)
    /**
     * 退款成功
     */
    fun postRefundSuccess()
    /**
     * 更新退货成功
     */
    fun updateRefundSuccess()
}
