/*
 * Backs the order confirmation screen with data-binding observables and sends the order. Ticking
 * insurance changes selectInsur, whose listener recomputes sumInsurAmmount, whose listener in turn
 * recomputes payPrice. Setting coupon recomputes payPrice directly. submitOrder sends the order
 * through OrderConfirmModel.createOrder. submitOrderPrivateClass first fetches a notify URL from a
 * config endpoint and then posts through createOrderPrivateClass. Both submit paths clear
 * submitEnable before the order request and set it back in the success and failure callbacks.
 */
package com.zenvetia.mall.order

import android.content.Context
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableMap
import com.zenvetia.core.IViewModel
import com.zenvetia.core.PageJumper
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.entity.ClassDetailEntity
import com.zenvetia.mall.entity.CreateOrderRequestEntity
import com.zenvetia.mall.entity.InsuranceRelativeInfo
import com.zenvetia.mall.entity.InsuranceShowInfo
import com.zenvetia.mall.entity.OptimalCoupon
import com.zenvetia.mall.entity.OrderResultEntity
import com.zenvetia.mall.entity.ProtocolRuleProvince
import com.zenvetia.mall.order.agreement.AgreementActivity
import java.math.BigDecimal
import okhttp3.Call
import org.json.JSONObject

class OrderConfirmViewModel : IViewModel {

    private val TAG = OrderConfirmViewModel::class.java.simpleName

    private val PAGEKEY: String = "confirm_page"

    //context
    var context: Context

    //商品详情数据
    var detail: ClassDetailEntity

    //数据模型
    var model: OrderConfirmModel

    //是否同意协议
    val agree = ObservableBoolean(false)

    //商品实际支付价格
    val payPrice = ObservableDouble()

    /**
     * The setter recomputes payPrice and mirrors maxUsableValue into sumCouponValue, falling back
     * to 0.0 when the coupon is null. The order of the two calls does not matter, because
     * calculatePrice reads the coupon field, not sumCouponValue.
     */
    var coupon: OptimalCoupon? = null
        set(value) {
            field = value
            payPrice.set(calculatePrice())
            //改变选中的优惠券
            sumCouponValue.set(value?.maxUsableValue ?: 0.0)
        }

    //地区码
    var regionId: Int = 0

    //协议内容
    var protocolRuleProvince: ArrayList<ProtocolRuleProvince>? = null
        set(value) {
            field = value

            // The flag follows whether the assigned list passes ListUtils.isNotEmpty, so assigning
            // null or an empty list turns it off.
            isFlexibleService.set(ListUtils.isNotEmpty(value))
        }

    //是否弹性课程意见服务
    val isFlexibleService = ObservableBoolean(false)

    //是单选还是多选,默认是多选，如果接口返回单选则是单选
    private val singleChoice = ObservableBoolean(false)

    //保险list
    val insurList = ObservableArrayList<InsuranceShowInfo>()

    //已选保险map
    val selectInsur = ObservableArrayMap<String, InsuranceShowInfo>()

    //选中的保险金额
    val sumInsurAmmount = ObservableDouble()

    //选中的优惠券金额
    val sumCouponValue = ObservableDouble()

    //订单创建接口尚未返回结果时，防止重复提交
    val submitEnable = ObservableBoolean(true)

    //计算实际商品金额：课程原价 + 选中的保险金额 - 优惠券
    private fun calculatePrice(): Double {

        // Example: price 100.0 plus selected insurance 20.0 is 120.0, and a coupon of 30.0 leaves
        // 90.0. The subtraction goes through BigDecimal.valueOf, and no lower bound is applied, so
        // a coupon larger than the sum gives a negative price.
        var value: Double = detail.price + sumInsurAmmount.get()

        coupon?.let {
            val tempPrice = BigDecimal.valueOf(value)
            value = tempPrice.subtract(BigDecimal.valueOf(it.maxUsableValue)).toDouble()
        }

        return value
    }

    //校验保险收集是否合法
    private fun checkBuyInsurance(): Boolean {

        var result: Boolean = true

        // Submission is blocked only by an item with payer 1 and premium 0.0 that is not in
        // selectInsur, so every such free item must be ticked. An empty list passes.
        insurList.forEach {

            if (it.payer == 1
                    && it.premium == 0.0 && selectInsur.get(it.insuranceNo) == null) {

                result = false
            }

        }

        return result
    }

