/*
 * Carries one nullable list of integer ids, mapped to the JSON key "ids".
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class DeleteFootBody(
    @Json(name = "ids")
    val ids:List<Int>?=null
)
