package cn.garberio.zlyj.ui.activity

import cn.garberio.zlyj.pojo.ParameterMapData

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of [ParameterMapData].
 */
class ParameterMapListToken : TypeToken<MutableList<ParameterMapData>>()
