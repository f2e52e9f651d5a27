/*
 * Shows a footer image whose address comes from a server config call, then sizes the image to the
 * screen once it has loaded. Construction inflates the layout and fires the request at once. The
 * response hands the configured value to loadFooterImage, which points the drawee at it through
 * Fresco. When Fresco reports the final image, applyFooterSize stretches the view across the
 * screen minus both margins and keeps the picture's aspect ratio, and sizeApplied then blocks
 * later loads. Child views are looked up through findCachedView's id map.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.Logger
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.FooterCourseListBinding
import okhttp3.Call
import org.json.JSONObject

class CourseListFooterView(context: Context) : RelativeLayout(context) {


    /**
     * Full screen width in pixels, read once at construction; together with horizontalMargin it
     * fixes the footer's width.
     */
    private val screenWidth = DensityUtils.getScreenWidth(context)

    /**
     * 13.5 dp turned into pixels; this amount is taken off each side of the screen width.
     */
    private val horizontalMargin = DensityUtils.dip2px(context, 27 / 2f)

    /**
     * Set only after a final image has been measured and applied, so a footer that has been sized
     * ignores any further loadFooterImage calls.
     */
    private var sizeApplied = false

    init {
        FooterCourseListBinding.inflate(LayoutInflater.from(context), this, true)
        getFooterImage()
    }

    private fun getFooterImage() {

        val builder = RequestFactory.create()
        // Only one config key is requested, and the same key is read back from the response object
        // below.
        builder.url(NetEnv.getZenvetiaApi(), "/bit16/ko/config/get")
        builder.putParams("keys", "learn_page.guide_join_card")
        builder.prepare()
        builder.build().execute(object : ResultMessageCallback() {
            override fun onResponse(jsonObject: JSONObject?, id: Int) {

                if (jsonObject == null) {
                    return
                }

                val uri = jsonObject.optString("learn_page.guide_join_card")

                loadFooterImage(uri)
            }

            override fun onError(call: Call, e: Exception, id: Int) {

            }
        })
    }

    /**
     * load footer image
     */
    fun loadFooterImage(url: String) {

        // Once a size has been applied, neither the image nor its layout changes again.
        if (sizeApplied) {
            return
        }

        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onIntermediateImageSet(id: String, info: ImageInfo?) {
                Logger.debug("onIntermediateImageSet", "Intermediate image received")
            }

            // Sizing waits for the final image, because its width and height decide the view's
            // height.
            override fun onFinalImageSet(id: String, info: ImageInfo?, animatable: Animatable?) {

                info ?: return
                applyFooterSize(info.width, info.height)
            }

            override fun onFailure(id: String, throwable: Throwable) {

                FLog.e(javaClass, throwable, "Error loading %s", id)
            }
        }

        val uri = Uri.parse(url)
        // Progressive rendering lets partial scans show first; those only reach the
        // intermediate-image log in the listener above.
        val imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setImageRequest(imageRequest)
                .setUri(uri)
                .build()

        val footer = findCachedView(R.id.iv_footer) as SimpleDraweeView
        footer.controller = controller
    }

    /**
     * apply footer size
     */
    private fun applyFooterSize(width: Int, height: Int) {

        val footer = findCachedView(R.id.iv_footer) as ImageView
        val params = footer.layoutParams

        // Example: a 1080 px screen with a 40 px margin gives 1000 px, and a 600x300 image then
        // gets a height of 1000*300/600 = 500 px, with integer division dropping any remainder.
        params.width = (screenWidth - horizontalMargin * 2).toInt()
        params.height = params.width * height / width

        val iv_footer = findCachedView(R.id.iv_footer) as ImageView
        iv_footer.layoutParams = params
        sizeApplied = true
    }

    /**
     * view cache
     */
    private fun findCachedView(id: Int): View? {
        // The map is created on first use. A null lookup result is stored but reads back as a
        // miss, so a missing id is searched again on every call.
        if (viewCache == null) viewCache = HashMap()
        var result: View? = viewCache!!.get(id)
        if (result == null) {
            result = findViewById(id)
            viewCache!!.put(id , result)
        }
        return result
    }

    private var viewCache: HashMap<Int, View?>? = null
}
