package cn.garberio.zlyj.pojo

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so a picked card can come back in a result Bundle.
 */
@Parcelize
data class BankCardData(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "holdName")
    val holdName: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "bankName")
    val bankName: String? = null,
    @Json(name = "branchName")
    val branchName: String? = null,
    @Json(name = "bankNum")
    val bankNum: String? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null
) : Parcelable
