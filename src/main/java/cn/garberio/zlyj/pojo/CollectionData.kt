/*
 * One collection record: product, merchant, user and alias ids, name and cover strings, price
 * strings, a deleted flag, createAt and updateAt as Long, and collectionNumber as a string.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so missing keys are accepted; a number above Int range in id,
 * userId or merchantId makes Moshi throw JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class CollectionData(

	@Json(name = "cover")
	val cover: String? = null,

	@Json(name = "priceStr")
	val priceStr: String? = null,

	@Json(name = "deleted")
	val deleted: Boolean? = null,

	@Json(name = "productId")
	val productId: Long? = null,

	@Json(name = "showPriceStr")
	val showPriceStr: String? = null,

	@Json(name = "merchantId")
	val merchantId: Int? = null,

	@Json(name = "aliasId")
	val aliasId: String? = null,

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "updateAt")
	val updateAt: Long? = null,

	@Json(name = "id")
	val id: Int? = null,

	@Json(name = "userId")
	val userId: Int? = null,

	@Json(name = "createAt")
	val createAt: Long? = null,

	@Json(name = "collectionNumber")
	val collectionNumber: String? = null
)
