/*
 * Shows one course package passed in the launching Intent, and lets the user enrol in it, pay for
 * it, or browse its course units. onCreate reads the package, registers click handlers and
 * LiveData observers on CoursePackageViewModel, and then fills the views. Taps call viewModel
 * methods, and the results return through the courses, toastTip, payEntity and notNeedPay
 * observers, each of which clears the loading state. A paid order returns through onActivityResult
 * with request code 1000. The coursePackage.ifHaveBuy flag and the unlock label stay in step, and
 * that flag decides the unlock tap, the back button and the retain dialog.
 */
package com.zenvetia.mall.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.WrapContentDraweeView
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.pay.PaymentEntity
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.StringIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.ActivitiesCoursePackageEntity
import com.zenvetia.mall.entity.CourseOpenListEntity
import com.zenvetia.mall.entity.TeacherInfo
import com.zenvetia.mall.order.AppPayPrivateClassActivity

class CourseOpenClassActivity : BaseActivity() {
    companion object{
        /**
         * The "entity" key must match the one onCreate passes to getParcelableExtra, or
         * coursePackage ends up null.
         */
        fun createIntent(context: Context, entity: ActivitiesCoursePackageEntity):Intent{
            val intent = Intent(context, CourseOpenClassActivity::class.java)
            intent.putExtra("entity", entity)
            return intent
        }
    }
    /**
     * The view model is created on first use, which is bindListeners, and so it is scoped to this
     * activity.
     */
    private val viewModel: CoursePackageViewModel by lazy { ViewModelProviders.of(this).get(CoursePackageViewModel::class.java) }

    private var coursePackage: ActivitiesCoursePackageEntity? = null
    /**
     * This falls back to 0 when the package or its koOptCourse is missing, and it is sent with
     * every statistics event and dialog.
     */
    private var packageId = 0

    /**
     * Every lookup is null-safe, so a missing package leaves the text views showing the
     * unformatted null values and skips the images.
     */
    private fun bindCourseDetail() {
        val quality = coursePackage?.itemDetail

        findViewById<TextView>(ViewIds.mainTitle).text = quality?.itemName
        findViewById<TextView>(ViewIds.subtitle).text = quality?.introduce

        val teacherList = quality?.extendInfo?.teacherIntroduceList
        // Only the first teacher in the list is shown, and an empty list leaves the teacher view
        // untouched.
        if (teacherList != null && teacherList.isNotEmpty()) {
            val teacher: TeacherInfo? = teacherList[0]
            val teacherTextView = findViewById<TextView>(ViewIds.teacher)
            teacherTextView.text = getString(StringIds.mall_teacher_name, teacher?.teacherName)
        }

        val originalPrice = quality?.linePrice?.toString()
        val salePrice = coursePackage?.koOptCourse?.promotionPrice ?: 0.0
        val salePriceText = coursePackage?.koOptCourse?.priceText ?: ""
        val originalPriceTextView = findViewById<TextView>(ViewIds.originPrice)
        originalPriceTextView.text = getString(StringIds.mall_origin_price, originalPrice)

        val priceTextView =findViewById<TextView>(ViewIds.price)
        priceTextView.text = getString(StringIds.mall_sale_price, salePriceText)

        // The order matters. A bought package always shows the enrolled label. Otherwise a
        // promotionPrice of 12.0 shows mall_unlock_now with priceText, and 0.0 or a missing price
        // shows mall_learn_now.
        findViewById<TextView>(ViewIds.unlock).text = when {
            coursePackage?.ifHaveBuy == true -> "已报名去学习"
            salePrice > 0 -> getString(StringIds.mall_unlock_now, salePriceText)
            else -> getString(StringIds.mall_learn_now)
        }

        // Only the first URL of each picture list is loaded, and an empty list leaves the image
        // unset.
        val top = quality?.mainPicUrlList ?: emptyList()
        if(top.isNotEmpty()){
            findViewById<WrapContentDraweeView>(ViewIds.top_image).setImageURI(top[0])
        }
        val bottom = quality?.mobilePicUrlList ?: emptyList()
        if(bottom.isNotEmpty()){
            findViewById<WrapContentDraweeView>(ViewIds.bottom_image).setImageURI(bottom[0])
        }

    }

