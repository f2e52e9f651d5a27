/*
 * Shows the order confirmation screen for a class item. The item comes from the intent as a
 * parcelable or as separate extras, and the screen builds the model and OrderConfirmViewModel and
 * binds both to the layout. It then loads the coupon and the province rules side by side, and the
 * insurance load waits on the coupon. The order matters because the insurance price subtracts the
 * coupon stored in vModel, so insurance runs only from the coupon callback, on success or error. A
 * successful agreement result sets the agree flag, and onDestroy clears the model.
 */
package com.zenvetia.mall.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.ActivityOrderConfirmBinding
import com.zenvetia.mall.entity.ClassDetailEntity
import com.zenvetia.mall.entity.CouponInfoEntity
import com.zenvetia.mall.entity.InsuranceRelativeInfo
import com.zenvetia.mall.entity.ServiceResultEntity

@Route(path = "/mall/OrderConfirmActivity")
class OrderConfirmActivity : BaseActivity() {

    companion object {

        /**
         * Passes the whole entity as a parcelable. initData also accepts separate itemNo, itemName
         * and itemPrice extras when no entity is present.
         */
        @JvmStatic
        fun start(context: Context, detail: ClassDetailEntity, regionId: Int, regionName: String) {
            val intent = Intent(context, OrderConfirmActivity::class.java)
            intent.putExtra("ClassDetailEntity", detail)
            intent.putExtra("regionId", regionId)
            intent.putExtra("regionName", regionName)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityOrderConfirmBinding
    private lateinit var vModel: OrderConfirmViewModel
    private lateinit var model: OrderConfirmModel
    private var entity: ClassDetailEntity? = null
    private var regionId = 0
    private var regionName = ""

    private fun loadCoupon() {
        val couponResult = object: OrderConfirmModel.OrderResultCallback<CouponInfoEntity>() {
            override fun onSuccess(result: CouponInfoEntity) {
                // Without an optimal coupon, the binding is not updated and vModel.coupon keeps
                // its earlier value.
                if (result.optimalCoupon != null) {
                    binding.setCoupon(result.optimalCoupon)
                    vModel.coupon = result.optimalCoupon
                }
                // Insurance is requested only after the coupon call ends, either way, so the price
                // it sees already accounts for any coupon found.
                loadInsurance()
            }

            override fun onError() {
                loadInsurance()
            }
        }
        // A null entity or item number throws here, so this screen requires an item number to
        // open.
        entity?.itemNo?.let {
            val userId = AccountUtils.getUserId(this@OrderConfirmActivity)
            model.loadCoupon(it, userId, couponResult)
        } ?: throw NullPointerException()
    }

    private fun loadInsurance() {
        if (entity == null) return
        val insuranceResult = object: OrderConfirmModel.OrderResultCallback<InsuranceRelativeInfo>() {
            override fun onSuccess(result: InsuranceRelativeInfo) {
                vModel.handleResult(result)
            }

            override fun onError() {
                ToastUtils.showToast(this@OrderConfirmActivity, "获取保险失败")
            }
        }
        entity?.let {
            val price = it.price
            // Example: price 100.0 with a coupon whose maxUsableValue is 20.0 sends 80.0; with no
            // coupon it sends 100.0; a null price sends 0.0 whatever the coupon is.
            val couponPrice = vModel.coupon?.maxUsableValue ?: 0.0
            val itemPrice = if (price != null) price - couponPrice else 0.0
            entity?.itemNo?.let { no ->
                model.loadInsurance(
                        itemPrice,
                        no,
                        insuranceResult)
            } ?: throw NullPointerException()
        }
    }

    private fun loadProvince() {
        val serviceResultCallback = object: OrderConfirmModel.OrderResultCallback<ServiceResultEntity>() {
            override fun onSuccess(result: ServiceResultEntity) {
                vModel.protocolRuleProvince = result.protocolRuleProvinceResult
            }
        }
        // Unlike the coupon path, a missing item number does not throw here; it sends an empty
        // item number. Only success is handled, and it just stores the province rules on vModel.
        model.loadProvince(entity?.itemNo ?: "", serviceResultCallback)
    }

    private fun initData() {
        // Falls back to building the entity from separate extras; a missing price becomes 0.0.
        entity = intent.getParcelableExtra("ClassDetailEntity")
        if (entity == null) {
            entity = ClassDetailEntity()
            entity?.itemNo = intent.getStringExtra("itemNo")
            entity?.itemName = intent.getStringExtra("itemName")
            entity?.price = intent.getDoubleExtra("itemPrice", 0.0)
        }
        regionId = intent.getIntExtra("regionId", 0)
        regionName = intent.getStringExtra("regionName") ?: ""
        model = OrderConfirmModel()
        // entity is non-null here, because the fallback above always assigns one.
        vModel = OrderConfirmViewModel(this, entity!!, regionId, model)
        binding.vModel = vModel
        binding.setEntity(entity)
        binding.regionName = regionName
        // The coupon load triggers the insurance load, while the province load runs on its own.
        loadCoupon()
        loadProvince()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, or any other request code, leaves the agreement flag unchanged.
        if (requestCode == OrderConfirmViewModel.REQUESTCODE_AGREEMENT && resultCode == RESULT_OK) {
            vModel.agree.set(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must exist before initData, which writes vModel, entity and regionName into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_confirm)
        super.onCreate(savedInstanceState)
        setToolBarTitle("确认订单")
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        model.clear()
    }
}
