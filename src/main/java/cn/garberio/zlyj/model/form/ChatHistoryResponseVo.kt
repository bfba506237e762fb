/*
 * Moshi-mapped envelope that wraps a list of chat history records with a code, a success flag and
 * a message.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

/**
 * The data list can be null as well as empty.
 */
data class ChatHistoryResponseVo (

  @Json(name = "code"    ) val code    : Int?                   = null,
  @Json(name = "data"    ) val data    : List<ChatHistoryData>? = null,
  @Json(name = "success" ) val success : Boolean?               = null,
  @Json(name = "message" ) val message : String?                = null

)
