/*
 * Presents a free series as a full-width dialog anchored to the bottom of the screen, listing its
 * lessons. The close and cancel buttons cancel the dialog, and the confirm button hands a request
 * to the SeriesPresenter. onCreate sets the content view first, because the later setup steps look
 * up views in it, and then sizes the window, fills the list and wires the buttons. The dialog also
 * serves as the SeriesView, and detach passes the detach on to the presenter.
 */
package com.zenvetia.mall.mall.detail.series

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.entity.FreeSeriesEntity

class FreeSeriesDialog(context: Context, private val categoryId: String, private val series: FreeSeriesEntity,
        private val presenter: SeriesPresenter) : AppCompatDialog(context), SeriesView {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_mall_free_series)
        setWindowLayout()
        initRecyclerView()
        bindListeners()
    }

    /**
     * The window attributes are read, changed and written back. If the window is null, every step
     * is skipped and the dialog keeps its default layout.
     */
    private fun setWindowLayout() {
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM

        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    private fun bindListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@FreeSeriesDialog.cancel()
            }
        })
        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@FreeSeriesDialog.cancel()
            }
        })
        findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The request always carries categoryId. preCourseId is added only when it differs
                // from Int.MIN_VALUE, which this code treats as having no previous course, and the
                // dialog stays open after submitting.
                val map = HashMap<String, String>()
                map.put("categoryId", this@FreeSeriesDialog.categoryId)
                val preCourseId = this@FreeSeriesDialog.series.preCourseId
                if (preCourseId != Int.MIN_VALUE) {
                    map.put("preCourseId", preCourseId.toString())
                }
                presenter.submit(map)
            }
        })
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(getContext())
        // The 18 dp value pads both ends of the 0.5 dp dividers, and a divider is drawn after the
        // last lesson as well.
        val padding = DensityUtils.dip2px(getContext(), 18.0f).toInt()
        val spaceItemDecoration = SimpleItemDecoration.Builder()
                .setDividerHeight(DensityUtils.dip2px(getContext(), 0.5f).toInt())
                .setColor(Color.parseColor("#EBEBEB"))
                .setPaddingLeft(padding)
                .setPaddingRight(padding)
                .setShowLastDivider(true)
                .build()
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(spaceItemDecoration)
        val adapter = FreeSeriesAdapter(
                getContext(),
                series.freeCourses ?: emptyList()
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    fun detach() {
        presenter.detach()
    }
}
