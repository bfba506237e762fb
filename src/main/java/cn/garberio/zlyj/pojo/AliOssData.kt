/*
 * STS credentials for OSS uploads: the bucket name, the endpoint, the access id and key, and the
 * session token that goes with them.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AliOssData(
    @Json(name = "bucketName")
    val bucketName: String? = null,
    @Json(name = "endpoint")
    val endpoint: String? = null,
    @Json(name = "accessid")
    val accessid: String? = null,
    @Json(name = "accesskey")
    val accesskey: String? = null,
    @Json(name = "token")
    val token: String? = null
)
