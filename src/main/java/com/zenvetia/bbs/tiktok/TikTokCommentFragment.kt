/*
 * Shows a dialog listing the comments of one video, with paging on scroll, backed by a
 * TikTokCommentViewModel that this fragment builds itself. onViewCreated creates the view model,
 * binds it, starts loading from the arguments, attaches the adapter and then registers observers,
 * in that order, because every later step reads the lateinit viewModel. The view model signals
 * through the ObservableBooleans refreshRequested and commentsUpdated. Each callback here acts on
 * true and then sets the flag back to false, so every set(true) works as a one-shot event.
 */
package com.zenvetia.bbs.tiktok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.fragment.app.DialogFragment

import com.zenvetia.bbs.databinding.FragmentTiktokCommentBinding
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.R
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils

import kotlinx.android.synthetic.main.fragment_tiktok_comment.*

class TikTokCommentFragment : DialogFragment() {

    private lateinit var binding: FragmentTiktokCommentBinding
    private lateinit var viewModel: TikTokCommentViewModel
    private lateinit var adapter: TikTokCommentAdapter
    // Created once per fragment instance and handed to the view model, which makes all network
    // calls through it.
    private val repository = CommentRepository()

    companion object {
        // Stores the video under the key "video"; loadArguments falls back to an int "questionId"
        // argument when no video is present.
        fun newInstance(video: VideoEntity): TikTokCommentFragment {
            val fragment = TikTokCommentFragment()
            val args = Bundle()
            args.putParcelable("video", video)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because a DialogFragment applies its style when the dialog is
        // created, which happens after onCreate.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Theme_DeviceDefault_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTiktokCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built directly rather than through a ViewModelProvider, so each new view gets a fresh
        // instance with empty comments and page counters; context!! throws if the fragment is
        // detached.
        viewModel = TikTokCommentViewModel(
            context = context!!,
            model = repository,
            pageKey = "video_play_page"
        )
        binding.vmodel = viewModel
        loadArguments()
        initAdapter()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.refreshRequested.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Resets paging to page 0 of max 1 so the currentPage >= maxPage guard in
                // loadComments passes (0 < 1) and page 1 is requested again into the cleared list;
                // video!! requires a loaded video.
                if (viewModel.refreshRequested.get()) {
                    viewModel.setCurrentPage(0)
                    viewModel.setMaxPage(1)
                    viewModel.comments.clear()
                    viewModel.loadComments(viewModel.video.get()!!.topicQuestionId)
                    // Setting false re-fires this callback, but get() is then false, so nothing
                    // reloads twice.
                    viewModel.refreshRequested.set(false)
                }
            }
        })

        viewModel.commentsUpdated.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.commentsUpdated.get()) {
                    // The whole list is redrawn because the view model appends pages, adds replies
                    // and changes likes in place without reporting positions.
                    adapter.notifyDataSetChanged()
                    viewModel.commentsUpdated.set(false)
                }
            }
        })

        btn_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        initLoadMore()
    }

    private fun initAdapter() {
        adapter = TikTokCommentAdapter(context!!, viewModel)
        recyclerView.setAdapter(adapter)
    }

    private fun loadArguments() {
        DensityUtils.dpToPx(context, 48f)
        DensityUtils.dpToPx(context, 70f)
        DensityUtils.dpToPx(context, 192f)
        DensityUtils.dpToPx(context, 108f)
        val videoEntity = arguments?.getParcelable<VideoEntity>("video")
        if (videoEntity != null) {
            viewModel.video.set(videoEntity)
            viewModel.loadComments(videoEntity.topicQuestionId)

        } else {
            // Without a video argument the question id defaults to 0; comments and video load in
            // parallel, and video stays null until loadVideo answers.
            val id = arguments?.getInt("questionId", 0) ?: 0
            viewModel.loadComments(id)
            viewModel.loadVideo(id, object : ResultCallback<VideoEntity> {
                override fun onResult(video: VideoEntity) {
                    viewModel.video.set(video)
                }

                override fun onError(errorMsg: Any?) {

                }
            })
        }
    }

    private fun initLoadMore() {
        // Loads the next page once fewer than 3 items are left below the visible ones
        recyclerView.addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(view: PostRecyclerView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, scrollHeight: Int) {
                // Header and footer rows count toward totalItemCount but are not comments.
                val headerCount = (view.refreshableView.adapter as BaseRecyclerAdapter<*>).headerCount
                val footerCount = (view.refreshableView.adapter as BaseRecyclerAdapter<*>).footerCount
                // Skips while a page request is in flight, and when only headers and footers are
                // shown, for example totalItemCount 2 with one header and one footer.
                if (viewModel.loadingComments.get() || totalItemCount <= headerCount + footerCount) {
                    return
                }

                // Example: 20 items, first visible 12, 6 visible gives left = 2, so the next page
                // is requested; at the last page loadComments itself returns without a request.
                val left = totalItemCount - (firstVisibleItem + visibleItemCount)
                if (left < 3 && viewModel.video.get() != null) {
                    viewModel.loadComments(viewModel.video.get()!!.topicQuestionId)
                }
            }
        })
    }
}
