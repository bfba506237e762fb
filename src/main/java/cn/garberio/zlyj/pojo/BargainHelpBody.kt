/*
 * Request body naming the bargain participation being helped, as an Int.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainHelpBody(
    @Json(name = "bargainUserJoinId")
    val bargainUserJoinId: Int? = null
)