    /*
    获取过滤掉小数点的字符串价格
     */
    private fun getPriceNote(price: Double, unit: String = "", remind:String?): String {

        // A zero price with a remind text returns that text alone. Otherwise whole values drop the
        // decimals and others keep two: 12.0 gives "12元" and 12.5 gives "12.50元".
        if (price == 0.0 && remind != null) {
            return remind
        }

        return if (price == Math.floor(price)) (price.toInt()).toString() + unit
        else java.text.DecimalFormat("0.00").format(price) + unit
    }

    /*
    获取保险价格文案
     */
    fun getInsurancePriceText(price: Double) = getPriceNote(price, "元", "赠送")

    /*
    获取一般的price文案
     */
    fun getPriceText(price: Double) = getPriceNote(price, "元", null)

    /*
    获取一般的price文案（不加元）
     */
    fun getPriceTextWithOutYuan(price: Double) = getPriceNote(price, "", null)

    /**
     * 注册监听事件
     */
    private fun registerListner() {
        //监听选中的保险的变化，重新计算保险金额
        selectInsur.addOnMapChangedCallback(object : ObservableMap.OnMapChangedCallback<ObservableMap<String, InsuranceShowInfo>,
                String, InsuranceShowInfo>() {
            // Runs on every put, remove and clear, and rebuilds the sum from scratch over all
            // selected items. Only premiums with payer 2 are added, so selected payer-1 items
            // contribute nothing.
            override fun onMapChanged(sender: ObservableMap<String, InsuranceShowInfo>?, key: String?) {

                var sum = 0.0

                selectInsur.values.forEach {
                    if (it.payer == 2) {
                        sum += it.premium
                    }
                }

                sumInsurAmmount.set(sum)
            }
        })

        // ObservableDouble only notifies when its value actually changes, so payPrice is
        // recomputed only when the insurance sum moves.
        sumInsurAmmount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                payPrice.set(calculatePrice())
            }
        })
    }

    /**
     * 处理接口返回的保险信息
     */
    fun handleResult(ins: InsuranceRelativeInfo) {

        // A chooseType of 1 switches to single choice, and any other value leaves multiple choice.
        singleChoice.set(ins.chooseType == 1)

        // The list is appended to and never cleared, so calling this twice shows the items twice.
        insurList.addAll(ins.insuranceShowInfoList)
    }

    companion object {

        const val REQUESTCODE_AGREEMENT = 1234
    }

    //构造函数
    constructor(context: Context, detail: ClassDetailEntity, regionId: Int, model: OrderConfirmModel) {

        this.context = context
        this.detail = detail
        this.regionId = regionId
        this.model = model

        // The price starts as the bare course price, with no insurance and no coupon applied.
        payPrice.apply {
            set(detail.price)
        }

        /**
         * 注册监听器
         */
        registerListner()
    }

    /*
    点击检查保险详情
     */
    fun checkInsurance(insur: InsuranceShowInfo) {

        StatisticsUtils.onEvent(context, "click_insurance", PAGEKEY)

        // protocolUrl takes priority over consignUrl. When both are null or empty nothing opens,
        // but the click event is still logged.
        if (!insur.protocolUrl.isNullOrEmpty()) {
            val pageJumper = PageJumper()
            pageJumper.url = insur.protocolUrl
            pageJumper.title = "投保协议"
            pageJumper.jump()
        } else if (!insur.consignUrl.isNullOrEmpty()) {

            val pageJumper = PageJumper()
            pageJumper.url = insur.consignUrl
            pageJumper.title = "投保协议"
            pageJumper.jump()

        }

    }

    /*
    点击选中的保险
     */
    fun clickBuyInsurance(insur: InsuranceShowInfo) {

        StatisticsUtils.onEvent(context, "click_tick_insurance", PAGEKEY)

        // Items without an insurance number are ignored, since that number is their key in
        // selectInsur.
        if (insur.insuranceNo.isNullOrEmpty()) return

        // A tick on an already selected item removes it. Otherwise, in single-choice mode, any
        // existing selection is cleared first so at most one item remains, and each clear and put
        // fires the sum listener.
        insur.insuranceNo?.let { insurNo ->

            if (selectInsur.containsKey(insurNo)) {
                selectInsur.remove(insurNo)
            }else {

                if (selectInsur.size > 0 && singleChoice.get()) {
                    //单选时只保留一个勾选状态
                    selectInsur.clear()
                }

                selectInsur.put(insurNo, insur)
            }

        }

    }

    /*
    点击检查协议
     */
    fun checkProtocol() {

        StatisticsUtils.onEvent(context, "click_agreement", PAGEKEY)

        // This requires context to be a BaseActivity. The current agree state and
        // protocolRuleProvince are passed to the agreement screen, which is opened with
        // REQUESTCODE_AGREEMENT.
        AgreementActivity.launcher
                .launch(context as BaseActivity,
                        detail.itemNo ?: "", regionId,
                        OrderConfirmViewModel.REQUESTCODE_AGREEMENT, agree.get(), protocolRuleProvince)
    }
    /*
    点击协议
     */
    fun clickAgree(){
        StatisticsUtils.onEvent(context, "click_agreement", PAGEKEY)

        // This does the same as checkProtocol, including the same statistics event.
        AgreementActivity.launcher
                .launch(context as BaseActivity,
                        detail.itemNo ?: "", regionId,
                        OrderConfirmViewModel.REQUESTCODE_AGREEMENT, agree.get(), protocolRuleProvince)



    }

    /*
    提交订单
     */
    fun submitOrder() {

        StatisticsUtils.onEvent(context, "click_go_pay", PAGEKEY)

        // Agreement is checked before insurance, so only the first failing check shows its toast.
        if (!agree.get()) {
            ToastUtils.showToast(context, "请先阅读协议")
            return
        }

        if (!checkBuyInsurance()) {
            ToastUtils.showToast(context, "请勾选投保协议")
            return
        }

        val entity = CreateOrderRequestEntity().apply {
            orderType = "NORMAL"
            stuId = UserUtils.getUserId(context)
            // payPrice already includes the selected insurance and subtracts the coupon, so it is
            // sent as the total alongside the separate insureAmount and couponAmount.
            totalAmount = payPrice.get()
            bizDate = TimeUtils.getDateByTimeStamp(System.currentTimeMillis())
            itemNo = detail.itemNo ?: ""
            itemTitle = detail.itemName ?: ""
            itemPrice = detail.price
            couponAmount = coupon?.maxUsableValue ?: 0.0
            couponNumber = coupon?.couponNumbers ?: ""
            loanCouponNumber = ""
            // This path uses the screen's regionId, while the private-class path takes the
            // province from ProvinceHolder.
            provinceId = regionId
            insureAmount = sumInsurAmmount.get()
            insurances = selectInsur.values.toList()

        }

        val callBack = object : OrderConfirmModel.OrderResultCallback<OrderResultEntity>() {
            override fun onSuccess(result: OrderResultEntity) {

                val intent = AppPayActivity.createIntent(context, result.orderNumber)

                context.startActivity(intent)

                submitEnable.set(true)
            }

            override fun onFailure() {
                super.onFailure()

                submitEnable.set(true)
            }
        }

        // Cleared only after both checks pass, so a rejected click leaves the button state
        // unchanged.
        submitEnable.set(false)

        model.createOrder(context, entity, callBack)
    }

    /*
    先获取订单回调地址，再提交订单
     */
    fun submitOrderPrivateClass() {

        StatisticsUtils.onEvent(context, "click_ec_submitorder", "Ec_order_page")

        if (!agree.get()) {
            ToastUtils.showToast(context, "请先阅读协议")
            return
        }

        if (!checkBuyInsurance()) {
            ToastUtils.showToast(context, "请勾选投保协议")
            return
        }

        // If this config request fails, submitEnable is untouched, because it is cleared only once
        // the config reply arrives.
        val appKeyCallback = object : ResultMessageCallback() {

            override fun onError(call: Call?, e: Exception?, id: Int) {

                super.onError(call, e, id)
            }

            override fun onResponse(response: JSONObject?, id: Int) {

                if (response == null) {
                    // A null reply is routed through onError, so it is handled like a transport
                    // error.
                    onError(null, null, 0)
                    return
                }

                val entity = CreateOrderRequestEntity().apply {
                    orderType = "NORMAL"
                    stuId = UserUtils.getUserId(context)
                    totalAmount = payPrice.get()
                    bizDate = TimeUtils.getDateByTimeStamp(System.currentTimeMillis())
                    itemNo = detail.itemNo ?: ""
                    itemTitle = detail.itemName ?: ""
                    itemPrice = detail.price
                    couponAmount = coupon?.maxUsableValue ?: 0.0
                    couponNumber = coupon?.couponNumbers ?: ""
                    loanCouponNumber = ""
                    provinceId = ProvinceHolder.Holder.get().provinceId
                    insureAmount = sumInsurAmmount.get()
                    insurances = selectInsur.values.toList()

                }

                val callBack = object : OrderConfirmModel.OrderResultCallback<OrderResultEntity>() {
                    override fun onSuccess(result: OrderResultEntity) {

                        // The order number goes to the private-class payment screen instead of
                        // AppPayActivity.
                        val intent = AppPayPrivateClassActivity.launcher.createIntent(
                                context, result.orderNumber, 1)

                        context.startActivity(intent)
                        submitEnable.set(true)
                    }

                    // Unlike submitOrder's callback, this one does not call super.onFailure and
                    // only restores submitEnable.
                    override fun onFailure() {
                        submitEnable.set(true)
                    }
                }

                submitEnable.set(false)
                // The value is read under the same key that was requested. With org.json, a
                // missing key yields an empty string, which is still sent as merchantNotifyUrl.
                val orderCallBackUrl = response.optString("private_class.order_callback_url")
                createOrderPrivateClass(context, entity, callBack, orderCallBackUrl)
            }
        }

        val builder = RequestFactory.instance.create()
        builder.setApi(NetEnv.getZenvetiaApi(), "/bit16/ko/config/get")

        // Only this single config key is requested, and the request is signed before it is sent.
        builder.addParam("keys", "private_class.order_callback_url")
        builder.addSignature()
        builder.get().enqueue(appKeyCallback)

    }

    /**
     * Builds the order request by hand instead of through OrderConfirmModel, so it can add
     * merchantNotifyUrl. The reply is handled by CreateOrderCallback, which forwards to callBack.
     */
    fun createOrderPrivateClass(context: Context, order: CreateOrderRequestEntity, callBack: OrderConfirmModel.OrderResultCallback<OrderResultEntity>, merchantNotifyUrl: String) {

        val builder = RequestFactory.instance.create()
        builder.setApi(NetEnv.getZenvetiaApi(), "/tradeApi/trade/createOrder")

        builder.addParam("channelCode",NetEnv.getAppKey())
        builder.addParam("orderType", order.orderType)
        builder.addParam("stuId", order.stuId)
        builder.addParam("totalAmount", order.totalAmount)
        // returnUrl and couponNumber are sent only when non-empty. itemNo is sent together with
        // provinceId; without it, itemId is sent only when positive, and otherwise neither is
        // sent.
        if (!TextUtils.isEmpty(order.returnUrl)) {
            builder.addParam("returnUrl", order.returnUrl)
        }
        builder.addParam("bizDate", order.bizDate)
        if (!TextUtils.isEmpty(order.itemNo)) {
            builder.addParam("itemNo", order.itemNo)
            builder.addIntParam("provinceId", order.provinceId)
        } else if (order.itemId > 0){
            builder.addIntParam("itemId", order.itemId)
        }
        builder.addParam("itemTitle", order.itemTitle)
        builder.addParam("itemPrice", order.itemPrice)
        builder.addParam("insureAmount", order.insureAmount)
        // The selected insurance entities are serialised to a single JSON string parameter.
        val insurancesStr = JsonUtils.toJson(order.insurances)
        builder.addParam("insurances", insurancesStr)
        builder.addParam("couponAmount", order.couponAmount)
        if (!TextUtils.isEmpty(order.couponNumber)) {
            builder.addParam("couponNumber", order.couponNumber)
        }
        builder.addParam("loanCouponNumber", order.loanCouponNumber)
        builder.addParam("merchantNotifyUrl", merchantNotifyUrl)
        builder.addCommonParams()
        builder.setFormType(RequestMode.FormType.CommonType)
        builder.post().enqueue(CreateOrderCallback(context, callBack))
    }
}
