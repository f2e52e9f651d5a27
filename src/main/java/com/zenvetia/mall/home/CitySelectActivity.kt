/*
 * Shows a single-choice list of provinces and lets the user pick one. onCreate builds the list in
 * code and asks the home API for the province list once. When the answer arrives, the entries are
 * kept in server order, their names become the adapter's rows, and the row whose name equals the
 * currentCityName extra is checked. A tap looks up the entry at the tapped position, posts its
 * name and id on the default EventBus, hands the same pair back as the activity result and closes.
 */
package com.zenvetia.mall.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.CityChangeEvent
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The province picker the home mall tab opens (ChatLauncher.buildCitySelect): the provinces the
 * backend sells in, the current one (extra currentCityName) marked. A choice posts a
 * CityChangeEvent, returns the province as the result and closes.
 */
@Route(path = "/mall/CitySelectActivity")
class CitySelectActivity : BaseActivity() {
    /**
     * Raw province entries in server order. Adapter row n is built from provinces[n], so the click
     * listener can index this list by position.
     */
    private val provinces = ArrayList<JSONObject>()
    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(this)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Until the response sets an adapter the list has no rows, so no tap can reach an empty
        // provinces list.
        listView.setOnItemClickListener { _, _, position, _ -> choose(provinces[position]) }
        setContentView(listView)
        loadProvinces()
    }

    private fun loadProvinces() {
        HttpClient.newBuilder()
                .apply { setUrl(NetEnv.getHomeApiDomain() + "/homepage/getProvinceList") }
                .build()
                .execute(object : ResultMessageCallback() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A response without a "list" array returns here without setting an
                        // adapter, so the screen stays empty.
                        val list = response?.optJSONArray("list") ?: return
                        for (i in 0 until list.length()) {
                            provinces.add(list.getJSONObject(i))
                        }
                        val names = provinces.map { it.optString("provinceName") }
                        listView.adapter = ArrayAdapter(this@CitySelectActivity, android.R.layout.simple_list_item_single_choice, names)
                        // indexOf gives -1 for a missing extra or an unknown name, and then
                        // nothing is checked. With names [A, B] and extra "B", row 1 is checked.
                        val current = names.indexOf(intent.getStringExtra("currentCityName"))
                        if (current >= 0) {
                            listView.setItemChecked(current, true)
                        }
                    }
                })
    }

    private fun choose(province: JSONObject) {
        val name = province.optString("provinceName")
        // optInt yields 0 when provinceId is absent, so a malformed entry reports id 0.
        val id = province.optInt("provinceId")
        EventBus.getDefault().post(CityChangeEvent(name, id))
        // The result is set before finish() so that the caller receives the province.
        setResult(Activity.RESULT_OK, Intent().putExtra("provinceName", name).putExtra("provinceId", id))
        finish()
    }
}
