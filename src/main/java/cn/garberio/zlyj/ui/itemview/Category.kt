/*
 * Data item for one category row, holding a mutable title string.
 */
package cn.garberio.zlyj.ui.itemview

class Category(var title: String)
