/*
 * A Jzvd player laid out from view_video that mirrors progress into the bottom bar, loads a cover
 * bitmap into the thumbnail, and shows or hides the start overlay as the player changes state.
 * Finishing a clip and returning to the normal state both click the start button, so playback
 * starts and restarts by itself.
 */
package com.zenvetia.bbs.tiktok

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View

import cn.jzvd.Jzvd

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.core.utils.ImageLoader

import kotlinx.android.synthetic.main.view_video.view.*

class TikTokVideoView(context: Context?, attrs: AttributeSet?) : Jzvd(context, attrs) {

    override fun onProgress(percent: Int, position: Long, duration: Long) {
        super.onProgress(percent, position, duration)
        // A 0 report leaves the bar at its last value rather than resetting it.
        if (percent != 0) {
            bottom_progress.progress = percent
        }
    }

    fun setCoverUrl(url:String){
        ImageLoader.loadBitmap(url, object : BaseBitmapDataSubscriber(){
            override fun onNewResultImpl(bitmap: Bitmap?) {
                thumb.setImageBitmap(bitmap)
            }

            // On failure the thumbnail keeps whatever image it already had.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }

        })
    }
    override fun getLayoutId(): Int {
        return LayoutIds.view_video
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Restarts the clip as soon as it finishes, making playback loop.
        startButton.performClick()
    }

    override fun onStateNormal() {
        super.onStateNormal()
        start_layout.visibility = View.VISIBLE
        // Makes the view start playing as soon as it reaches the normal state.
        startButton.performClick()
    }

    override fun onStatePause() {
        super.onStatePause()
        start_layout.visibility = View.VISIBLE
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        start_layout.visibility = View.GONE
        thumb.visibility = View.GONE
    }
}
