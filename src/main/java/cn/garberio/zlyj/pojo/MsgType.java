/*
 * Names the kinds of content a message can carry, from text to product.
 */
package cn.garberio.zlyj.pojo;

public enum MsgType {

    TEXT, AUDIO, VIDEO, IMAGE, FILE, LOCATION, ORDER, PRODUCT
}
