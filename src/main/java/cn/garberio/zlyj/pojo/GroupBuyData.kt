package cn.garberio.zlyj.pojo

/**
 * Payload of GroupBuyResponse; no field of it is read yet, so unknown keys are skipped.
 */
class GroupBuyData
