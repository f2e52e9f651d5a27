/*
 * Abstract base for a custom pull-to-refresh header. Subclasses must implement updateHeader, which
 * refresh calls. The start, finish, reset, pause, resume and destroy hooks do nothing unless
 * overridden.
 */
package com.zenvetia.core

import android.content.Context
import android.widget.RelativeLayout

/**
 * 自定义下拉刷新头部的基类
 */
abstract class HeaderViewImpl(context: Context) : RelativeLayout(context) {

    abstract fun updateHeader()

    open fun onRefreshStart() {

    }

    open fun onRefreshFinish() {

    }

    open fun reset() {

    }

    /**
     * The page was refreshed: the header draws itself again.
     */
    open fun refresh() {
        updateHeader()
    }

    open fun pause() {
    }

    open fun resume() {
    }

    open fun destroy() {
    }

}
