package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 拼团成功的数据
 */
data class GroupSuccessData(
    @Json(name = "needNumber")
    val needNumber : Int? = null,
    @Json(name = "shouNumber")
    val shouNumber : Int? = null ,
    @Json(name = "paramterMap")
    val paramterMap: String? = null ,
    @Json(name = "productId")
    val productId: Int? = null ,
    @Json(name = "groupUserJoinId")
    val groupUserJoinId: Int? = null,
    @Json(name = "groupUserJoinList")
    val groupUserJoinList : List<GroupUserJoinListItem>? = null ,
    @Json(name = "soldNumber")
    val soldNumber: Int? = null,
    @Json(name = "offeredNumber")
    val offeredNumber : Int? = null,
    @Json(name = "collection")
    val collection: Boolean? = null,
    @Json(name = "cover")
    val cover: String? = null,
    @Json(name = "priceStr")
    val priceStr: String? = null,
    @Json(name = "min")
    val min: Int? = null,
    @Json(name = "showPriceStr")
    val showPriceStr: String? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "groupPrice")
    val groupPrice: Double? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "endTime")
    val endTime: Long? = null ,
    @Json(name = "desc")
    val desc: String? = null
) {
}
