/*
 * Shows a scrolling page of images whose addresses come from a config request, with two pulsing
 * buttons that record a join-group event. onCreate measures sizes, reads the "from" extra, then
 * starts the config request; the response string is split on semicolons and each address becomes
 * an image view appended to the container, resized to its image's aspect ratio once loaded. A
 * scroll listener shows or hides the bottom button bar around a 196dp threshold. The animator set
 * is kept in a field so onDestroy can cancel it.
 */
package com.zenvetia.bbs.homefragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.databinding.ActivityNewBagBinding
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.ContentScrollView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.Logger
import com.zenvetia.core.utils.PageTracker

import org.json.JSONObject

@Route(path = "/bbs/NewBagGroupActivity")
class NewBagGroupActivity : BaseActivity() {
    /**
     * Screen width in pixels; every image view uses this width, both when created and after
     * resizing.
     */
    private var imageWidth = 0
    private lateinit var eventTracker: EventTracker
    /**
     * Placeholder height (100dp in pixels) given to each image view until its final image reports
     * real dimensions.
     */
    private var imageHeight = 0
    /**
     * Scroll offset (196dp in pixels) above which the bottom button bar is shown.
     */
    private var scrollThresholdPx = 0
    /**
     * Read from the "from" extra (0 when absent) and sent with every join-group tracking event.
     */
    private var fromType = 0
    /**
     * Kept so onDestroy can stop the repeating pulse; null before startButtonAnimations runs and
     * after destroy.
     */
    private var buttonAnimatorSet: AnimatorSet? = null
    companion object {
        @JvmStatic
        fun createIntent(context: Context, from: Int): Intent {
            val intent = Intent()
            intent.setClass(context, NewBagGroupActivity::class.java)
            intent.putExtra("from", from)
            return intent
        }
    }
    /**
     * Every later step looks up views by id, so the content view is set before any of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val binding =
            DataBindingUtil.setContentView(this, LayoutIds.activity_new_bag) as ActivityNewBagBinding
        super.onCreate(savedInstanceState)
        imageWidth = DensityUtils.getScreenWidth(this)
        imageHeight = DensityUtils.dipToPx(this, 100f).toInt()
        scrollThresholdPx = DensityUtils.dipToPx(this, 196f).toInt()
        fromType = intent.getIntExtra("from", 0)
        eventTracker = EventTracker(this, "into_group_page")
        loadGiftIntroduce()
        setupScrollListener()
        setToolbarTitle("进班级群领新手礼包")
        setupButtonClicks()
        startButtonAnimations()
    }

    private fun setupScrollListener() {
        val scrollView = findViewById<ContentScrollView>(ViewIds.scrollView)

        scrollView.setOnScrollChangeListener(object : ContentScrollView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // 滚动超过阈值后显示底部按钮栏
                if (t > scrollThresholdPx) {
                    val btnLayout = findViewById<RelativeLayout>(ViewIds.layout_bottom)
                    btnLayout.visibility = View.VISIBLE
                } else {
                    val btnLayout = findViewById<RelativeLayout>(ViewIds.layout_bottom)
                    btnLayout.visibility = View.GONE
                }
            }

        })
    }

    private fun loadGiftIntroduce() {
        val builder = RequestFactory.instance.newBuilder()
        builder.url(
            NetEnv.getZenvetiaApi(),
            "/bit16/ko/config/get"
        )
        // The same key is read back from the response, so the request key and the optString key
        // must stay identical.
        builder.putParam("keys", "index.join_class_gift_introduce")
        builder.prepare()
        builder.build().enqueue(object : ResultMessageCallback() {
            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                // A missing key makes optString return an empty string, which addImage ignores, so
                // no image is added.
                if (jsonObject != null) {
                    addImageUrls(jsonObject.optString("index.join_class_gift_introduce"))
                }
            }
        })
    }

    private fun startButtonAnimations() {
        // Each animator scales 1 to 1.1 and back over 500 ms; all four run in one set so both
        // buttons pulse in step.
        val middleScaleX = ObjectAnimator.ofFloat(
            findViewById<Button>(ViewIds.btn_middle),
            "scaleX",
            *floatArrayOf(1f, 1.1f, 1f)
        )
        middleScaleX.duration = 500

        // A very large repeat count keeps the pulse going for the page's life; the set is
        // cancelled in onDestroy.
        middleScaleX.repeatCount = 1000000
        val middleScaleY = ObjectAnimator.ofFloat(
            findViewById<Button>(ViewIds.btn_middle),
            "scaleY",
            *floatArrayOf(1f, 1.1f, 1f)
        )
        middleScaleY.duration = 500

        middleScaleY.repeatCount = 1000000
        val bottomScaleX = ObjectAnimator.ofFloat(
            findViewById<Button>(ViewIds.btn_bottom),
            "scaleX",
            *floatArrayOf(1f, 1.1f, 1f)
        )
        bottomScaleX.duration = 500

        bottomScaleX.repeatCount = 1000000
        val bottomScaleY = ObjectAnimator.ofFloat(
            findViewById<Button>(ViewIds.btn_bottom),
            "scaleY",
            *floatArrayOf(1f, 1.1f, 1f)
        )
        bottomScaleY.duration = 500

        bottomScaleY.repeatCount = 1000000
        val set = AnimatorSet()
        set.playTogether(middleScaleX, middleScaleY, bottomScaleX, bottomScaleY)
        set.start()
        buttonAnimatorSet = set
    }

    override fun onDestroy() {
        // Stops the repeating animators before the activity is torn down; clearing the field drops
        // the reference.
        buttonAnimatorSet?.cancel()
        buttonAnimatorSet = null
        super.onDestroy()
    }

    private fun setupButtonClicks() {
        val btnMiddle = findViewById<Button>(ViewIds.btn_middle)
        btnMiddle.setOnClickListener { trackIntoGroupPage() }
        val btnBottom = findViewById<Button>(ViewIds.btn_bottom)
        btnBottom.setOnClickListener { trackIntoGroupPage() }
    }

    /**
     * Shared by both buttons, so either one records the same page event and the same event with
     * fromType.
     */
    private fun trackIntoGroupPage() {
        PageTracker.trackJoinGroup(this)
        eventTracker.track("into_group_page", fromType)
    }

