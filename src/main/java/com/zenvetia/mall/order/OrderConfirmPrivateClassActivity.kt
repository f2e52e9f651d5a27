/*
 * Shows the confirmation screen for a private class order and submits the order by itself. The
 * class detail comes from the intent or from separate extras, and a model and view model are
 * created and bound. The user agreement is then preset to accepted, and the order is submitted
 * once on first creation. regionId is never read from the intent, so the view model always gets 0.
 * A successful agreement result sets the agree flag again.
 */
package com.zenvetia.mall.order

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.ActivityOrderConfirmPrivateClassBinding
import com.zenvetia.mall.entity.ClassDetailEntity

@Route(path = "/mall/OrderConfirmPrivateClassActivity")
class OrderConfirmPrivateClassActivity : BaseActivity() {

    private var binding: ActivityOrderConfirmPrivateClassBinding? = null
    private var viewModel: OrderConfirmViewModel? = null
    private var model: OrderConfirmModel? = null
    private var entity: ClassDetailEntity? = null
    private var regionId = 0

    private fun initData() {
        // The fallback copies several extras; the tab value comes from the extra named itemTag.
        entity = intent.getParcelableExtra("ClassDetailEntity")
        if (entity == null) {
            entity = ClassDetailEntity()
            entity?.itemNo = intent.getStringExtra("itemNo")
            entity?.itemName = intent.getStringExtra("itemName")
            entity?.price = intent.getDoubleExtra("itemPrice", 0.0)
            entity?.itemPage = intent.getStringExtra("itemPage")
            entity?.teacher = intent.getStringExtra("teacher")
            entity?.itemTab = intent.getStringExtra("itemTag")
        }

        model = OrderConfirmModel()
        // entity is non-null here, because the fallback above always assigns one.
        viewModel = OrderConfirmViewModel(this, entity!!, regionId, model!!)
        binding!!.viewModel = viewModel
        binding!!.setClassDetail(entity)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results leave the agreement flag as it is.
        if (requestCode == OrderConfirmViewModel.REQUESTCODE_AGREEMENT && resultCode == RESULT_OK) {
            viewModel!!.agree.set(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be set before initData, which writes the view model and class detail into
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_confirm_private_class)
        super.onCreate(savedInstanceState)
        setToolBarTitle("确认订单")
        // initData must run first. It creates viewModel, which the lines below use to preset
        // agreement and then submit the order when the screen is first created.
        initData()

        //默认同意用户协议
        viewModel!!.agree.set(true)

        //提交订单
        if (savedInstanceState == null) {
            // savedInstanceState is null only on first creation, so recreating the screen, for
            // example after rotation, does not submit again.
            viewModel?.submitOrderPrivateClass()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // model can still be null if initData never ran, so the call is skipped in that case.
        model?.clear()
    }
}
