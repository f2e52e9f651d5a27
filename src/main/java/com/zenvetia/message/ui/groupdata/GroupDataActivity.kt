/*
 * Shows a group's data messages in a pull-to-refresh list with paging. Pulling to refresh, or
 * opening with a positive groupId, asks the presenter for the first page with cursor 0. Scrolling
 * near the end asks for the next page, using the last item's message_id as the cursor. The loading
 * flag is set before each request and cleared by finishRefresh or hideLoading, and while it is set
 * the scroll listener sends no further request. The GroupDataView methods fill the adapter, update
 * the footer and switch between the content, empty and no-network views.
 */
package com.zenvetia.message.ui.groupdata

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.message.LayoutIds
import com.zenvetia.message.MessageStrings
import com.zenvetia.message.ViewIds
import com.zenvetia.message.entity.GroupDataEntity
import com.zenvetia.message.entity.MessageItemWrapper
import com.zenvetia.message.widget.PostListFooterView
import kotlinx.android.synthetic.main.activity_group_data.*

/**
 * 群数据页
 */
class GroupDataActivity : BaseActivity(), GroupDataView {

    private lateinit var presenter: GroupDataPresenter
    private lateinit var footerView: PostListFooterView
    private var groupId = 0
    private var loading = false
    private var adapter: GroupDataAdapter? = null

    private fun initViews() {
        presenter = GroupDataPresenterImpl(this)

        // groupId defaults to 0 when the extra is missing, and then no load is started on open or
        // from the no-network view.
        groupId = intent.getIntExtra("groupId", 0)
        footerView = PostListFooterView(this)
        adapter = GroupDataAdapter(this, groupId)
        adapter!!.addFooter(footerView)
        group_data.adapter = adapter

        group_data.setOnRefreshListener {
            loadData()
        }
        group_data.addScrollListener(object : PostRecyclerView.OnPostScrollListener {

            override fun onScrolled(view: PostRecyclerView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, dy: Int) {
                val refreshableView = view?.refreshableView
                if (refreshableView != null) {
                    val adapter = refreshableView.adapter as? GroupDataAdapter
                    if (adapter != null && !loading) {
                        // Skips paging while the list holds only header and footer rows.
                        if (totalItemCount > (adapter.headerCount + adapter.footerCount)) {
                            //距离列表末尾不足5项时加载更多
                            if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                                // Example: totalItemCount 30, firstVisibleItem 20 and
                                // visibleItemCount 8 leave 2 rows below the screen, which is under
                                // 5, so the next page is requested.
                                loading = true
                                val item = adapter.getLastItem()
                                if (item != null) {
                                    presenter.loadData(groupId, item.message_id)
                                }
                            }
                        }
                    }
                }
            }
        })
        if (groupId > 0) {
            loadData()
        }
        group_no_network.setOnRefreshListener { if (groupId > 0) loadData() }
    }

    private fun loadData() {
        loading = true
        // The footer stays hidden during a first-page load until showMoreData or showNoMoreData
        // shows it again.
        footerView.visibility = View.GONE
        presenter.loadData(groupId, 0L)
    }

    override fun showContent() {
        group_data.visibility = View.VISIBLE
        group_no_data.visibility = View.GONE
        group_no_network.visibility = View.GONE
    }

    override fun showEmpty() {
        group_data.visibility = View.GONE
        group_no_data.visibility = View.VISIBLE
        group_no_network.visibility = View.GONE
    }

    override fun showNoNetwork() {
        group_data.visibility = View.GONE
        group_no_data.visibility = View.GONE
        group_no_network.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading = false
    }

    fun finishRefresh() {
        loading = false
        if (group_data != null) {
            // runOnUiThread makes the refresh-complete call on the main thread, whichever thread
            // calls this.
            runOnUiThread { group_data.onRefreshComplete() }
        }
    }

    override fun showData(dataList: MutableList<MessageItemWrapper<GroupDataEntity>>) {
        finishRefresh()
        adapter?.setItems(dataList)
        adapter?.notifyDataSetChanged()
    }

    override fun showMoreData(dataList: MutableList<MessageItemWrapper<GroupDataEntity>>) {
        finishRefresh()
        adapter?.appendItems(dataList)
        adapter?.notifyDataSetChanged()
        // A page shorter than 10 is treated as the last one: 7 items set the no-more-data text,
        // while 10 keep the footer in its loading state.
        if (dataList.size < 10) {
            showNoMoreData()
        } else {
            footerView.visibility = View.VISIBLE
            footerView.showLoading()
        }
    }

    override fun showNoMoreData() {
        finishRefresh()
        footerView.visibility = View.VISIBLE
        footerView.setText("\u6682\u65e0\u66f4\u591a\u7fa4\u6570\u636e")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_group_data)
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun initActionBar(actionBar: View) {
        val titleTextView = actionBar.findViewById<TextView>(ViewIds.actionbarTitle)
        titleTextView.setText(MessageStrings.group_data)
    }

    companion object
}
