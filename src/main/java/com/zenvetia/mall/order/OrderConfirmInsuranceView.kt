/*
 * Keeps a vertical LinearLayout in step with the view model's insurList. The "vmodel" binding
 * adapter stores the model on the view and registers a list listener. Every kind of list change
 * then rebuilds all rows from scratch. During each rebuild, entries whose payer is 1 and whose
 * premium is zero are put into selectInsur under their insuranceNo, so they count as selected
 * without any user action. Each row is an inflated item binding that shares the same view model.
 */
package com.zenvetia.mall.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableList
import com.zenvetia.mall.databinding.ItemOrderConfirmInsuranceBinding
import com.zenvetia.mall.entity.InsuranceShowInfo

class OrderConfirmInsuranceView: LinearLayout {

    companion object {

        @JvmStatic
        @BindingAdapter("vmodel", requireAll = true)
        fun init(
                view: OrderConfirmInsuranceView,
                vModel: OrderConfirmViewModel) {
            // The view model must be stored before any rebuild, because createItemView reads it
            // from this field for each row.
            view.vModel = vModel

            // Rows are drawn only when insurList changes after this point. Items already in the
            // list when the adapter runs are not drawn here.
            vModel.insurList.addOnListChangedCallback(object : ObservableList
            .OnListChangedCallback<ObservableList<InsuranceShowInfo>>() {
                // Every callback ignores positions and counts and redraws the whole list, which
                // keeps rows and list in step at the cost of a full rebuild.
                override fun onChanged(sender: ObservableList<InsuranceShowInfo>?) {
                    view.populateInsurance(view, vModel)
                }

                override fun onItemRangeRemoved(
                        sender: ObservableList<InsuranceShowInfo>?,
                        positionStart: Int,
                        itemCount: Int) {
                    view.populateInsurance(view, vModel)
                }

                override fun onItemRangeMoved(
                        sender: ObservableList<InsuranceShowInfo>?,
                        fromPosition: Int,
                        toPosition: Int,
                        itemCount: Int) {
                    view.populateInsurance(view, vModel)
                }

                override fun onItemRangeInserted(
                        sender: ObservableList<InsuranceShowInfo>?,
                        positionStart: Int,
                        itemCount: Int) {
                    view.populateInsurance(view, vModel)
                }

                override fun onItemRangeChanged(
                        sender: ObservableList<InsuranceShowInfo>?,
                        positionStart: Int,
                        itemCount: Int) {
                    view.populateInsurance(view, vModel)
                }
            })
        }
    }

    var vModel: OrderConfirmViewModel? = null
    /**
     * Assigned in the only declared constructor, the XML one, so createItemView can rely on it.
     */
    var inflater: LayoutInflater?

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflater = LayoutInflater.from(context)
        orientation = LinearLayout.VERTICAL
    }

    private fun populateInsurance(view: OrderConfirmInsuranceView, model: OrderConfirmViewModel) {
        // Old rows are dropped first, so repeated rebuilds do not stack duplicate rows.
        view.removeAllViews()
        model.insurList.forEach {
            // Example: payer 1 with premium 0.0 is added, while payer 1 with premium 5.0 is not.
            // put replaces by insuranceNo, so rebuilds keep one entry per number, and nothing is
            // removed from selectInsur here.
            if (it.payer == 1 && it.premium == 0.0) {
                model.selectInsur.put(it.insuranceNo, it)
            }
            view.addView(view.createItemView(it))
        }
    }

    fun createItemView(insurance: InsuranceShowInfo): View {
        // The row is not attached on inflation; populateInsurance adds it.
        val binding: ItemOrderConfirmInsuranceBinding = ItemOrderConfirmInsuranceBinding.inflate(inflater!!, this, false)
        binding.vModel = vModel
        binding.setInsuranceInfo(insurance)
        return binding.root
    }
}
