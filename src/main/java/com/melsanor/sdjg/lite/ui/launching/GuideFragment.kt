/*
 * Restyles one shared fragment_guide layout into guide page 0, 1 or 2, chosen by the "position"
 * argument. It does this in onActivityCreated, once the view is inflated. Each page sets its own
 * background image, colors, caption, mark image and the visibility of the decorative views. The
 * bulge view asks the host GuideActivity to advance a page, and the start button, visible only on
 * page 2, calls goMain. Both callbacks use an as? cast, so nothing happens when the host is
 * another activity.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.ui.base.BaseFragment
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.fragment_guide.*
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource

class GuideFragment : BaseFragment() {

    private fun applyGuidePage() {
        // With no arguments the value is null and no branch matches, so the inflated defaults
        // stay, but the bulge listener below is still set.
        when (arguments?.getInt("position")) {
            0 -> {
                iv_guide?.backgroundResource = R.drawable.guide_01
                rootView?.backgroundColorResource = R.color.white
                line_vertical_right?.backgroundColorResource = R.color.color_value_00acc7
                mark_tv?.textColorResource = R.color.color_value_898989

                mark_tv?.text = "权威讲师，趣味教学，高频考点一网打尽"

                // setColorFilter takes a color int, so resource colors are resolved through
                // resources, while Color constants are already ints.
                bulge?.setColorFilter(resources.getColor(R.color.color_value_00acc7))
                bulge_arrow?.setColorFilter(Color.WHITE)
                introMark?.setColorFilter(Color.BLACK)
                bottom_line?.setColorFilter(Color.BLACK)

                mark_iv?.imageResource = R.drawable.guide_mark_1

                // start stays hidden on pages 0 and 1.
                start?.visibility = View.GONE
            }
            1 -> {
                iv_guide?.backgroundResource = R.drawable.guide_02
                rootView?.backgroundColorResource = R.color.color_value_00acc7
                line_vertical_right?.backgroundColorResource = R.color.white
                introMark?.setColorFilter(Color.WHITE)
                bottom_line?.setColorFilter(Color.WHITE)
                mark_tv?.textColorResource = R.color.white

                mark_tv?.text = "学姐学长，经验分享，组队备考不孤单"

                bulge?.setColorFilter(resources.getColor(R.color.white))
                bulge_arrow?.setColorFilter(resources.getColor(R.color.color_value_00acc7))

                mark_iv?.imageResource = R.drawable.guide_mark_2

                start?.visibility = View.GONE
            }
            2 -> {
                iv_guide?.backgroundResource = R.drawable.guide_03
                rootView?.backgroundColorResource = R.color.white
                // The last page hides the right line and the bottom line instead of recoloring
                // them.
                line_vertical_right?.visibility = View.GONE

                introMark?.setColorFilter(Color.BLACK)
                bottom_line?.visibility = View.GONE
                mark_tv?.textColorResource = R.color.color_value_898989

                mark_tv?.text = "资格证，自考学历，精品课程限时免费"

                mark_iv?.imageResource = R.drawable.guide_mark_3

                // INVISIBLE keeps the space of bulge and its arrow in the layout, unlike GONE, and
                // an invisible bulge cannot be tapped.
                bulge?.visibility = View.INVISIBLE
                bulge_arrow?.visibility = View.INVISIBLE

                start?.visibility = View.VISIBLE
                start.setOnClickListener {
                    (activity as? GuideActivity)?.apply {
                        goMain()
                    }
                }
            }
        }

        // This listener is attached for every page, including page 2 where bulge is invisible.
        bulge?.setOnClickListener {
            (activity as? GuideActivity)?.apply {
                goNextPage()
            }
        }

    }

    /**
     * The view from onCreateView exists by this point, so the synthetic view properties resolve.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyGuidePage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the ViewPager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_guide, container, false)
    }
}
