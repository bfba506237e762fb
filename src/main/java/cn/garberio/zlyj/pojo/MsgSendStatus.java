/*
 * Names the send states a message can be in: default, sending, failed or sent.
 */
package cn.garberio.zlyj.pojo;

public enum MsgSendStatus {

    DEFAULT, SENDING, FAILED, SENT
}
