package com.zenvetia.bbs.message

import android.content.Context
import com.zenvetia.core.greendao.entity.PostMessageEntity

/**
 * The received praises / replies screen as its presenter drives it.
 */
interface PostMessageView {
    fun onSuccess(messages: List<PostMessageEntity>)

    fun showFooterLoading()

    fun showFooterRetry()

    fun hideFooter()

    fun showEmptyView()

    fun showNetworkError()

    fun showSuccessToast(message: String)

    fun showErrorToast(message: String)

    fun getContext(): Context
}
