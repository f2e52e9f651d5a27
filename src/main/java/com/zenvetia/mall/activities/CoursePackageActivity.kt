/*
 * Displays a course package received through the launching Intent and lets the user enroll in it
 * through CoursePackageViewModel. A click on the receive button either sends the user to a tab,
 * once enrolled, or asks the view model to join the course. The view model answers in one of three
 * ways: a toast, an order to pay in AppPayPrivateClassActivity (request code 1000), or a signal
 * that no payment is needed. A successful payment or the no-payment signal sets viewModel.flag,
 * relabels the button and opens the exchange dialog. Until the flag is set, pressing back opens a
 * retention dialog instead of leaving.
 */
package com.zenvetia.mall.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity
import com.zenvetia.mall.order.AppPayPrivateClassActivity

/**
 * Callers should build the launch Intent with createIntent, because initIntentData reads these
 * exact extra keys and finishes the screen when the entity is missing.
 */
class CoursePackageActivity : BaseActivity() {
  companion object {
    @JvmStatic
    fun createIntent(
      context: Context,
      entity: ActivitiesCoursePackageEntity,
      qrCode: String,
      appSiteId: String
    ): Intent {
      return Intent(context, CoursePackageActivity::class.java).apply {
        putExtra("activitiesEntity", entity)
        putExtra("qrCode", qrCode)
        putExtra("appSiteId", appSiteId)
      }
    }
  }

  private var qrCode = ""
  private var appSiteId = ""
  /**
   * Set only by bindCourseInfo, and it stays 0 when the entity has no itemDetail, because
   * bindCourseInfo returns before the assignment.
   */
  private var packageId = 0
  private val viewModel by lazy {
    ViewModelProviders.of(this)[CoursePackageViewModel::class.java]
  }

  /**
   *  从Intent获取数据
   */
  private fun initIntentData() {
    setToolBarTitle(getString(R.string.mall_activies_course_package_title))
    setBackIcon(R.drawable.back_black)

    qrCode = intent?.getStringExtra("qrCode") ?: ""
    appSiteId = intent?.getStringExtra("appSiteId") ?: ""
    // Without an entity the activity finishes and the method returns before the click listener is
    // attached.
    val entity: ActivitiesCoursePackageEntity = intent?.getParcelableExtra("activitiesEntity") ?: return finish()
    bindCourseInfo(entity)
    findViewById<TextView>(R.id.receive).setOnClickListener {
      // viewModel.flag is true after enrollment, so the same button then leads to tab 1 instead of
      // joining again.
      if (viewModel.flag) {
        UserNavigator.navigateToTab(1)
      } else {
        StatisticsUtils.recordActionWithValue(this, "click_lingqu", "newuser_page", packageId)
        showLoading()
        val itemDetail = entity.itemDetail
        // Missing course fields fall back to "0.0", "", and -1 before they are passed to
        // joinOptCourse.
        val priceText = entity.koOptCourse?.priceText ?: "0.0"
        val itemNo = itemDetail?.itemNo ?: ""
        val activityId = entity.koOptCourse?.activityId ?: -1
        val packageId = entity.koOptCourse?.packageId ?: -1
        viewModel.joinOptCourse(priceText, itemNo, activityId, packageId)
      }
    }
  }

  /**
   *  观察viewModel
   */
  private fun observeViewModel() {
    viewModel.toastTip.observe(this, Observer {
      // The loading indicator is hidden even when the toast text is null or empty.
      if (it.isNullOrEmpty().not()) {
        ToastUtils.showToast(this, it)
      }
      hideLoading()
    })

    viewModel.payEntity.observe(this, Observer {
      val orderNumber = it?.orderNumber
      // The payment screen opens only for a non-empty order number, with request code 1000 as
      // checked in onActivityResult.
      if (!orderNumber.isNullOrEmpty()) {
        val intent = AppPayPrivateClassActivity.createIntent(this, orderNumber, 2)
        startActivityForResult(intent, 1000)
      }
      hideLoading()
    })

    viewModel.notNeedPay.observe(this, Observer {
      if (it == true) {
        viewModel.flag = true
        val view = findViewById<TextView>(R.id.receive)
        view.text = "已报名去学习"
        showExchangeDialog()
        hideLoading()
      }
    })
  }

