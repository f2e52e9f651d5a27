/*
 * Screen that lists student stories for one category and major. start puts both ids into the
 * launching intent, and onCreate reads them back to build the adapter, which begins fetching as
 * soon as it is created.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.ActivityStoryListBinding
import kotlinx.android.synthetic.main.activity_story_list.*

class StudentStoryListActivity : BaseActivity() {
    private lateinit var adapter: StudentStoryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.setContentView<ActivityStoryListBinding>(this,
                R.layout.activity_story_list)
        super.onCreate(savedInstanceState)
        initRecyclerView()
        setToolBarTitle("学员故事")
    }

    fun initRecyclerView() {
        // These extra keys must match the ones written in start; a missing extra reads as 0.
        val categoryId = intent.getLongExtra("categoryId", 0L)
        val majorId = intent.getLongExtra("majorId", 0L)
        adapter = StudentStoryListAdapter(this, categoryId, majorId)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    companion object {
        fun start(context: Context, categoryId: Long, majorId: Long) {
            val intent = Intent()
            intent.setClass(context, StudentStoryListActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("majorId", majorId)
            context.startActivity(intent)
        }
    }
}
