/*
 * Runs a three-page swipeable guide in which every page is a GuideFragment that learns its index
 * from a "position" argument. Selecting a page recolors the tv_go skip text. The fragments call
 * back into goNextPage and goMain through their host activity. goMain marks the guide as shown,
 * navigates onward and finishes the activity. Statistics actions are recorded when the guide
 * appears and when it is skipped.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.activity_guide.*
import org.jetbrains.anko.textColorResource

class GuideActivity : AppCompatActivity() {

    private fun bindSkipListener() {
        tv_go.setOnClickListener {
            // 点击跳过事件
            StatisticsUtils.recordAction(this.applicationContext, "click_pass_guide", "app__guide_page");
            goMain()
        }
    }

    private fun initViewPager() {

        // FragmentPagerAdapter keeps created fragments in supportFragmentManager, so getItem runs
        // only for a page that has no fragment yet; the index travels in the arguments Bundle
        // because the fragment reads it later, in onActivityCreated.
        vp_guide.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return GuideFragment().apply {
                    arguments = Bundle().apply {
                        putInt("position", position)
                    }
                }
            }

            override fun getCount(): Int {
                return 3
            }

        }

        vp_guide.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tv_go?.apply {
                    // The else branch covers only positions above 2, which a count of 3 never
                    // produces.
                    textColorResource = when (position) {
                        0 -> R.color.color_value_898989
                        1 -> R.color.color_white
                        2 -> R.color.color_value_898989
                        else -> R.color.white
                    }
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)



        initViewPager()
        bindSkipListener()
        StatisticsUtils.recordAction(this.applicationContext, "guide_page_show", "app__guide_page");

    }

    /**
     * The guide is marked as shown before navigating, and finish removes this activity so back
     * does not return to the guide.
     */
    fun goMain() {
        UserUtils.markGuideShown(this)
        ActivityNavigator.navigate(this)
        finish()
    }

    fun goNextPage() {
        // ViewPager clamps an index past the last page, so on page 2 this leaves the current page
        // unchanged.
        vp_guide.setCurrentItem(vp_guide.currentItem + 1,true);
    }

}
