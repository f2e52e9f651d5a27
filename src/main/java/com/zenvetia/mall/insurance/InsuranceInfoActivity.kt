/*
 * Shows an insurance description screen. start packs the item number, region id and insurance
 * number into the intent. onCreate reads them back, builds the view model that fetches the
 * details, binds it to the layout, and listens on the model's addView flag. When that flag
 * changes, one subject row per entry in the model's subject list is inflated into the container.
 */
package com.zenvetia.mall.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.databinding.ActivityInsuranceBinding
import com.zenvetia.mall.databinding.ItemInsuranceSubjectBinding
import com.zenvetia.mall.entity.SubjectResultEntity

class InsuranceInfoActivity : BaseActivity() {

    private var binding: ActivityInsuranceBinding? = null
    var viewModel: InsuranceInfoViewModel? = null
        private set

    companion object {

        @JvmStatic
        fun start(context: Context, itemNo: String, regionId: Int, insuranceNo: String) {
            val intent = Intent()
            intent.setClass(context, InsuranceInfoActivity::class.java)
            intent.putExtra("itemNo", itemNo)
            intent.putExtra("regionId", regionId)
            intent.putExtra("insuranceNo", insuranceNo)
            context.startActivity(intent)
        }
    }

    private fun bindAddViewListener() {
        viewModel!!.addView.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                for (entity in viewModel!!.subjectList) {
                    addSubjectView(entity)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is bound and the view model created before super.onCreate, so both exist by
        // the time the base class runs.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_insurance)
        val itemNo = intent.getStringExtra("itemNo")
        // insuranceNo falls back to an empty string because the view model takes a non-null value,
        // while itemNo may stay null.
        val insuranceNo = intent.getStringExtra("insuranceNo") ?: ""
        val regionId = intent.getIntExtra("regionId", 0)
        viewModel = InsuranceInfoViewModel(this, itemNo, regionId, insuranceNo)
        binding?.viewModel = viewModel
        super.onCreate(savedInstanceState)
        setTitle("保险说明")
        bindAddViewListener()
    }

    private fun addSubjectView(result: SubjectResultEntity) {
        val inflater = LayoutInflater.from(this)
        // attachToRoot is false, so the row gets the container's layout params but is added
        // explicitly below.
        val binding = ItemInsuranceSubjectBinding.inflate(inflater, this.binding!!.container, false)
        binding.title = result.name
        this.binding!!.container.addView(binding.root)
    }
}
