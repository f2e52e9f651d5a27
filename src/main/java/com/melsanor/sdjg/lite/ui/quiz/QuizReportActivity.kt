/*
 * Shows the result page of a finished quiz. onCreate sets up the horizontal consultant list, reads
 * paperId from the intent and asks QuizReportPresenter to load the report and pay info. showReport
 * and showPayPrompt are the public entry points that fill the screen with those results. The pay
 * button opens a consultation session through the injected SingleChannelService. A pay-result
 * broadcast either moves on to QuizPaySuccessActivity or shows a failure toast, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ChatType
import com.zenvetia.core.greendao.entity.CounselorListEntity
import com.zenvetia.core.greendao.entity.QuizReportEntity
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R

import kotlinx.android.synthetic.main.activity_quiz_report.*

@Route(path = "/app/quizreportactivity")
class QuizReportActivity : BaseActivity(),View.OnClickListener{

    private lateinit var presenter: QuizReportPresenter
    // Stays null until ARouter injection runs for this activity, and contactConsultant handles
    // that null.
    @JvmField
    @Autowired(name = "/message/SingleChannelServiceImpl")
    var channelService: SingleChannelService? = null

    // Falls back to 0 when the intent has no paperId extra, and that value goes unchanged to
    // loadReport.
    private var paperId:Int = 0


    private var payResultReceiver: ResultOfPayReceiver? = null
    // Only the starting, empty list handed to the adapter; later report data reaches the adapter
    // through updateAdapter instead.
    private var counselors: MutableList<CounselorListEntity> = mutableListOf()

    private var consultantAdapter:QuizConsultantListAdapter? = null

    companion object {
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        paperId = intent.getIntExtra("paperId",0)
        presenter = QuizReportPresenter(this)
        val authId = AccountUtils.getUserId(this)
        presenter.loadReport(authId,paperId)
        presenter.loadPayInfo()
    }

    private fun initConsultantList(){
        rv_consultant.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        consultantAdapter= QuizConsultantListAdapter(this, counselors)
        rv_consultant.adapter = consultantAdapter
    }

    private fun contactConsultant() {
        if (channelService != null) {
            // Takes only the first consult session; an empty or null list, or a null first entry,
            // falls through to the offline toast below.
            var list = channelService?.getSessionsByChatType(ChatType.SKYNET_CONSULT)
            if (ListUtils.isNotEmpty(list)) {
                var manager = list!![0]
                if (manager != null) {
                    channelService!!.pushConsultSession(manager.sessionId,ChatType.SKYNET_CONSULT)
                    return
                }
            }
        }
        // Reached in every case where no session could be pushed, including when channelService
        // was never injected.
        ToastUtils.show(baseContext,"当前暂无老师在线")
    }


    private fun bindClickListeners() {
        iv_close.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
    }

    private fun registerPayReceiver() {
        payResultReceiver = ResultOfPayReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.melsanor.sdjg.lite.ACTION_PAY_RESULT")
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterPayReceiver() {
        // Skips unregistering when the receiver was never created, which would otherwise make
        // unregisterReceiver throw.
        if (payResultReceiver != null) {
            this.unregisterReceiver(payResultReceiver)
        }
    }

    /**
     * 按屏幕宽度等比展示广告图，没有图片或尺寸时隐藏
     */
    private fun showAdImage(entity: QuizReportEntity?) {
        val imageUrl = entity?.extra?.imageUrl
        // A missing size becomes 0 and hides the image, but a non-numeric string makes parseInt
        // throw NumberFormatException.
        val imageWidth = entity?.extra?.imageWidth?.let { Integer.parseInt(it) }?:0
        val imageHeight = entity?.extra?.imageHeight?.let { Integer.parseInt(it) } ?:0
        if (imageUrl ==null || imageUrl.isEmpty() || imageWidth <= 0 || imageHeight <= 0) {
            iv_ad.visibility = View.GONE
        } else {
            val layoutParams = iv_ad.getLayoutParams()
            // Scales the image to the screen width minus 30dp, keeping its aspect ratio with
            // integer math. For example, a 1080px screen at density 3 gives 1080 - 90 = 990, and a
            // 750x300 image then gets a height of 990 * 300 / 750 = 396.
            val originWidth = DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 30f).toInt()
            layoutParams.width = originWidth
            layoutParams.height = originWidth * imageHeight/imageWidth
            iv_ad.layoutParams = layoutParams
            iv_ad.setImageURI(imageUrl)
        }
    }

    /**
     * 展示测评报告
     */
    public fun showReport(entity: QuizReportEntity?) {
        // The report can arrive after the activity is closing, so views are left untouched in that
        // case.
        if (isFinishing || isDestroyed) {
            return
        }
        var topTips = entity?.topTips?:""
        tv_top_tips.text = topTips
        tv_risk_value.text = entity?.grade.toString()
        // A null entity or grade moves the ruler to row 0.
        ruler_view.setCurrentRow(entity?.grade?:0)
        showAdImage(entity)
        consultantAdapter?.updateAdapter(entity?.counselorList)
        // Auto scroll restarts on every report, and onDestroy stops it.
        rv_consultant.startAutoScroll()
        tv_bottom_tips.text = entity?.bottomTips?:""
    }

    override fun showToast(message:String){
        ToastUtils.show(this,message)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // The close icon finishes the page, and the pay button starts a consultation rather
            // than a payment.
            R.id.iv_close -> this.finish()
            R.id.btn_pay -> {
                contactConsultant()
                StatisticsUtils.recordAction(this,"click_seek_teacher","test_answer_page")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set first because every later step reaches views through synthetic
        // accessors.
        setContentView(R.layout.activity_quiz_report)
        super.onCreate(savedInstanceState)
        // The adapter is created before initData starts loading, so a report arriving at
        // showReport finds consultantAdapter already set.
        initConsultantList()
        initData()
        bindClickListeners()
        registerPayReceiver()
        StatisticsUtils.recordAction(this,"test_end_show","test_answer_page")

    }

    override fun onDestroy() {
        super.onDestroy()
        rv_consultant.stopAutoScroll()
        unregisterPayReceiver()
    }

    public fun showPayPrompt(url:String) {
        btn_pay.text = getString(R.string.quiz_report_pay_button_text)
        // The link is shown only for a non-empty url, and a click opens that url through
        // UrlClickListener.
        if (TextUtils.isEmpty(url)) {
            tv_know.visibility = View.GONE
        } else {
            tv_know.visibility = View.VISIBLE
            tv_know.setOnClickListener(UrlClickListener(url))
        }
    }


    inner class ResultOfPayReceiver: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only an explicit true in bundleData counts as success; a missing extra or a null
            // intent is treated as a failure.
            if (intent?.getBooleanExtra("bundleData", false) == true) {
                StatisticsUtils.recordAction(this@QuizReportActivity,"pay_suc", "test_answer_page")
                startActivity(Intent(this@QuizReportActivity,QuizPaySuccessActivity::class.java))
                // Closing this page means going back from the success page does not return to the
                // report.
                this@QuizReportActivity.finish()

            } else {
                ToastUtils.show(this@QuizReportActivity,"支付失败")
            }
        }
    }
}
