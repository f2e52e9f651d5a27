/*
 * Shows one feed video as a page. When the view is created, it reads a VideoEntity from the
 * "video" argument, binds it and shows its cover as a preview. On each resume it records the enter
 * time and statistics events, then 500 ms later builds a looping ExoPlayer on the activity's data
 * source factory and starts playback, hiding the cover once the video plays. On pause, any pending
 * start is cancelled, a leave event is sent and the player is released; onStop releases it too.
 * The host must be a TikTokActivity, both for the activity-scoped view model binding and for the
 * data source factory.
 */
package com.zenvetia.bbs.tiktok

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.zenvetia.bbs.databinding.FragmentVideoBinding
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.analytics.EventParams
import com.zenvetia.core.utils.EventTracker
import kotlinx.android.synthetic.main.fragment_video.*

class VideoFragment : BaseLazyLoadFragment() {

    // This must be assigned from outside before the fragment resumes, because onResume reads
    // pageName from it; it is separate from binding.vmodel, which onViewCreated sets.
    lateinit var viewModel: TikTokViewModel
    private lateinit var binding: FragmentVideoBinding
    // It stays null until onViewCreated reads the arguments; while it is null, checkLazyLoad and
    // onResume return early.
    private var video: VideoEntity? = null
    // preparePlayer creates a new instance on every resume, and the instance is released on pause
    // and on stop.
    private var player: SimpleExoPlayer? = null
    private var enterTime: Long = 0
    private var leaveTime: Long = 0
    // This is copied from the video in onViewCreated and sent as "liveID" in both tracking events.
    private var topicQuestionId: Int = 0
    // It is lazy, so the context is read only on first use, after the fragment is attached.
    private val userId by lazy { UserUtils.getUserId(context) }
    // It keeps the delayed start so that onPause can cancel it.
    private var startHandler: Handler? = null

    fun checkLazyLoad() {
        // With no video there is nothing to bind, so the layout keeps its defaults.
        val video = video ?: return
        binding.video = video
        player_preview.setImageURI(video.coverUrl)
        // The cover stays visible until the player reports that it is ready and playing.
        player_preview.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // This drops the pending preparePlayer if the page is left within 500 ms, so no player is
        // created for a page that is no longer visible.
        startHandler?.removeCallbacksAndMessages(null)
        leaveTime = System.currentTimeMillis()
        val bundle = EventParams()
        bundle.putString("userID", userId)
        bundle.put("liveID", topicQuestionId)
        bundle.put("userID", userId)
        bundle.put("enterTime", enterTime)
        bundle.put("leaveTime", leaveTime)
        EventTracker.track(context, "feed_video_start", bundle)
        player?.release()
    }

    override fun onResume() {
        super.onResume()
        // It is set before the null check, so every resume refreshes it.
        enterTime = System.currentTimeMillis()
        val video = video ?: return
        StatisticsUtils
                .recordActionWithId(context, "video_slide_show", viewModel.pageName, video.topicQuestionId)
        val bundle = EventParams()
        bundle.putString("userID", userId)
        bundle.put("liveID", topicQuestionId)
        bundle.put("userID", userId)
        bundle.put("enterTime", enterTime)
        // The resume event has no real leave time, so it uses enterTime + 1; for example, an enter
        // time of 1000 gives 1001.
        bundle.put("leaveTime", enterTime + 1)
        EventTracker.track(context, "feed_video_start", bundle)
        // Start playback a little after the page becomes visible
        video.videoUrl?.run {
            val url = this
            // Handler() binds to the current thread's Looper, so preparePlayer runs on the thread
            // that called onResume.
            startHandler = Handler().apply { postDelayed({ preparePlayer(url) }, 500) }
        }
    }

    override fun onStop() {
        super.onStop()
        player?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the fragment is attached, context is the host activity, so the type check finds the
        // TikTokActivity.
        val activity = context
        if (activity is TikTokActivity) {
            binding.vmodel = ViewModelProviders.of(activity).get(TikTokViewModel::class.java)
        }
        arguments?.run {
            video = getParcelable("video")
        }
        checkLazyLoad()
        // The fragment must be created with a "video" argument; without one, the !! throws here.
        topicQuestionId = video!!.topicQuestionId
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun preparePlayer(
            url: String
    ) {
        // If the fragment is detached before the delay fires, nothing is built.
        val context = context ?: return
        val playerWithContext = ExoPlayerFactory.newSimpleInstance(context)

        // The player is stored before the factory check, so it is released later even when the
        // host is not a TikTokActivity and preparation stops early.
        this.player = playerWithContext

        val dataSourceFactory = (context as? TikTokActivity)?.getDataSourceFactory() ?: return
        val mediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
        // Wrapping the source makes the clip repeat indefinitely.
        val loopingSource = LoopingMediaSource(mediaSource)
        playerWithContext.prepare(loopingSource)
        player_view.player = playerWithContext
        player_view.setControllerAutoShow(false)
        player_view.hideController()
        // Consume all touches so the player controls never appear
        player_view.setOnTouchListener { _, _ -> true }
        playerWithContext.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Hide the cover image once the video actually starts playing
                if (playWhenReady && playbackState == Player.STATE_READY && player_preview != null) {
                    player_preview.visibility = View.GONE
                }
            }
        })
        // This is set after the listener is added, so the listener sees the transition to
        // STATE_READY.
        playerWithContext.playWhenReady = true
    }
}
