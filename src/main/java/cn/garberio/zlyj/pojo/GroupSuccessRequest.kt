package cn.garberio.zlyj.pojo

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

/**
 * 查看拼团状态
 */
@Parcelize
data class GroupSuccessRequest (
    @Json(name = "orderId")
    val orderId: String? = null,

    @Json(name = "status")
    val status: Int? = null,

    @Json(name = "targetId")
    val targetId: String? = null,

    @Json(name = "uid")
    val uid: Int? = null
) : Parcelable {
}
