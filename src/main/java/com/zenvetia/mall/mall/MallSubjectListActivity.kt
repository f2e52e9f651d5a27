/*
 * Shows a RecyclerView list of subjects backed by MallSubjectListViewModel. It reads an optional
 * major from the launching intent and builds the view model through a factory. The view model
 * drives two dialogs through observable fields: showQrCode opens a QR share dialog after a
 * sign-up, and pendingSubject opens a password dialog whose unlock retries the sign-up. onCreate
 * must run setupViews before observeViewModel, because the callbacks read the lateinit viewModel.
 * onDestroy detaches both callbacks again.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.activities.QrShareBuilder
import com.zenvetia.mall.databinding.ActivitySubjectListBinding

class MallSubjectListActivity : BaseActivity() {

    private lateinit var binding: ActivitySubjectListBinding

    private lateinit var viewModel: MallSubjectListViewModel

    private lateinit var adapter: MallSubjectListAdapter

    /**
     * Null when the intent has no "major" extra, as with the no-argument newIntent; the view model
     * then loads recommended subjects instead.
     */
    private var major: MajorEntity? = null

    private var footerView: MallSubjectListFooterView? = null

    private var showQrCodeCallback: Observable.OnPropertyChangedCallback? = null

    private var pendingSubjectCallback: Observable.OnPropertyChangedCallback? = null

    private fun setupViews() {
        major = intent.getParcelableExtra("major")

        // The factory runs only when the provider holds no view model for this activity yet, so
        // the major passed in comes from that first creation; later lookups return the stored
        // instance.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return MallSubjectListViewModel(this@MallSubjectListActivity, major) as T
            }
        }).get(MallSubjectListViewModel::class.java)

        binding.viewModel = viewModel

        adapter = MallSubjectListAdapter(this, viewModel)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The footer is added only in recommended mode, that is, when no major was passed.
        if (viewModel.isNoMajor) {
            footerView = MallSubjectListFooterView(this, viewModel)
            adapter.addFooter(footerView!!)
        }

        binding.recyclerView.adapter = adapter
    }

    private fun setupTitle() {
        setToolBarTitle("免费公开课")
    }

    private fun observeViewModel() {
        showQrCodeCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.showQrCode.get()) {
                    val entity = AccountUtils.getJMlinkEntity(this@MallSubjectListActivity)
                    val urlQRCode = entity.urlQRCode
                    val siteId = entity.siteId

                    QrShareBuilder().apply {
                        setUrl(urlQRCode)
                        setIcon(R.drawable.dialog_subject_qr_icon_qr)
                        setTitle("公开课报名成功")
                        setSiteId(siteId)
                        setSource("public_course_page")
                        setType(6)
                        show(this@MallSubjectListActivity)
                    }

                    // ObservableBoolean notifies only when its value changes, so resetting it to
                    // false lets the next successful sign-up fire this callback again; the
                    // notification caused by this reset sees false and does nothing.
                    viewModel.showQrCode.set(false)
                }
            }
        }
        viewModel.showQrCode.addOnPropertyChangedCallback(showQrCodeCallback!!)

        pendingSubjectCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The view model sets pendingSubject when a sign-up reports the subject as locked;
                // the notification caused by clearing it to null is ignored here.
                if (viewModel.pendingSubject.get() != null) {
                    val dialog = SubjectPwdDialog()
                    dialog.show(supportFragmentManager, "SubjectPwdDialog")

                    dialog.listener = object : SubjectPwdDialog.Callback {
                        override fun onUnlocked() {
                            AccountUtils.markUnlocked(this@MallSubjectListActivity)
                            // The pending subject is handed to signUp before the dialog is
                            // dismissed, because onDismiss below clears that field.
                            viewModel.signUp(viewModel.pendingSubject.get())
                            dialog.dismiss()
                        }

                        override fun onDismiss() {
                            // Clearing the field means that setting the same subject again counts
                            // as a change and reopens the dialog.
                            viewModel.pendingSubject.set(null)
                        }
                    }
                }
            }
        }
        viewModel.pendingSubject.addOnPropertyChangedCallback(pendingSubjectCallback!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subject_list)
        super.onCreate(savedInstanceState)

        // setupViews assigns viewModel and the adapter, so it must run before observeViewModel
        // reads viewModel.
        setupViews()
        setupTitle()
        observeViewModel()
    }

    override fun onDestroy() {
        // The view model can outlive this activity, and the callbacks hold the activity, so they
        // are removed here; they are non-null only if observeViewModel ran, which means viewModel
        // was already initialized.
        showQrCodeCallback?.let { viewModel.showQrCode.removeOnPropertyChangedCallback(it) }
        pendingSubjectCallback?.let { viewModel.pendingSubject.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context, major: MajorEntity): Intent {
            return Intent(context, MallSubjectListActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra, which matches the
                // getParcelableExtra("major") read in setupViews.
                putExtra("major", major as Parcelable)
            }
        }

        fun newIntent(context: Context): Intent {
            return Intent(context, MallSubjectListActivity::class.java)
        }
    }
}
