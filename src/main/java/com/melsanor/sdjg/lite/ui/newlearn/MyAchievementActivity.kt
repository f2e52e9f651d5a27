/*
 * Shows the achievements screen for one course tab. The tab arrives as a parcelable intent extra,
 * and its name and attended/total lesson counts fill the header. A three-column grid shows one
 * card per lesson. Card image URLs come from MyAchievementViewModel's achievementCardList and are
 * pushed into the adapter whenever they change, and loading starts only after the views and
 * observer exist.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.activity_my_achievement.*

/**
 * Desc: 我的成就界面
 */
class MyAchievementActivity : BaseActivity() {

    private lateinit var viewModel: MyAchievementViewModel

    private lateinit var adapter: MyAchievementCardAdapter

    // Stays null if the extra is missing; the header then shows an empty name and zero counts, and
    // the adapter shows no cards.
    private var tab: TabEntity? = null

    private fun loadAchievements() {
        viewModel.loadAchievementCards()
    }

    private fun initViews() {
        setToolbarTitle(getString(R.string.my_achievement_toolbar))

        tab = intent.getParcelableExtra<TabEntity>("my_achievement_data")

        // Counts over 99 are capped for display: 120 becomes "99+", 42 stays "42", and a missing
        // tab gives "0".
        val attendCount = tab?.attendLessonCount ?: 0
        val attendLessonCount = if (attendCount <= 99) {
            attendCount.toString()
        } else {
            "99+"
        }

        val totalCount = tab?.totalLessonCount ?: 0
        val totalLessonCount = if (totalCount <= 99) {
            totalCount.toString()
        } else {
            "99+"
        }

        course_name.text = tab?.tabName ?: ""

        course_count.text = getString(R.string.my_achievement_title, attendLessonCount, totalLessonCount)

        adapter = MyAchievementCardAdapter(tab)

        val layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        achievement_list.layoutManager = layoutManager
        achievement_list.adapter = adapter
        // Every cell gets 12.5dp below it and 7.3dp / 7.2dp at its sides, converted to whole
        // pixels by truncation.
        achievement_list.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.apply {
                        bottom = DensityUtils.dpToPx(this@MyAchievementActivity, 12.5f).toInt()
                        left = DensityUtils.dpToPx(this@MyAchievementActivity, 7.3f).toInt()
                        right = DensityUtils.dpToPx(this@MyAchievementActivity, 7.2f).toInt()
                    }
                }
            }
        )

        viewModel.achievementCardList.observe(this, Observer { urls ->
            adapter.setUrls(urls)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_achievement)
        super.onCreate(savedInstanceState)

        // viewModel must exist before initViews runs, because initViews subscribes to its card
        // list.
        viewModel = ViewModelProviders.of(this).get(MyAchievementViewModel::class.java)

        initViews()
        loadAchievements()
    }

    companion object
}
