/*
 * Binds MajorEntity items into mall list rows: name, sign-up count, formatted minimum price, an
 * image chosen by position, and up to three tip labels cut from a semicolon-separated string. Tip
 * TextViews are recycled through the shared tipTextViews pool. Each bind moves the row's current
 * tips into the pool, then takes labels from it before creating new ones with createLabelView. The
 * init block measures one plain label so that tip labels created later get its height as a fixed
 * height. Row clicks go to the OnMajorClickListener together with the whole list.
 */
package com.zenvetia.mall.mall

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.ui.FlowLayout
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.ColorIds
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.FontIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import java.math.BigDecimal

/**
 * Item count and bound data are read from commodities directly, so the adapter always reflects the
 * list's current contents by reference.
 */
open class MallAdapter(private val commodities: MutableList<MajorEntity>,
                  private val context: Context) : BaseRecyclerAdapter<MallAdapter.ViewHolder>() {

    private var onItemClickListener: OnMajorClickListener? = null
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val nameTextView:TextView = itemView.findViewById(ViewIds.name)
        val joinCountTextView = itemView.findViewById<TextView>(ViewIds.joinCount)
        val imageView = itemView.findViewById<SimpleDraweeView>(ViewIds.image)
        val tipLayout = itemView.findViewById<FlowLayout>(ViewIds.tipLayout)
        val moneyTextView = itemView.findViewById<TextView>(ViewIds.money)
        val moneyLayout = itemView.findViewById<View>(ViewIds.moneyLayout)
    }

    /**
     * Loaded once per adapter and applied to every price text.
     */
    private val typeface = TypefaceCompat.createFromResourcesFontFile(context, context.resources, FontIds.helvetica_lt_condensed, "", Typeface.NORMAL)
    /**
     * Detached tip labels shared by all rows; any row may reuse a label that another row used
     * before.
     */
    private val tipTextViews = ArrayList<TextView>()
    private val imageResolver = ImageResolver.create()

    /**
     * createLabelView builds each label through this field's open accessors, so the field ends up
     * pointing at the last label created.
     */
    private lateinit var labelTextView:TextView

    private var itemHeight = 0

    init {
        // the measured height of a plain label is reused as the height of the tip labels
        val labelView = createLabelView(false)
        // An AT_MOST bound of 1 shl 29 lets the label take its natural height. The width spec 0
        // means UNSPECIFIED with size 0.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(1 shl 29, View.MeasureSpec.AT_MOST)
        labelView.measure(0, measureSpec)
        // This height includes the 1.5dp vertical padding of the plain label. Tip labels get it as
        // a fixed height with no vertical padding.
        itemHeight = labelView.measuredHeight
    }

    override fun _getItemCount(): Int = commodities.size

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.item_mall, parent, false))
    }

    fun getOnItemClickListener(): OnMajorClickListener? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnMajorClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    open fun getLabelTextView(): TextView {
        return labelTextView
    }

    open fun setLabelTextView(labelTextView: TextView) {
        this.labelTextView = labelTextView
    }

    override fun _onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val entity = commodities[position]
        val major = entity.major
        viewHolder.nameTextView.text = major
        // Reads "N people have signed up", with N taken from buyCount.
        viewHolder.joinCountTextView.text = "已有" + entity.buyCount + "人报名"
        val minPrice = entity.majorMinPrice
        if(!TextUtils.isEmpty(minPrice)){
            viewHolder.moneyLayout.visibility = View.VISIBLE
            try {
                // For example, "100.00" strips to 1E+2, and toPlainString prints "100" rather than
                // scientific notation.
                val decimalMoney = BigDecimal(minPrice).stripTrailingZeros()
                viewHolder.moneyTextView.setText("¥" + decimalMoney.toPlainString())
            }catch (e:NumberFormatException){
                // A string BigDecimal cannot parse is shown as-is after the yen sign.
                viewHolder.moneyTextView.text = "¥$minPrice"
            }
            viewHolder.moneyTextView.setTypeface(typeface, Typeface.NORMAL)
        }else{
            // A null or empty price hides the whole price block.
            viewHolder.moneyLayout.visibility = View.GONE
        }

        viewHolder.imageView.setActualImageResource(imageResolver.getResId(position))
        // A null instruction string leaves the row with no tips, since the old ones are still
        // cleared below.
        val split = entity.oneWordInstuction?.split(";")
        val tipLayout = viewHolder.tipLayout
        // Every existing tip moves into the pool before removeAllViews detaches it, so it can be
        // added to any row later.
        for (i in 0 until tipLayout.childCount) {
            val childAt = tipLayout.getChildAt(i)
            tipTextViews.add(childAt as TextView)
        }
        tipLayout.removeAllViews()
        if(split != null){
            split.forEachIndexed { index,text ->
                if(text.isNotEmpty() && index < 3){
                    val textView:TextView = if(tipTextViews.isNotEmpty()){
                        val tip = tipTextViews[0]
                        tipTextViews.remove(tip)
                        tip
                    }else {
                        createLabelView(true)
                    }
                    textView.text = text
                    // For example, a five-character tip is drawn at 10sp, while one of four
                    // characters stays at 12sp.
                    textView.textSize = if(text.length > 4) 10f else 12f
                    tipLayout.addView(textView)

                }
            }
        }
        // The listener is read at click time, so one set after binding still receives clicks.
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onMajorClick(entity, commodities)
        }
    }

    /**
     * With needLayoutParams true, the label's height is fixed to itemHeight and it has no vertical
     * padding. With false, it wraps its content and keeps 1.5dp of vertical padding. Each call
     * creates a new TextView and stores it in labelTextView.
     */
    open fun createLabelView(needLayoutParams:Boolean):TextView {
        setLabelTextView(TextView(context))
        getLabelTextView().includeFontPadding = false
        val horizontalPadding = DensityUtils.dpToPx(context, 6.5f).toInt()
        val verticalPadding = DensityUtils.dpToPx(context, 1.5f).toInt()
        if(!needLayoutParams){
            getLabelTextView().setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }else{
            getLabelTextView().setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        getLabelTextView().setTextColor(context.resources.getColor(ColorIds.color_value_bdbdbd))
        getLabelTextView().textSize = 12f
        getLabelTextView().setBackgroundResource(DrawableIds.shape_10_corner_fafafa_with_e5e5e5_stoke)
        getLabelTextView().gravity = Gravity.CENTER_VERTICAL
        val labelLayoutParams = ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, if(!needLayoutParams) LinearLayout.LayoutParams.WRAP_CONTENT else itemHeight)
        labelLayoutParams.marginEnd = DensityUtils.dpToPx(context, 3.5f).toInt()
        getLabelTextView().layoutParams = labelLayoutParams
        return getLabelTextView()
    }



    interface OnMajorClickListener{
        fun onMajorClick(currentCommodityEntity: MajorEntity, allMajor:List<MajorEntity>)
    }
}
