/*
 * Parcelable share target that can travel through Android Bundles, with @Parcelize generating the
 * parceling code.
 */
package cn.garberio.zlyj.pojo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

import java.math.BigDecimal

/**
 * price defaults to zero rather than null, which suits ordinary goods.
 */
@Parcelize
data class ShareCodeData(
	var targetId:String?=null,
	var targetTitle:String?=null,
	var targetImg:String?=null,
	/**商品类型 1 普通商品  2 条形码商品*/
	var type:Int?=null,
	/**条形码商品价格,普通商品为0*/
	var price:BigDecimal? = BigDecimal.ZERO
):Parcelable
