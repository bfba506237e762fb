/*
 * Data item for one banner row, holding only a path URL string.
 */
package cn.garberio.zlyj.ui.itemview

class BannerBean(val pathUrl: String) {
}
