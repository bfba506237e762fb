package cn.garberio.zlyj.ui.activity

import cn.garberio.zlyj.pojo.ComboPrepareOrderBody

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for [ComboPrepareOrderBody].
 */
internal class ConfirmOrderPrepareBodyToken : TypeToken<ComboPrepareOrderBody>()