    private fun addImage(imageUrl: String?) {
        // Skips null and empty entries, such as the blank piece left by a trailing or doubled
        // semicolon, or an absent config value.
        if (TextUtils.isEmpty(imageUrl)) {
            return
        }
        try {
            val uri = Uri.parse(imageUrl)

            val image = SimpleDraweeView(this)

            // Starts at full width and the placeholder height; resizeView replaces the height once
            // the real size is known.
            image.layoutParams = ViewGroup.LayoutParams(imageWidth, imageHeight)
            val controllerListener: BaseControllerListener<ImageInfo?> = object : BaseControllerListener<ImageInfo?>() {
                override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                    // 为图像设置中间图像时调用
                    Logger.log("onIntermediateImageSet", "Intermediate image received")
                }

                override fun onFailure(id: String, throwable: Throwable) {
                    FLog.e(javaClass, throwable, "Error loading %s", id)
                }

                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // 设置最终图像时调用
                    if (imageInfo == null) {
                        return
                    }
                    resizeView(image, imageInfo.width, imageInfo.height)
                }
            }
            // Progressive rendering lets partial images arrive, which is what triggers
            // onIntermediateImageSet.
            val request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build()
            val builder =
                Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener)
            builder.setImageRequest(request)
                .setUri(uri)

            image.controller = builder.build()
            val parent = findViewById<LinearLayout>(ViewIds.container)
            // Views are appended in the order the addresses appear in the config string.
            parent.addView(image)

        } catch (e: Exception) {
            // A bad address only skips that one image; the remaining addresses are still
            // processed.
            e.printStackTrace()
        }
    }

    // 多个图片地址以分号分隔
    private fun addImageUrls(imageUrls: String) {
        // A string with no semicolon is one address; otherwise each piece is added in turn, with
        // empty pieces dropped by addImage; spaces around pieces are not trimmed.
        if (imageUrls.indexOf(";") < 0) {
            addImage(imageUrls)
        } else {
            for (imageUrl in imageUrls.split(";")) {
                addImage(imageUrl)
            }
        }
    }

    // 宽度铺满，高度按原图比例缩放
    private fun resizeView(image: SimpleDraweeView, imageWidth1: Int, imageHeight1: Int) {
        val params = image.layoutParams
        params.width = imageWidth
        // Multiplying before dividing keeps precision, and the result is truncated; a 1080px
        // screen and a 750×1500 image give 1500 * 1080 / 750 = 2160px.
        params.height = imageHeight1 * imageWidth / imageWidth1
        image.layoutParams = params
    }
}
