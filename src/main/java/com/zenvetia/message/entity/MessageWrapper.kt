/*
 * Pairs a group id with that group's list of wrapped messages.
 */
package com.zenvetia.message.entity

import com.zenvetia.core.IKeepEntity

data class MessageWrapper<T>(

        var group_id: Int = 0,
        var message_list: MutableList<MessageItemWrapper<T>>? = null
) : IKeepEntity
