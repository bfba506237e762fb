package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Latest app release; installs at or below versionMinCode must update.
 */
data class VersionData(
    @Json(name = "versionCode")
    val versionCode: Int? = null,
    @Json(name = "versionName")
    val versionName: String? = null,
    @Json(name = "versionMinCode")
    val versionMinCode: Int? = null,
    @Json(name = "downloadUrl")
    val downloadUrl: String? = null,
    @Json(name = "changeLog")
    val changeLog: String? = null
)
