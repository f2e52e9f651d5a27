package com.zenvetia.mall.mall.detail

/** Told when the student video section of the course detail appears or goes away. */
interface VideoStateListener {
    fun onVisible()

    fun onHidden()
}
