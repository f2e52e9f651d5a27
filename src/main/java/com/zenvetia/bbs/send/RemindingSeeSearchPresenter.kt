package com.zenvetia.bbs.send

/**
 * Searches the users a post may mention, a page at a time.
 */
interface RemindingSeeSearchPresenter {
    fun search(key: String)

    fun loadMore()

    fun detach()
}
