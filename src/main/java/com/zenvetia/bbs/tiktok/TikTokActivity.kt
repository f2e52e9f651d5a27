/*
 * Shows a vertically paged video feed for the question id passed in the intent, plus a one-time
 * guide animation. The view model loads the videos and then raises hasLoaded, which makes the
 * activity attach the pager adapter and jump to the view model's current index. Setting
 * selectedVideo in the view model opens the comment dialog for that video. Both flags are cleared
 * after use so that each one works as a one-shot signal. The activity also builds an on-disk
 * caching data source factory when it is first asked for one, and releases that cache in onStop.
 */
package com.zenvetia.bbs.tiktok

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.zenvetia.bbs.R
import com.zenvetia.bbs.databinding.ActivityTiktokBinding
import com.zenvetia.bbs.home.FrameAnimation
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils

import kotlinx.android.synthetic.main.activity_tiktok.*

import java.io.File

@Route(path = "/bbs/TikTokActivity")
class TikTokActivity : BaseActivity() {
    private val TAG = TikTokActivity::class.java.simpleName

    private lateinit var viewModel: TikTokViewModel
    private lateinit var adapter: TikTokAdapter

    /**
     * Built lazily by getDataSourceFactory and set back to null in onStop, so the next call after
     * a stop builds a fresh one.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Disk cache behind dataSourceFactory, released in onStop.
     */
    private var simpleCache: SimpleCache? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        var binding = DataBindingUtil.setContentView<ActivityTiktokBinding>(this, R.layout.activity_tiktok)
        super.onCreate(savedInstanceState)
        // The view model must exist before initAdapter, because the adapter keeps a reference to
        // it and reads its video list.
        initViewModel()
        initAdapter()
        setupListeners()
        showGuide()
    }

    private fun initViewModel() {
        // Falls back to 0 when the extra is missing.
        val questionId = intent.getIntExtra("currentTopicQuestionId", 0)
        viewModel = ViewModelProviders.of(this).get(TikTokViewModel::class.java)
        viewModel.context = this
        viewModel.loadFeedVideos(questionId)
    }

    private fun initAdapter() {
        adapter = TikTokAdapter(this, viewModel)
    }

    private fun setupListeners() {
        viewModel.hasLoaded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                // The set(false) below fires this callback again, and the get() check makes that
                // second call do nothing.
                if (viewModel.hasLoaded.get()) {
                    bindPager()
                    viewModel.hasLoaded.set(false)
                }
            }
        })
        viewModel.selectedVideo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                // An ObservableField only notifies when its value changes, so resetting it to null
                // lets the same video open the dialog again later.
                var video = viewModel.selectedVideo.get()
                if (video != null) {
                    showCommentDialog(video)
                    viewModel.selectedVideo.set(null)
                }
            }
        })
        layout_back.setOnClickListener { finish() }
        viewpager.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts at 0, so the first selection of page 0 counts as slide_down, and the jump to
            // a saved index such as 4 counts as slide_up.
            private var lastPosition = 0
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //上滑
                if (position > lastPosition) {
                    StatisticsUtils.recordEvent(this@TikTokActivity, viewModel.pageName, "slide_up")
                } else {
                    StatisticsUtils.recordEvent(this@TikTokActivity, viewModel.pageName, "slide_down")
                }
                lastPosition = position
            }
        })

        // A pull gesture at the end of the feed only shows a toast; it loads nothing.
        viewpager.setOnPullEventListener { refreshView, state, direction ->
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
                ToastUtils.show(this@TikTokActivity, "没有更多视频了")
            }
        }
    }

    private fun bindPager() {
        // With no videos the pager is left without an adapter.
        if (ListUtils.isEmpty(viewModel.videos)) {
            return
        }
        viewpager.setAdapter(adapter)
        // Keeps two pages on each side of the current one alive, so neighbouring videos are
        // created ahead of the swipe.
        viewpager.refreshableView.offscreenPageLimit = 2
        // Posting defers the jump until the adapter has been laid out; false skips the smooth
        // scroll through the pages in between.
        viewpager.post {
            viewpager.setCurrentItem(viewModel.currentIndex.get(), false)
        }
    }

    private fun showGuide() {
        if (UserUtils.shouldShowGuide(this)) {
            // The stub is inflated only when the guide is due, so users who never see it never get
            // the view.
            var guideView = findViewById<ViewStub>(R.id.stub).inflate() as ImageView
            // If the frames cannot be loaded, nothing is animated.
            var animationDrawable = loadGuideDrawable(R.drawable.tiktok_guide) ?: return
            animationDrawable.setAnimationListener(object : FrameAnimation.AnimationListener {
                override fun onStart() {
                }

                // Removing the view after one play keeps the finished overlay from covering the
                // pager.
                override fun onAnimationEnd() {
                    guideView.visibility = View.GONE
                    (guideView.parent as ViewGroup).removeView(guideView)
                }
            })
            // One-shot playback is what lets onAnimationEnd be reached.
            animationDrawable.setOneShot(true)
            guideView.setImageDrawable(animationDrawable)
            animationDrawable.start()
        }
    }

    // Copies the frames into a FrameAnimation so that the end of the animation can be observed
    private fun loadGuideDrawable(id: Int): FrameAnimation? {
        return try {
            // A resource that is not an AnimationDrawable throws a ClassCastException, and the
            // catch turns that into null.
            var animationDrawable = ResourcesCompat.getDrawable(resources, id, null) as AnimationDrawable?
            if (animationDrawable == null) return null
            var frameAnimation = FrameAnimation()
            for (i in 0 until animationDrawable.numberOfFrames) {
                frameAnimation.addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i))
            }
            frameAnimation
        } catch (ex: Exception) {
            null
        }
    }


    /**
     * The first call builds the chain and later calls reuse it: reads come from the disk cache
     * first and fall back to the default upstream source. The evictor limit is 512 * 1024 * 1024 =
     * 536,870,912 bytes, computed as an Int, which stays below Int.MAX_VALUE, and then widened to
     * Long.
     */
    fun getDataSourceFactory(): DataSource.Factory? {
        if (dataSourceFactory == null) {
            var upstreamFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, resources.getString(R.string.app_name)))
            var cacheDir = File(Environment.getExternalStorageDirectory(), "zenvetia/cache")
            simpleCache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor((512 * 1024 * 1024).toLong()), ExoDatabaseProvider(this))
            dataSourceFactory = CacheDataSourceFactory(simpleCache, upstreamFactory)
        }
        return dataSourceFactory
    }


    override fun onPause() {
        super.onPause()
        // Stops and releases every Jzvd player when the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player has consumed the press, for example to leave
        // fullscreen.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // A SimpleCache folder can have only one open instance, so it has to be released before
        // getDataSourceFactory can build a new one on the same directory.
        simpleCache?.release()
        dataSourceFactory = null
    }

    private fun showCommentDialog(video: VideoEntity) {
        var dialog = TikTokCommentFragment.newInstance(video)
        // The tag lets the fragment manager find this dialog again.
        dialog.show(supportFragmentManager, "TikTokCommentFragment")
    }
}
