package cn.garberio.zlyj.ui.activity

import cn.garberio.zlyj.pojo.CartProductListData

import com.google.gson.reflect.TypeToken

/**
 * 购物车数据格式解析
 */
class CartProductListTypeToken internal constructor() : TypeToken<List<CartProductListData>>()
