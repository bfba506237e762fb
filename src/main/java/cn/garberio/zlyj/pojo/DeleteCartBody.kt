/*
 * Wraps one nullable list of integer ids under the JSON key "ids".
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class DeleteCartBody(
    @Json(name="ids")
    val ids:List<Int>?=null
)
