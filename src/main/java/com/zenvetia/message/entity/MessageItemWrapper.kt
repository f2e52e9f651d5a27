/*
 * Wraps one message with its creation time, id, type and sender fields around a body of generic
 * type T, so different payloads share one envelope.
 */
package com.zenvetia.message.entity

import com.zenvetia.core.IKeepEntity

data class MessageItemWrapper<T>(

        var create_ts: Int = 0,//时间
        var message_data: T? = null, //消息内容体--支持不同类型
        var message_id: Long = 0L,//消息id
        var message_type: Int = 0, //消息类型
        var sender_degree: Int = 0,
        var sender_id: Int = 0, //消息发送者id
        var sender_name: String? = null, //消息发送者name
        var sender_type: Int = 0


) : IKeepEntity
