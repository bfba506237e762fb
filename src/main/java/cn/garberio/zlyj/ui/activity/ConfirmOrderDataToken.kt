package cn.garberio.zlyj.ui.activity

import cn.garberio.zlyj.pojo.ConfirmOrderData

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for [ConfirmOrderData].
 */
internal class ConfirmOrderDataToken : TypeToken<ConfirmOrderData>()
