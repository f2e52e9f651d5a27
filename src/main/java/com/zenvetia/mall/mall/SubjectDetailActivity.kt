/*
 * Shows a subject's detail page. The subject arrives as a Parcelable extra, a
 * SubjectDetailViewModel loads its lessons, and a header- and footer-wrapped adapter renders them
 * in a RecyclerView. The activity reacts to the view model through observable fields, not direct
 * calls: setting a field makes the activity show a dialog, navigate or finish. Most handlers then
 * reset their field so that the next set counts as a change again. onCreate must build the view
 * model and adapter before the listeners and views that read them.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.PageJumper
import com.zenvetia.core.entity.LessonEntity
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.activities.QrShareBuilder
import com.zenvetia.mall.databinding.ActivitySubjectDetailBinding

class SubjectDetailActivity: BaseActivity() {
    private lateinit var binding: ActivitySubjectDetailBinding
    private lateinit var vmodel: SubjectDetailViewModel
    private lateinit var adapter: SubjectDetailAdapter
    private lateinit var header: SubjectDetailHeader
    private lateinit var footer: SubjectDetailFooter
    /**
     * The last detail dialog shown, kept so that a newer builder or a footer change can dismiss it
     * first.
     */
    private var dialog: SubjectDetailDialog? = null
    companion object Launcher {
        /**
         * The "subject" key must match the one read in initViewModel.
         */
        fun createIntent(context: Context, subject: SubjectEntity): Intent {
            val intent = Intent(context, SubjectDetailActivity::class.java)
            intent.putExtra("subject", subject)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, LayoutIds.activity_subject_detail)
                as ActivitySubjectDetailBinding
        super.onCreate(savedInstanceState)
        // Order matters: registerListener and initViews read vmodel and adapter, which are
        // lateinit and assigned only in initViewModel.
        initViewModel()
        registerListener()
        initViews()
    }

    fun initViewModel() {
        vmodel = ViewModelProviders.of(this).get(SubjectDetailViewModel::class.java)
        vmodel.subject = intent.getParcelableExtra("subject")
        vmodel.loadLessons()
        // The adapter keeps a reference to the view model's own list, so the callbacks below only
        // need to notify it.
        adapter = SubjectDetailAdapter(this, vmodel.lessons, vmodel)
    }

    private fun registerListener() {
        // Insertions, moves, removals and whole-list changes each redraw the entire list; in-place
        // item range changes are ignored.
        vmodel.lessons.addOnListChangedCallback(object : ObservableList
                .OnListChangedCallback<ObservableList<LessonEntity>>() {
            override fun onChanged(sender: ObservableList<LessonEntity>?) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<LessonEntity>?, positionStart: Int, itemCount: Int) {
            }

            override fun onItemRangeInserted(sender: ObservableList<LessonEntity>?, positionStart: Int, itemCount: Int) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<LessonEntity>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<LessonEntity>?, positionStart: Int, itemCount: Int) {
                adapter.notifyDataSetChanged()
            }

        })
        // Once loading turns true, the page finishes and ExitDelayTask runs 1500 ms later on this
        // thread's looper, after the activity is gone.
        vmodel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (vmodel.loading.get()) {
                    finish()
                    Handler().postDelayed(ExitDelayTask, 1500)
                }
            }
        })
        // Acts as a one-shot event. A non-null builder replaces any added dialog with a new one,
        // then the field is reset to null; that reset fires this callback again, and the null
        // check skips it. While the activity is finishing, the builder is left set and nothing is
        // shown.
        vmodel.dialogBuilder.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val builder = vmodel.dialogBuilder.get()
                if (builder != null) {
                    dialog?.let {
                        if (it.isAdded) {
                            it.dismiss()
                        }
                    }
                    if (this@SubjectDetailActivity.isFinishing) {
                        return
                    }
                    dialog = builder.build()
                    dialog!!.show(supportFragmentManager, "SubjectDetailDialog")
                    vmodel.dialogBuilder.set(null)
                }
            }
        })
        // Any change of footerVisible closes an added detail dialog and resets the flag to false.
        // ObservableBoolean notifies only on a real change, so the reset fires this callback at
        // most once more.
        vmodel.footerVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                dialog?.let {
                    if (it.isAdded) {
                        it.dismiss()
                        vmodel.footerVisible.set(false)
                    }
                }
            }
        })
        vmodel.ready.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Resetting to false lets the next true count as a change and show the unlock
                // dialog again.
                if (vmodel.ready.get()) {
                    SubjectUnlockDialog()
                            .show(supportFragmentManager, "unlock")
                    vmodel.ready.set(false)
                }
            }
        })
        vmodel.groupToastShown.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Unlike the other flags, this one is not reset here, so the QR share dialog
                // appears only when the value changes to true.
                if (vmodel.groupToastShown.get()) {
                    val entity = UserUtils.getJMlinkEntity(this@SubjectDetailActivity)
                    val qrUrl = entity.urlQRCode
                    val siteId = entity.siteId
                    val builder = QrShareBuilder()
                    builder.setQrCodeUrl(qrUrl)
                    builder.setIconRes(DrawableIds.dialog_subject_qr_icon_qr)
                    builder.setTitle("公开课报名成功")
                    builder.setSiteId(siteId)
                    builder.setPageKey("subject_detail_page")
                    builder.setType(6)
                    builder.show(this@SubjectDetailActivity)
                }
            }
        })
        vmodel.unlockingShown.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (vmodel.unlockingShown.get()) {
                    // On a successful unlock, the dialog is dismissed with state loss allowed and
                    // the view model enrolls the subject; the dismiss callback does nothing.
                    val dialog = SubjectPwdDialog()
                    dialog.show(supportFragmentManager, "SubjectPwdDialog")
                    dialog.listener = (object : SubjectPwdDialog.Callback {
                        override fun onUnlocked() {
                            dialog.dismissAllowingStateLoss()
                            vmodel.enrollSubject()
                        }

                        override fun onDismiss() {
                        }

                    })
                    vmodel.unlockingShown.set(false)
                }
            }

        })
        vmodel.playUrl.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val url = vmodel.playUrl.get()
                // A non-empty URL is opened through PageJumper for a result with request code 964,
                // which onActivityResult checks. Clearing the field lets the same URL trigger
                // again later.
                if (url != null && !TextUtils.isEmpty(url)) {
                    val pageJumper = PageJumper()
                    pageJumper.setUrl(url)
                    val requestCode = 964
                    pageJumper.buildPostcard().withInt("requestCode", requestCode)
                            .navigation(this@SubjectDetailActivity, requestCode)
                    vmodel.playUrl.set(null)
                }
            }
        })
    }

    fun initViews() {
        setToolbarTitle(vmodel.subject.accountName)
        header = SubjectDetailHeader(this, vmodel.subject)
        footer = SubjectDetailFooter(this)
        footer.setData(vmodel.subject)
        // Header and footer are attached before the adapter is set on the RecyclerView, and the
        // view model is bound last.
        adapter.addHeader(header)
        adapter.addFooter(footer)
        binding.recyclerView.setAdapter(adapter)
        binding.viewModel = vmodel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 964 matches the request code used for playUrl navigation. A result without data is
        // dropped. A missing "time" extra reads as 0 and goes to
        // GroupPriviligeSucessDialog.isOverThreshold, which decides whether the dialog shows.
        if (requestCode == 964) {
            if (data == null) return
            val time = data.getLongExtra("time", 0)
            if (GroupPriviligeSucessDialog.isOverThreshold(time)) {
                val dialog = GroupPriviligeSucessDialog.create("group_operation_page", 1)
                dialog.show(supportFragmentManager, "")
            }
        }
    }
}
