/*
 * Converts chat message payloads between JSON strings and Kotlin objects using Moshi with
 * reflective Kotlin adapters. Three parse functions turn text into content, order-body and product
 * objects, and three serialize functions go the other way. No state is shared: every call builds
 * its own Moshi instance.
 */
package cn.garberio.zlyj.utils

import cn.garberio.zlyj.pojo.MsgContentVo
import cn.garberio.zlyj.pojo.MsgOrderBody
import cn.garberio.zlyj.pojo.MsgOrderVo
import cn.garberio.zlyj.pojo.MsgProductVo
import cn.garberio.zlyj.pojo.MsgTextVo
import cn.garberio.zlyj.pojo.ProductMsgVo

import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi

import java.io.IOException

object MoshiUtil {


    @Throws(IOException::class)
    fun ofMsgVo(json: String): MsgContentVo? {
        // Blank or whitespace-only text short-circuits to null, so callers get null instead of a
        // parse failure on empty input.
        if (json.isBlank()) {
            return null
        }

        // Malformed JSON surfaces as the declared IOException rather than as null.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(MsgContentVo::class.java)
                .fromJson(json)
    }

    @Throws(IOException::class)
    fun ofMsgOrderVo(json: String): MsgOrderBody? {
        if (json.isBlank()) {
            return null
        }

        // The result type is MsgOrderBody, and it has the same blank-to-null guard.
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(MsgOrderBody::class.java)
                .fromJson(json)
    }

    @Throws(IOException::class)
    fun ofMsgProductVo(json: String): ProductMsgVo? {
        if (json.isBlank()) {
            return null
        }

        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ProductMsgVo::class.java)
                .fromJson(json)
    }


    /**
     * Serializing has no null path, and the adapter writes the object's properties reflectively.
     */
    fun toMsgTextString(msgTextVo: MsgTextVo): String
            = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(MsgTextVo::class.java).toJson(msgTextVo)

    fun toOrderString(order: MsgOrderVo): String
            = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(MsgOrderVo::class.java).toJson(order)

    fun toProductString(product: MsgProductVo): String
            = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(MsgProductVo::class.java).toJson(product)
}
