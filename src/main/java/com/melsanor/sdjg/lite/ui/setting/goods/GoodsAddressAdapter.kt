/*
 * Lists either provinces or the cities of one province for picking a goods address, marking the
 * row whose id matches entity. level picks the data source in getItemCount and onBindViewHolder. A
 * tapped row reports level, id and name to the listener given through setListener. cities is
 * loaded once in init, while getItemCount looks the province up again on each call, so both rely
 * on entity.provinceId staying unchanged.
 */
package com.melsanor.sdjg.lite.ui.setting.goods

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.GoodsAddressEntity
import com.zenvetia.core.utils.AddressData
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds

/**
 * level为0时显示所选省份的城市，为1时显示省份列表
 */
class GoodsAddressAdapter(private val context: Context, var level: Int, var entity: GoodsAddressEntity) :
    RecyclerView.Adapter<GoodsAddressAdapter.ViewHolder>() {
    /**
     * Each row holds the name at index 0 and an Int id at index 1, as bindCityItem casts them. It
     * is only initialized when level is 0, so reading it at level 1 throws.
     */
    lateinit var cities: Array<Array<Any>>

    interface AddressSelectListener {
        // level tells the listener whether id is a city id (0) or a province id (1).
        fun onAddressSelected(level: Int, id: Int, name: String)
    }

    private var listener: AddressSelectListener? = null

    fun setListener(listener: AddressSelectListener) {
        this.listener = listener
    }

    init {
        if (level == 0) {
            // A province id without a city entry throws here, so a level-0 adapter needs a
            // province that AddressData knows.
            cities = AddressData.CITY_INFOS[entity!!.provinceId]!!
        }
    }

    override fun getItemCount(): Int {
        when (level) {
            0 -> {
                val cities = AddressData.CITY_INFOS[entity!!.provinceId] ?: return 0
                return cities.size
            }
            1 -> return AddressData.PROVINCE_NAMES.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.item_goods_address, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (level) {
            0 -> bindCityItem(holder, position)
            1 -> bindProvinceItem(holder, position)
        }
    }

    private fun bindCityItem(viewHolder: ViewHolder, position: Int) {
        val info = cities!![position]
        val name = info[0] as String
        viewHolder.nameView.text = name
        val id = info[1] as Int
        // Marks by id rather than position: with cityId 5, only the row whose info[1] is 5 gets
        // the mark. The else branch is needed because holders are reused.
        if (id == entity!!.cityId) {
            viewHolder.markView.visibility = View.VISIBLE
        } else {
            viewHolder.markView.visibility = View.GONE
        }
        // listener is read at click time, so one set after binding still gets the event. Without a
        // listener, taps do nothing.
        viewHolder.wholeLayout.setOnClickListener {
            if (listener != null) {
                listener!!.onAddressSelected(level, id, name)
            }
        }
    }

    private fun bindProvinceItem(viewHolder: ViewHolder, position: Int) {
        // PROVINCE_NAMES and PROVINCE_IDS are indexed in parallel, and the count comes from
        // PROVINCE_NAMES, so PROVINCE_IDS needs at least as many entries.
        val name = AddressData.PROVINCE_NAMES[position]
        viewHolder.nameView.text = name
        val id = AddressData.PROVINCE_IDS[position]
        // Compares against provinceId, so the currently chosen province shows the mark when the
        // list is opened.
        if (id == entity!!.provinceId) {
            viewHolder.markView.visibility = View.VISIBLE
        } else {
            viewHolder.markView.visibility = View.GONE
        }
        viewHolder.wholeLayout.setOnClickListener {
            if (listener != null) {
                listener!!.onAddressSelected(level, id, name)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val markView: ImageView
        val wholeLayout: View

        init {
            nameView = itemView.findViewById(ViewIds.name)
            markView = itemView.findViewById(ViewIds.mark)
            wholeLayout = itemView.findViewById<LinearLayout>(ViewIds.whole_layout)
        }
    }
}
