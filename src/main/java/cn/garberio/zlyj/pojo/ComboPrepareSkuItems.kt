package cn.garberio.zlyj.pojo

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 *  请求参数 skuItem 子 data
 */
@Parcelize
data class ComboPrepareSkuItems(
    @Json(name = "quantity")
    var quantity: Int? = null,
    @Json(name = "skuId")
    var skuId: Int? = null,
):Parcelable
