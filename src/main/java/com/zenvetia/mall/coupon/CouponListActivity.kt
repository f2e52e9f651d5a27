/*
 * Shows the signed-in user's coupons. onCreate sets the layout and toolbar, then loadCoupons sends
 * the user id in a request and parses the returned JSON array into CouponItemEntity items through
 * CouponListTypeToken. refreshCoupons chooses between the list and the empty view. showCouponList
 * builds the RecyclerView on its first call and afterwards swaps new data into the existing
 * CouponAdapter. Tapping a coupon records a statistics event and opens the detail screen with
 * request code 100; when that screen returns RESULT_OK, the list reloads without the progress
 * indicator.
 */
package com.zenvetia.mall.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.greendao.entity.CouponItemEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.ZenvetiaNoDataLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.R
import okhttp3.Call
import org.json.JSONArray

@Route(path = "/coupon/CouponListActivity")
class CouponListActivity : BaseActivity(), CouponAdapter.CouponItemClickListener {
    override fun initToolbar() {
        setToolbarTitle("我的优惠券")
        setNavigationIcon(R.drawable.back_black)
    }

    /**
     * An empty list shows the empty view instead of an empty RecyclerView, and so does a parse
     * result of null, which is mapped to emptyList.
     */
    private fun refreshCoupons(coupons: List<CouponItemEntity>) {
        if (coupons.isNotEmpty()) {
            showCouponList(coupons)
        } else {
            showEmptyView()
        }
    }

    /**
     * Only the empty view is changed, so the RecyclerView keeps whatever adapter and rows it
     * already had.
     */
    private fun showEmptyView() {
        val emptyView = findViewById<ZenvetiaNoDataLayout>(R.id.emptyView)
        emptyView.visibility = View.VISIBLE
    }

    /**
     * The adapter acts as a first-run flag: null means the layout manager, divider decoration and
     * adapter are not yet attached. Adding the decoration only on that path keeps repeated
     * refreshes from stacking extra spacing.
     */
    private fun showCouponList(couponList: List<CouponItemEntity>) {
        val emptyView = findViewById<ZenvetiaNoDataLayout>(R.id.emptyView)
        emptyView.visibility = View.GONE
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val oldAdapter = recyclerView.adapter
        if (oldAdapter == null) {
            val adapter = CouponAdapter(this, couponList, this)
            val linearLayoutManager = LinearLayoutManager(this)
            val itemDecoration = SimpleItemDecoration.Builder().apply {
                setOrientation(0)
                setShowLastDivider(false)
                // The 13.5dp gap is converted to pixels and truncated by toInt.
                setSpace(DensityUtils.dpToPx(this@CouponListActivity, 13.5f).toInt())
            }.build()
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = adapter
        } else {
            (oldAdapter as CouponAdapter).run {
                setCoupons(couponList)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * needShowProgress is true for the first load from onCreate and false for the reload after
     * returning from the detail screen.
     */
    private fun loadCoupons(needShowProgress: Boolean) {
        if (needShowProgress) showProgress()
        val callback: JsonArrayCallback = object : JsonArrayCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                // The response can arrive after the screen has closed, so both callbacks touch
                // views only while the activity is neither finishing nor destroyed.
                if (!isFinishing && !isDestroyed) {
                    hideProgress()
                    showEmptyView()
                    ToastUtils.showToast(applicationContext, "网络错误，请稍后重试")
                }
            }

            override fun onResponse(response: JSONArray, id: Int) {
                if (!isFinishing && !isDestroyed) {
                    hideProgress()
                    val couponList = JsonUtils.fromJson<List<CouponItemEntity>>(response.toString(), CouponListTypeToken())
                    refreshCoupons(couponList ?: emptyList())
                }
            }
        }
        val request = RequestFactory.instance.create()
        request.url = NetEnv.getBaseUrl() + "/bit16/ko/getMyCoupon"
        val userId = AccountUtils.getUserId(this)
        request.addParam("zenvetiaUserId", userId)
        request.build()
        request.call().enqueue(callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code passed to CouponDetailActivity.start in onItemClick; any other
        // code or result leaves the list unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            loadCoupons(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_coupon_list)
        super.onCreate(savedInstanceState)
        initToolbar()
        loadCoupons(true)
    }

    override fun onItemClick(position: Int, coupon: CouponItemEntity) {
        // The coupon's couponNumber is attached to the click event.
        StatisticsUtils.recordEvent(this, "click_coupon", "my_coupon_page", coupon.couponNumber)
        CouponDetailActivity.start(this, coupon, 100)
    }
}
