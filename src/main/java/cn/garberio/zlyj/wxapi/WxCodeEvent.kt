/*
 * Carries one mutable string value; equality and hashing follow that value.
 */
package cn.garberio.zlyj.wxapi

data class WxCodeEvent(
        var code: String
)
