package com.zenvetia.bbs.section

import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity

/** The "choose a college" list as SectionListPresenter drives it. */
interface SectionListView {
    fun showSections(albums: List<ConcernedAlbumsEntity>)

    fun showNoNetwork()
}