    private fun bindListeners(){
        findViewById<TextView>(ViewIds.courseTv).setOnClickListener {
            val location = "zikao_detail_page"
            StatisticsUtils.recordAction(this, "click_lesson_list", location, packageId)

            // The first tap only starts loading. The courses observer fills and opens the layout.
            // Later taps toggle it open and closed.
            val list = LiveDataUtils.valueOf(viewModel.courses)
            if(list == null || list.isEmpty()) {
                showLoading()
                viewModel.loadTeachUnits(packageId)
            }else {
                val lookLayout = findViewById<AllCourseLayout>(ViewIds.lookAllCourse)
                if(!lookLayout.isExpanded){
                    lookLayout.show()
                }else{
                    lookLayout.hide()
                }
            }
        }
        findViewById<ImageView>(ViewIds.closeImage).setOnClickListener {
            onBackPressed()
        }
        // A bought package skips statistics and loading and goes to home page tab 1. Otherwise
        // joinOptCourse runs with fallbacks of "0.0", "", and -1 for the missing values.
        findViewById<TextView>(ViewIds.unlock).setOnClickListener {
            val entity = coursePackage
            if(entity?.ifHaveBuy == true){
                UserNavigator.gotoHomePage(1)
                return@setOnClickListener
            }
            StatisticsUtils.recordAction(this, "click_ljbm", "zikao_detail_page", packageId)

            showLoading()
            val detail = coursePackage?.itemDetail
            val price = coursePackage?.koOptCourse?.priceText ?: "0.0"
            val itemNo = detail?.itemNo ?: ""
            val koOptCourse = coursePackage?.koOptCourse
            val activityId = koOptCourse?.activityId ?: -1
            val packId = koOptCourse?.packageId ?: -1

            viewModel.joinOptCourse(price, itemNo, activityId, packId)
        }

        // Loading is hidden even when the list is empty, and only a non-empty list is handed to
        // the layout and opened.
        viewModel.courses.observe(this, Observer<List<CourseOpenListEntity>> { list ->
            hideLoading()
            if(list != null && list.isNotEmpty()) {
                findViewById<AllCourseLayout>(ViewIds.lookAllCourse).setCourses(list)
                findViewById<AllCourseLayout>(ViewIds.lookAllCourse).show()
            }
        })

        viewModel.toastTip.observe(this, Observer<String> {
            if(!it.isNullOrEmpty()){
                ToastUtils.showToast(this, it)
            }
            hideLoading()
        })

        // Request code 1000 must match the check in onActivityResult, and an empty order number
        // opens no payment screen.
        viewModel.payEntity.observe(this, Observer<PaymentEntity> { entity ->
            val orderId = entity?.orderNumber
            if(!orderId.isNullOrEmpty()){
                val intent = AppPayPrivateClassActivity.createIntent(this, orderId, 2)
                startActivityForResult(intent, 1000)
            }
            hideLoading()
        })

        // Only a true value acts. It marks the package bought, switches the unlock label and shows
        // the dialog, while false leaves loading as it is.
        viewModel.notNeedPay.observe(this, Observer<Boolean> { notNeedPay ->
            if(notNeedPay) {
                coursePackage?.ifHaveBuy = true
                findViewById<TextView>(ViewIds.unlock).text = "已报名去学习"
                hideLoading()
                showQrDialog()
            }
        })
    }

    // Shows the QR code dialog when a QR code url exists, otherwise the login dialog
    private fun showQrDialog(){
        val user = UserUtils.getJMlinkEntity(this)
        val qrCode = user.urlQRCode
        val siteId = user.siteId
        // An empty urlQRCode chooses CoursePackageLoginDialog in place of the receive dialog.
        if(qrCode.length > 0){
            CoursePackageReceiveDialog(this, qrCode, siteId, packageId, "zikao_detail_page").show()
        }else {
            CoursePackageLoginDialog(this, packageId).show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful payment result marks the package bought, so later unlock taps and back
        // presses treat it as owned.
        if(requestCode == 1000 && resultCode == RESULT_OK){
            showQrDialog()
            coursePackage?.ifHaveBuy = true
            findViewById<TextView>(ViewIds.unlock).text = "已报名去学习"
        }
    }

    /**
     * closeImage also routes here, so while the package is not bought, leaving always shows
     * RetainUserDialog first. A null package falls through to the normal back behaviour.
     */
    override fun onBackPressed() {
        val entity = coursePackage
        if(entity != null && !entity.ifHaveBuy){
            val dialog = RetainUserDialog()
            dialog.setListeners(View.OnClickListener {
                dialog.dismiss()
                finish()
            }, View.OnClickListener {
                dialog.dismiss()
                // This simulates a tap on unlock, so it runs the same statistics event and
                // joinOptCourse flow as a real tap.
                findViewById<TextView>(ViewIds.unlock).performClick()
                StatisticsUtils.recordAction(this, "click_receive", "detainment_popup", 0)
            })
            dialog.show(supportFragmentManager, "RetainUserDialog")
            StatisticsUtils.recordAction(this, "detainment_poup_show", "detainment_popup", 0)
        }else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any findViewById call. coursePackage is read before
        // bindCourseDetail because that method binds every view from it.
        setContentView(LayoutIds.activity_open_class_course_package)
        coursePackage = intent.getParcelableExtra("entity")
        packageId = coursePackage?.koOptCourse?.packageId ?: 0
        bindListeners()
        bindCourseDetail()
    }

}
