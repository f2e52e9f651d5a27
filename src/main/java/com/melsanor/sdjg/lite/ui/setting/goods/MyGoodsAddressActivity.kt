/*
 * Loads the user's delivery address when the screen opens, fills the name, phone and detail
 * fields, and builds the region label from the province and city ids in entity. Tapping the region
 * shows a province list and then a city list in the same RecyclerView. Each choice comes back
 * through onAddressSelected, which updates entity. Saving posts the trimmed text fields together
 * with entity's ids. The region ids live only in entity, never in a view, so entity is the state
 * that the picker, the label and the save all share.
 */
package com.melsanor.sdjg.lite.ui.setting.goods

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.core.greendao.entity.GoodsAddressEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AddressData
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.activity_my_goods_address.*
import org.json.JSONObject

/**
 * The address the user's goods (books, course materials) are sent to: loaded from the backend,
 * edited here (the province, then its city, picked from GoodsAddressAdapter's lists) and saved back.
 */
class MyGoodsAddressActivity : BaseActivity(), GoodsAddressAdapter.AddressSelectListener {
    /**
     * Replaced as a whole by the loaded address, then changed in place by the region picker; its
     * provinceId and cityId are what the save request sends.
     */
    private var entity = GoodsAddressEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_goods_address)
        super.onCreate(savedInstanceState)
        setToolbarTitle("收货地址")
        rv_address_region.layoutManager = LinearLayoutManager(this)
        request("/bit16/ko/sunland/app/address").build().execute(object : ResultMessageCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                // A response that does not parse falls back to an empty entity, so the fields and
                // showRegion below always get a non-null object.
                entity = JsonUtils.fromJson(response, GoodsAddressEntity::class.java) ?: GoodsAddressEntity()
                et_address_name.setText(entity.name)
                et_address_phone.setText(entity.phone)
                et_address_detail.setText(entity.address)
                showRegion()
            }
        })
        // The picker always starts at the province level, even when a province is already chosen.
        tv_address_region.setOnClickListener { showLevel(1) }
        btn_address_save.setOnClickListener {
            // The base URL and userId come from request(); only the address fields are added here.
            request("/bit16/ko/sunland/app/saveAddress")
                    .putParams("name", et_address_name.text.toString().trim())
                    .putParams("phone", et_address_phone.text.toString().trim())
                    .putParams("provinceId", entity.provinceId)
                    .putParams("cityId", entity.cityId)
                    .putParams("address", et_address_detail.text.toString().trim())
                    .build().execute(object : ResultMessageCallback() {
                        override fun onResponse(response: JSONObject?, id: Int) {
                            ToastUtils.showToast(applicationContext, "保存成功")
                            // The screen closes only from the success callback, so the user stays
                            // on the form until the save is answered.
                            finish()
                        }
                    })
        }
    }

    /** Lists the provinces (level 1) or the chosen province's cities (level 0). */
    private fun showLevel(level: Int) {
        // A new adapter is built for each level from the current entity, so the city level lists
        // the cities of whatever province was just stored.
        val adapter = GoodsAddressAdapter(this, level, entity)
        adapter.setListener(this)
        rv_address_region.adapter = adapter
        rv_address_region.visibility = View.VISIBLE
    }

    override fun onAddressSelected(level: Int, id: Int, name: String) {
        if (level == 1) {
            // Picking the same province again keeps the chosen city; a different province resets
            // cityId to 0, so a city from the old province is never sent with the new one.
            if (id != entity.provinceId) {
                entity.provinceId = id
                entity.cityId = 0
            }
            showLevel(0)
        } else {
            // A city ends the picking: the list is hidden and the label is rebuilt from the
            // updated ids.
            entity.cityId = id
            rv_address_region.visibility = View.GONE
            showRegion()
        }
    }

    private fun showRegion() {
        // The same index is used in PROVINCE_NAMES below, so the two arrays must stay in the same
        // order.
        val index = AddressData.PROVINCE_IDS.indexOf(entity.provinceId)
        if (index < 0) {
            tv_address_region.text = ""
            return
        }
        // Element 1 of each city entry is compared with the city id, and element 0 is shown. After
        // a province change cityId is 0, nothing matches, and the label shows only the province
        // name followed by a space.
        val city = AddressData.CITY_INFOS[entity.provinceId]?.firstOrNull { it[1] == entity.cityId }
        tv_address_region.text = AddressData.PROVINCE_NAMES[index] + " " + (city?.get(0) ?: "")
    }

    /**
     * Every call goes to NetEnv's current API address with the userId attached;
     * TestAddressActivity can change that address through the system property it sets.
     */
    private fun request(path: String) = RequestFactory.newBuilder().url(NetEnv.getZenvetiaApi(), path)
            .putParams("userId", UserUtils.getUserId(this))
}
