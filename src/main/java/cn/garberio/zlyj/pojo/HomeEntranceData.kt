package cn.garberio.zlyj.pojo

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

/**
 * One home shortcut entry; Parcelable so a page of entries fits in fragment arguments.
 */
@Parcelize
data class HomeEntranceData(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "imgUrl")
    val imgUrl: String? = null,
    @Json(name = "paths")
    val paths: String? = null,
    @Json(name = "url")
    val url: String? = null
) : Parcelable
