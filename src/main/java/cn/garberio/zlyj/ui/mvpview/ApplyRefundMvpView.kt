/*
 * Declares the callbacks of a refund request form. It receives a PreRefundsPostVo and a list of
 * RefundReasonVo reasons, a URL for each uploaded image and a position for each deleted one. A new
 * refund reports a ReturnDetailVo, while an updated refund reports a PostVo instead.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PreRefundsPostVo
import cn.garberio.zlyj.pojo.RefundReasonVo
import cn.garberio.zlyj.pojo.ReturnDetailVo

import java.util.ArrayList

interface ApplyRefundMvpView: MvpView {
    /**
     * 获取预售后请求成功
     */
    fun getPreRefundsSucceed(it: PreRefundsPostVo)
    /**
     * 获取退款原因
     */
    fun initRefundReason(reasons: ArrayList<RefundReasonVo>)
    /**
     * 申请退款成功
     */
    fun onRefundSucceed(detail: ReturnDetailVo)
    /**
     * 上传图片
     */
    fun onUploadSucceed(url: String)
    /**
     * 删除图片
     */
    fun onDeleteSucceed(position: Int)

    /**
     * 修改退款成功
     */
    fun updateRefundSuccess(detail: PostVo)
}
