/*
 * Screen for choosing a section from the followed albums. onCreate builds a
 * SectionListPresenterImpl and asks it to load. Results come back through the SectionListView
 * methods, showSections or showNoNetwork, each of which shows either the list or the no-network
 * layout and hides the other. Tapping an album records a stats event and opens that section.
 */
package com.zenvetia.bbs.section

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.tencent.stat.StatService

class SectionListNewActivity: BaseActivity(), SectionListView, SectionListAdapter.OnAlbumClickListener {
    var presenter: SectionListPresenter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_section_list)
        super.onCreate(savedInstanceState)
        setToolBarTitle("选择学院")
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    private fun initPresenter(){
        presenter = SectionListPresenterImpl(applicationContext, this)
        presenter?.loadSections()
    }

    override fun showSections(albums: List<ConcernedAlbumsEntity>) {
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.layoutNoNet).visibility = View.GONE

        // Each showSections call installs a fresh layout manager and adapter, replacing any
        // earlier list.
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(this)
        val adapter = SectionListAdapter(this, albums)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        adapter.setListener(this)
    }

    override fun showNoNetwork() {
        findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.layoutNoNet).visibility = View.VISIBLE

        // Retry reruns loadSections, the same call initPresenter makes, so a later result can
        // switch the views back.
        findViewById<ZenvetiaNoNetworkLayout>(ViewIds.layoutNoNet).setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
               presenter?.loadSections()
            }
        })
    }

    override fun onAlbumClick(album: ConcernedAlbumsEntity?) {
        // Null albums are ignored; otherwise the section is opened by its parent and child ids.
        if (album != null) {
            StatService.trackCustomEvent(this, "homepage_all_entrance_bbs")
            ChatLauncher.openSection(album.albumParentId, album.albumChildId)
        }
    }
}
