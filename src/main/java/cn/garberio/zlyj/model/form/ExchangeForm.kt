package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

/**
 * body:{
 * orderId	string
 * orderItemId	string	商品项id
 * exchangeId	long
 * productRemark	string
 * buyerMessage	string
 * receiveProvince	string
 * receiveCity	string
 * receiveArea	string
 * receiveAddress	string
 * receivePhone	string
 * receiveName	string
 * quantity	int
 * imgs	array
 * reason	string
 * receiveAddressId	string	id类型
 * payId	string	订单支付id
 * }
 */
data class ExchangeForm(
    //原因
    @Json(name = "reason")
    var reason: String ="",
    //图片
    @Json(name = "imgs")
    var imgs: List<String>? = null ,
    //收件人电话
    @Json(name = "receivePhone")
    var receivePhone: String? = null,
    //收件人地址id
    @Json(name = "receiveAddressId")
    var receiveAddressId: String? = null,
    //数量
    @Json(name = "quantity")
    var quantity: Int? = null,
    //订单id
    @Json(name = "orderId")
    var orderId: String? = null,
    //收件人具体地址
    @Json(name = "receiveAddress")
    var receiveAddress: String? = null,
    @Json(name = "orderItemId")
    var orderItemId: String? = null,
    //收件人地区
    @Json(name = "receiveArea")
    var receiveArea:String? = null,
    //描述
    @Json(name = "productRemark")
    var productRemark:String ="",
    //收件人省份
    @Json(name = "receiveProvince")
    var receiveProvince:String? = null,
    @Json(name = "buyerMessage")
    var buyerMessage:String? = null,
    //收件人姓名
    @Json(name = "receiveName")
    var receiveName:String? = null,
    //收件人所在市
    @Json(name = "receiveCity")
    var receiveCity:String? = null,
    @Json(name = "payId")
    var payId:String? = null,
    @Json(name = "exchangeId")
    var exchangeId:Long =0
)
