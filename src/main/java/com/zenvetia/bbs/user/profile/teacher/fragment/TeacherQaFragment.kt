/*
 * Shows a teacher's Q&A list in a paged RecyclerView, with a TeacherQaPresenterImpl fetching the
 * pages and reporting back through the TeacherQaView methods below. The teacher email read from
 * the arguments is sent with every load. The first load starts in onViewCreated, and later loads
 * start when scrolling nears the end or when the footer is tapped. Results are appended to the
 * adapter, while empty or failed results hide the list and show failed_view instead.
 */
package com.zenvetia.bbs.user.profile.teacher.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.bbs.R
import com.zenvetia.bbs.entity.teacherprofile.TeacherQaEntity
import com.zenvetia.bbs.user.profile.teacher.TeacherQaAdapter
import com.zenvetia.bbs.user.profile.teacher.TeacherQaPresenter
import com.zenvetia.bbs.user.profile.teacher.TeacherQaPresenterImpl
import com.zenvetia.bbs.user.profile.teacher.TeacherQaView
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.ZenvetiaRouter
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.core.ui.customView.preload.PreloadFooterView
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_teacher_qa.*

class TeacherQaFragment : BaseLazyLoadFragment(), TeacherQaView, TeacherQaAdapter.OnQaSelectListener {

    companion object {
        /**
         * The argument keys are read back elsewhere: "teacher_email" in onViewCreated and
         * "position_tag" in onCreateView, so a renamed key must change in both places.
         */
        fun newInstance(positionTag: String, teacherEmail: String): TeacherQaFragment {
            val fragment = TeacherQaFragment()
            val bundle = Bundle()
            bundle.putString("position_tag", positionTag)
            bundle.putString("teacher_email", teacherEmail)
            fragment.arguments = bundle
            return fragment
        }
    }
    private lateinit var adapter: TeacherQaAdapter
    private var presenter: TeacherQaPresenter? = null
    private var teacherEmail = ""
    private val qaEntities: MutableList<TeacherQaEntity> = ArrayList()
    private lateinit var footerView: PreloadFooterView
    private var footerClickListener: View.OnClickListener? = null
    // Guards the scroll listener against duplicate requests. It is set before a scroll-triggered
    // load and reset only in showLoadingFooter and showNoMoreData, so no new scroll load starts
    // until one of those runs; the initial load and footer taps neither check nor set it.
    private var isLoading = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key both give "", which is still passed to the presenter as is.
        teacherEmail = arguments?.getString("teacher_email","") ?: ""
        // initRecyclerView has to run before initPresenter, because the callbacks use adapter and
        // footerView, which are lateinit fields assigned only in initRecyclerView.
        initRecyclerView()
        initPresenter()
        checkLazyLoad()
    }
    override fun lazyLoad() {
        super.lazyLoad()
    }

    private fun checkLazyLoad() {
        // Load the next page when fewer than 5 items remain below the visible ones
        recyclerView.addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(view: PostRecyclerView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollHeight: Int) {
                // Example: with 20 items, the first visible at 12 and 5 visible, 3 remain below,
                // which is under 5, so the next page loads. The visible-versus-total check skips
                // the case where every item already fits on screen.
                if (!isLoading && visibleItemCount != totalItemCount && totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                    isLoading = true
                    presenter?.loadQaList(teacherEmail)
                }
            }
        })
    }

    private fun initPresenter() {
        presenter = TeacherQaPresenterImpl(this)
        presenter?.loadQaList(teacherEmail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_teacher_qa, container, false)
        // The view is inflated without attaching, so rootView is the inflated view itself and the
        // tag lands on it.
        view.rootView.tag = arguments?.getString("position_tag")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        recyclerView.refreshableView.layoutManager = LinearLayoutManager(context)

        footerView = PreloadFooterView(context)
        // A recreated view loads from the first page again, so rows kept from the old view are dropped.
        qaEntities.clear()
        adapter = TeacherQaAdapter(context, qaEntities, this)
        adapter.addFooter(footerView)

        recyclerView.refreshableView.adapter = adapter
    }

    override fun onQaSelected(entity: TeacherQaEntity?) {
        context?.let {
            // A null entity opens the detail for id 0.
            ZenvetiaRouter.openQaDetail(it, entity?.id ?: 0)
        }
    }

    override fun getUserId(): String {
        return AccountUtils.getUserId(context)
    }


    override fun showLoadingFooter() {
        footerView.visibility = View.VISIBLE
        footerView.setLoading()
        // Clearing the flag here lets the next scroll near the end request another page.
        isLoading = false
    }

    override fun showNoMoreData() {
        footerView.visibility = View.VISIBLE
        footerView.setEnd("没有更多数据了")
        isLoading = false
    }

    override fun bindFooterClick() {
        // The listener is created once and reused on later calls; each tap calls loadQaList
        // directly, without touching isLoading.
        if (footerClickListener == null) {
            footerClickListener = View.OnClickListener { presenter?.loadQaList(teacherEmail) }
        }
        footerView.visibility = View.VISIBLE
        footerView.setClick(footerClickListener)
    }

    override fun showEmptyState() {
        // Returns early when a callback arrives after the view is gone, before any synthetic view
        // reference is touched.
        if (!isViewCreated()) return
        recyclerView.visibility = View.GONE
        failed_view.visibility = View.VISIBLE
        failed_view.setButtonVisible(false)
        failed_view.setNoNetworkPicture(R.drawable.teacher_tab_empty_pic)
        failed_view.setNoNetworkTips(getString(R.string.teaching_tab_empty_tips))
    }

    override fun onSuccess(answerList: List<TeacherQaEntity>?) {
        if (!isViewCreated()) return
        recyclerView.visibility = View.VISIBLE
        failed_view.visibility = View.GONE
        // Rows are appended to what is already shown rather than replacing it.
        adapter.appendItems(answerList)
    }

    override fun showLoadFailed() {
        if (!isViewCreated()) return
        recyclerView.visibility = View.GONE
        failed_view.visibility = View.VISIBLE
        failed_view.setButtonVisible(false)
        failed_view.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic)
        failed_view.setNoNetworkTips(getString(R.string.post_message_failed_tips))
    }

    override fun showToast(errorMessage: String) {
        ToastUtils.show(context, errorMessage)
    }

}
