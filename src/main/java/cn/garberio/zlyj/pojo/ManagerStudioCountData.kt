/*
 * Moshi-mapped payload pairing one studio's money totals with a per-manager list; either part may
 * be null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ManagerStudioCountData constructor(

    @Json(name = "studioCountDto")
    val studioCountDto: ManagerStudioCountDto? = null,

    @Json(name = "managerProfitVoucherCountDtoList")
    val managerProfitVoucherCountDtoList: List<ManagerStudioCountDtoList>? = null
)
