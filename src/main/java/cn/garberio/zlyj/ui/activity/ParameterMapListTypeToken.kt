package cn.garberio.zlyj.ui.activity

import cn.garberio.zlyj.pojo.ParameterMapData
import com.google.gson.reflect.TypeToken

/**
 * @desription：参数的json格式转换
 */

/**
 * Type类型自定义解析处理类
 */
class ParameterMapListTypeToken : TypeToken<List<ParameterMapData>>()
