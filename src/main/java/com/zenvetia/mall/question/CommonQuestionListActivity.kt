/*
 * Shows a category's common questions in a list filled by one request. The adapter reads the
 * questions field, which loadQuestions appends to before notifying the adapter. All rows share one
 * item view model, whose tap opens a question's detail. A missing categoryId extra loads category
 * 0.
 */
package com.zenvetia.mall.question

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.ActivityCommonQlistBinding
import com.zenvetia.mall.databinding.ItemCommonQuestionBinding
import org.json.JSONObject

/**
 * All common questions of a category (extra categoryId), as the course detail's "view all" opens
 * it: one row per question, a tap opens the question's detail.
 */
@Route(path = "/mall/CommonQuestionListActivity")
class CommonQuestionListActivity : BaseActivity() {
    /**
     * The adapter's only data; it is filled only in the response callback, only appended to and
     * never cleared.
     */
    private val questions = ArrayList<QuestionEntity>()
    private lateinit var binding: ActivityCommonQlistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_common_qlist)
        setToolBarTitle("常见问题")
        val itemViewModel = CommonQuestionItemViewModel(this)
        binding.list.setAdapter(object : RecyclerView.Adapter<QuestionHolder>() {
            override fun getItemCount() = questions.size

            // Only the shared view model is set when a row is created; the question is set on
            // every bind, so a recycled row shows the question of its new position.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
                val item = ItemCommonQuestionBinding.inflate(layoutInflater, parent, false)
                item.setViewModel(itemViewModel)
                return QuestionHolder(item)
            }

            override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
                holder.item.setQuestion(questions[position])
            }
        })
        loadQuestions(intent.getIntExtra("categoryId", 0))
    }

    /** {"rs":1,"resultMessage":[question, ...]}: the category's questions. */
    private fun loadQuestions(categoryId: Int) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/questionList")
        builder.addParam("categoryId", categoryId)
        builder.build().enqueue(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                // Any answer other than rs 1 with an array leaves the list as it is. Errors are
                // not overridden here, so a failed request shows nothing new.
                val list = (if (response?.optInt("rs") == 1) response.optJSONArray("resultMessage") else null) ?: return
                questions.addAll(Gson().fromJson<List<QuestionEntity>>(list.toString(), object : TypeToken<List<QuestionEntity>>() {}.type))
                // The adapter is reached through binding.list.refreshableView, and every row is
                // rebound.
                binding.list.refreshableView.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Keeps the row binding so that onBindViewHolder can set the question directly.
     */
    private class QuestionHolder(val item: ItemCommonQuestionBinding) : RecyclerView.ViewHolder(item.root)
}
