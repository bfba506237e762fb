/*
 * Uses the same key as BargainHelpBody, but the participation id is a Long.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainHelpRequest(
    @Json(name = "bargainUserJoinId")
    val bargainUserJoinId: Long? = null
)