  /**
   *  显示兑换对话框
   */
  private fun showExchangeDialog() {
    // A non-empty qrCode shows the receive dialog; an empty one shows the login dialog instead.
    if (qrCode.isNotEmpty()) {
      CoursePackageReceiveDialog(this, qrCode, appSiteId, packageId, "newuser_page").show()
    } else {
      CoursePackageLoginDialog(this, packageId).show()
    }
  }

  override fun initBackButton() {
    // The custom back button is routed through onBackPressed so that the retention dialog also
    // intercepts it.
    val view = customActionBar?.findViewById<View>(R.id.actionbarButtonBack) ?: return
    view.setOnClickListener {
      onBackPressed()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 1000 with RESULT_OK counts as a completed purchase; a cancelled payment
    // leaves the flag false.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      // 购买成功
      viewModel.flag = true
      val view = findViewById<TextView>(R.id.receive)
      view.text = "已报名去学习"
      showExchangeDialog()
    }
  }

  override fun onBackPressed() {
    if (viewModel.flag.not()) {
      // 留存弹窗
      val dialog = RetainUserDialog()
      // The first listener leaves the screen; the second closes the dialog and replays the receive
      // button click.
      dialog.setListeners(View.OnClickListener {
        dialog.dismiss()
        finish()
      }, View.OnClickListener {
        dialog.dismiss()
        findViewById<TextView>(R.id.receive).performClick()
        StatisticsUtils.recordActionWithValue(this, "click_receive", "detainment_popup", 1)
      })
      dialog.show(supportFragmentManager, "RetainUserDialog")
      StatisticsUtils.recordActionWithValue(this, "detainment_poup_show", "detainment_popup", 1)
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setContentView(R.layout.activity_activities_course_package)
    super.onCreate(savedInstanceState)
    // Observers are attached in the same onCreate, before any click can start joinOptCourse.
    initIntentData()
    observeViewModel()
  }

  /**
   *  绑定课程信息
   *  @param entity 课程包对象
   */
  private fun bindCourseInfo(entity: ActivitiesCoursePackageEntity) {
    val group = findViewById<Group>(R.id.group)
    group.visibility = View.VISIBLE

    val topTv = findViewById<TextView>(R.id.topTv)
    topTv.text = entity.koOptCourse?.courseTitle
    // Without itemDetail, only the title is bound and packageId keeps its previous value.
    val itemDetail = entity.itemDetail ?: return
    val imageView = findViewById<SimpleDraweeView>(R.id.courseImage)
    imageView.setImageURI(itemDetail.extendInfo?.thumbnailPicUrl)
    val titleTv = findViewById<TextView>(R.id.courseName)
    titleTv.text = itemDetail.itemName
    val introduce = findViewById<TextView>(R.id.introduce)
    introduce.text = itemDetail.introduce
    itemDetail.extendInfo?.teacherIntroduceList?.apply {
      if (this.isNotEmpty()) {
        val teacherTv = findViewById<TextView>(R.id.teacherName)
        // Only the first teacher in the list is shown.
        teacherTv.text = getString(R.string.mall_teacher_name, get(0)?.teacherName)
      }
    }
    findViewById<TextView>(R.id.originPrice).text = getString(R.string.mall_origin_price, "${itemDetail.linePrice}")
    findViewById<AppCompatTextView>(R.id.price).text = getString(R.string.mall_sale_price, entity.koOptCourse?.priceText ?: "")
    val sales = itemDetail.sales
    val defaultSales = itemDetail.defaultSales
    // The learner count shown combines sales and defaultSales.
    findViewById<TextView>(R.id.learnCount).text = getString(R.string.mall_sale_count, sales + defaultSales)
    packageId = entity.koOptCourse?.packageId ?: 0
  }
}
