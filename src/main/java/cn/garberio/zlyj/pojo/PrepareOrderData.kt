package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * 创建订单后返回的订单数据
 * @property userPoint  用户积分
 * @property canUsePoint  本次可用积分
 * @property merchantSkuItems  商户的商品信息
 * @property logisticsOptions  快递方式
 * @property defaultAddress  用户默认的收货地址
 * @property platformCoupons  用户可使用的优惠券
 * @property userMoney  用户账户的可用资金
 */
data class PrepareOrderData
    (
    @Json(name = "userPoint") val userPoint: BigDecimal? = null,
    @Json(name = "canUsePoint") val canUsePoint: BigDecimal? = null,
    @Json(name = "merchantSkuItems") val merchantSkuItems: List<PrepareMerchantSkuItems>? = null,
    @Json(name = "logisticsOptions") val logisticsOptions: List<Int>? = null,
    @Json(name = "defaultAddress") val defaultAddress: DefaultAddress? = null,
    @Json(name = "platformCoupons") val platformCoupons: List<PlatCouponItem>? = null,
    @Json(name = "userMoney") val userMoney: BigDecimal? = null,
    @Json(name = "types") val types: Int? = 0,
    @Json(name = "typeValue") val typeValue: String? = ""
        )
