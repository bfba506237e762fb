package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * A virtual channel (home tab or origin region); only entries with isShow == 1 are shown.
 */
data class VirtualSortData(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "subTitle")
    val subTitle: String? = null,
    @Json(name = "isShow")
    val isShow: Int? = null
)
