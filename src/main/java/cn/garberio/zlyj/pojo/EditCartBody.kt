/*
 * Pairs an integer id with a quantity, both nullable and mapped by Moshi.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class EditCartBody(
    @Json(name = "id")
    val id:Int?=null,
    @Json(name="quantity")
    val quantity:Int?=null
)
