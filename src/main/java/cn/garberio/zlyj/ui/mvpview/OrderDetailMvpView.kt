/*
 * Extends MvpView with callbacks taking LoginVo, OrderDetailVo, PostVo, ShareCodePostVo and
 * LogisticsData results, four parameterless callbacks, and a logistics error callback whose
 * LogisticsVo argument is nullable, so implementations must cope with null.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.pojo.OrderDetailVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import java.io.IOException

interface OrderDetailMvpView:MvpView{
    fun getUserInfoSuccess(it:LoginVo)
    fun getOrderDetailSuccess(it:OrderDetailVo)
    fun cancelOrderSuccess()
    fun confirmProductSuccess()
    fun deleteOrderSuccess()

    @Throws(IOException::class)
    fun onPrePay(it: PostVo)
    fun getShareCodeSuccess(it: ShareCodePostVo)
    fun paySuccess()
    /**
     * 获取物流信息成功
     * */
    fun onLogisticsData(it: LogisticsData)

    /**
     * 获取物流信息失败
     * */
    fun onLogisticsError(it: LogisticsVo?)
}
