/*
 * Holds a code, a success flag and a message mapped from JSON, each null when absent.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class DeleteVo(
    @Json(name = "code")
    val code:Int?=null,
    @Json(name="success")
    val success:Boolean?=null,
    @Json(name="message")
    val message:String?=null

)
