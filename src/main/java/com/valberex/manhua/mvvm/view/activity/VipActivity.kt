/*
 * Runs the VIP purchase screen: init reads comicId and form from the intent, logs a page-show
 * event, sets entry-animation start values, fills the review list and the agreement text. Server
 * results arrive through the PayCallback, CouponCallback and MessageCallback overrides. Loaded pay
 * items open the VIP dialog, whose pay-now action checks login. Parsed checkout counters open the
 * cashier, whose onPay stores payType that onPayUrlReceived later uses to pick a PayUtils
 * launcher. pendingPayCheck is set when an external payment is started and consumed in onRestart,
 * and onOrderStatusChanged shows the success dialog once the order reports status 1.
 */
package com.valberex.manhua.mvvm.view.activity

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.CheckoutCounter
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import com.valberex.manhua.mvvm.model.bean.PayItem
import com.valberex.manhua.mvvm.model.bean.PayResult
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.model.bean.VipComment
import com.valberex.manhua.mvvm.view.utils.PayUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.bean.Bean

import org.json.JSONObject

import databinding.ActivityVipBinding

import base.BaseBindingActivity

import widget.LoginDialog
import widget.LoginDialogListener
import widget.TicketDialog
import widget.TicketDialogListener
import widget.PaySuccessDialog
import widget.PaySuccessDialogListener
import widget.CouponDialog
import widget.CouponDialogListener
import widget.ExchangeCouponDialog
import widget.ExchangeCouponDialogListener
import app.base.core.lib.tools.utils.StringUtils as JsonUtils

import contract.PayController
import contract.LoadingController
import contract.PayCallback
import contract.CouponCallback
import contract.MessageCallback
import contract.OrderQuery

import listener.ActivityClickListener
import listener.ActivityObserver
import listener.EnterAnimListener

import viewmodel.LoadingViewModel
import viewmodel.OrderViewModel
import viewmodel.PayViewModel

import base.app.common.config.AppConfig

import ui.DimenUtils

import span.SpanUtils as TextSpanUtils

import dialog.CashierDialog
import dialog.VipDialogHolder

import adapter.VipCommentAdapter

import util.Utils

import popup.DialogFactory

import analytics.Analytics

import event.MessageEvent
import org.greenrobot.eventbus.EventBus

class VipActivity : BaseBindingActivity<ActivityVipBinding>(), PayCallback, CouponCallback, MessageCallback {


    /**
     * Gives the base class the same lazily inflated binding that every other method reads through
     * binding.value.
     */
    override fun getBinding() = binding.value

    private val binding = viewBinding(ActivityVipBinding::inflate)

    /**
     * Each controller is fetched on first .value, and bindActivity runs then, so after recreation
     * a view model retained by ViewModelProvider is rebound to the new activity instance.
     */
    val payViewModel = lazy<PayController> { ViewModelProvider(this)[PayViewModel::class.java].apply { bindActivity(this@VipActivity) } }
    private val orderViewModel = lazy<OrderQuery> { ViewModelProvider(this)[OrderViewModel::class.java].apply { bindActivity(this@VipActivity) } }
    private val loadingController = lazy<LoadingController> { ViewModelProvider(this)[LoadingViewModel::class.java].apply { bindActivity(this@VipActivity) } }
    /**
     * Receives the pay items, the item-click and pay-now actions, and the coupon chosen in a
     * coupon dialog.
     */
    private val vipDialogHolder = VipDialogHolder()

    /**
     * Read by the pay-now action: null sends the user to the login page, and isTourist == 1 opens
     * the login dialog instead of paying.
     */
    var userInfo: UserInfo? = null

    /**
     * Set by the VIP dialog's item click; onCheckoutCountersLoaded gives the cashier the result of
     * its copy(), or null when nothing was picked.
     */
    override var selectedPayItem: PayItem? = null
    /**
     * Written in the cashier's onPay before any request, so onPayUrlReceived can match the
     * returned URL to the chosen method.
     */
    private var payType: Int = 0

    /**
     * True only after a payment app launch was attempted, so returning to the page from anything
     * else does not trigger a payment check.
     */
    private var pendingPayCheck = false

    /**
     * Built on the first paid order, as a bottom sheet whose listener holds a reference to the
     * dialog itself.
     */
    private val paySuccessDialog = lazy {
        DialogFactory.create(PaySuccessDialog.INSTANCE)
            .also {
                it.gravity = Gravity.BOTTOM
                it.theme = R.style.BottomDialogStyle
                it.listener = PaySuccessDialogListener(it)
            }
    }

    /**
     * Shown by onRestart after a payment attempt; its listener is bound to the same dialog
     * instance.
     */
    private val ticketDialog = lazy {
        DialogFactory.create(TicketDialog.INSTANCE)
            .also { it.listener = TicketDialogListener(it) }
    }

    /**
     * The activity is captured when the dialog is first needed, on the tourist branch of pay-now.
     */
    private val loginDialog = lazy {
        val activity = getActivity()
        DialogFactory.create(LoginDialog.INSTANCE)
            .also {
                it.gravity = Gravity.CENTER
                it.listener = LoginDialogListener(activity, it)
            }
    }

    override fun onClick(v: View?) {
    }


    /**
     * cashierDialog must be created before onPay is assigned, because the assignment goes through
     * cashierDialog?. and would be skipped on null.
     */
    override fun initListeners() {
        cashierDialog = CashierDialog(getActivity())
        // Stores the tapped item and logs its id; no payment starts here.
        vipDialogHolder.onItemClick = {
            selectedPayItem = it
            val json = JSONObject()
            for ((key, value) in mapOf("vipPayClick" to it.id.toString())) {
                json.put(key, value)
            }
            Analytics.attach(json)
            Analytics.tracker.track("TestPageClick", json)
        }
        binding.value.btnPay.setOnClickListener(ActivityClickListener(this, 13))
        // Example: payType 12 needs the WeChat package and requests a URL, 16 launches the mini
        // program with miniAppId and miniAppPath, and 3 falls to the Alipay branch.
        cashierDialog?.onPay = { payType, id, miniAppId, miniAppPath ->
            val json = JSONObject()
            for ((key, value) in mapOf("cashierClick" to "vipPayPage")) {
                json.put(key, value)
            }
            Analytics.attach(json)
            Analytics.tracker.track("TestPageClick", json)
            this.payType = payType
            when (payType) {
                2, 7, 9, 12, 15 -> {
                    // WeChat has to be installed for these pay types
                    if (getActivity().packageManager.getInstalledPackages(0).any { it.packageName == "com.tencent.mm" }) {
                        pendingPayCheck = true
                        payViewModel.value.startAlipay(comicId, this.payType, id)
                    } else {
                        Utils.toast(getString(R.string.wechat_not_install))
                    }
                }

                // Types 11 and 16 go straight to payUtils with the mini-program id and path. No pay URL
                // is requested from the view model.
                11, 16 -> {
                    if (getActivity().packageManager.getInstalledPackages(0).any { it.packageName == "com.tencent.mm" }) {
                        pendingPayCheck = true
                        payUtils
                            .launchMiniProgramPay(id, this@VipActivity.payType.toString(), miniAppId, miniAppPath)
                    } else {
                        Utils.toast(getString(R.string.wechat_not_install))
                    }
                }

                else -> {
                    // Alipay is detected by whether any activity resolves this alipays: scheme
                    // URI.
                    val alipayIntent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
                    if (alipayIntent.resolveActivity(getActivity().packageManager) != null) {
                        pendingPayCheck = true
                        payViewModel.value.startAlipay(comicId, this.payType, id)
                    } else {
                        Utils.toast(getString(R.string.alipay_not_install))
                    }
                }
            }
            cashierDialog?.dismiss()
        }
    }


    override fun init() {
        // Lets the layout extend under the status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        AppConfig.liveData.observe(this, ActivityObserver(this, 6))

        // Missing extras leave both fields empty; orEmpty turns a null value into "".
        intent?.extras?.let { bundle ->
            comicId = bundle.getString("comicId").orEmpty()
            form = bundle.getString("form").orEmpty()
        }
        val json = JSONObject()
        // form is logged as vipPayShow, so it is "" when the intent carried none.
        for ((key, value) in mapOf("vipPayShow" to form)) {
            json.put(key, value)
        }
        Analytics.attach(json)
        Analytics.tracker.track("TestPageShow", json)
        loadingController.value.showState(2)
        //设置背景初始值
        binding.value.ivCloud1.alpha = 0f
        binding.value.ivStar.alpha = 0f
        binding.value.ivStar.rotation = -40f
        // This method animates only ivCloud1 and ivStar; the cards, the pay button and ivCloud2
        // keep these offsets and zero alpha here.
        binding.value.ivCard1.translationY = DimenUtils.dp(24f)
        binding.value.ivCard1.alpha = 0f
        binding.value.ivCard2.translationY = DimenUtils.dp(24f)
        binding.value.ivCard2.alpha = 0f
        binding.value.ivCard2.translationX = DimenUtils.dp(30f)
        binding.value.ivCard3.translationY = DimenUtils.dp(24f)
        binding.value.ivCard3.alpha = 0f
        binding.value.ivCard3.translationX = DimenUtils.dp(30f)
        binding.value.ivCard4.translationY = DimenUtils.dp(24f)
        binding.value.ivCard4.alpha = 0f
        binding.value.ivCard4.translationX = DimenUtils.dp(36f)
        binding.value.ivCard5.translationY = DimenUtils.dp(24f)
        binding.value.ivCard5.alpha = 0f
        binding.value.ivCard5.translationX = DimenUtils.dp(-37f)
        binding.value.ivCard6.translationX = DimenUtils.dp(96f)
        binding.value.ivCard6.alpha = 0f
        binding.value.btnPay.translationY = DimenUtils.dp(96f)
        binding.value.btnPay.alpha = 0f
        binding.value.ivCloud2.alpha = 0f
        binding.value.ivCloud2.translationY = DimenUtils.dp(24f)
        // Stays [0, 0] if the reflective call fails, and then the star's translationX ends at 0.
        val screen = intArrayOf(0, 0)
        val metrics =
            DisplayMetrics()
        val windowManager = getActivity().windowManager
        @Suppress("DEPRECATION") val defaultDisplay = windowManager.defaultDisplay

        try {
            // getRealMetrics is called through reflection to get the full display size, including
            // system bars.
            val mDisplay = Class.forName("android.view.Display")
            val mGetMetrics = mDisplay.getMethod("getRealMetrics", DisplayMetrics::class.java)
            mGetMetrics.invoke(defaultDisplay, metrics)
            //获得屏幕的真实宽度，高度
            screen[0] = metrics.widthPixels
            screen[1] = metrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Example: a real width of 1080 px moves the star to translationX -432 px.
        val sWidth = screen[0]
        binding.value.ivCloud1.animate().alpha(1f).setDuration(500).start()
        // The 49 dp drop is converted with the system display metrics rather than the activity's,
        // and EnterAnimListener is attached to this animation.
        binding.value.ivStar.animate().alpha(1f).translationX(-sWidth * 0.4f)
            .translationY(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    49f,
                    Resources.getSystem().displayMetrics
                )
            ).rotation(0f)
            .setDuration(500).setListener(EnterAnimListener(this@VipActivity))
            .start()


        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        binding.value.rvComments.layoutManager = LinearLayoutManager(getActivity())
        val adapter = VipCommentAdapter(getActivity(), 2)
        binding.value.rvComments.adapter = adapter
        binding.value.rvComments.setNestedScrollingEnabled(false)
        // The four names pair by index with four fixed comments and avatars icon_vip_avatar_1 to
        // _4; getIdentifier returns 0 when a drawable is missing.
        adapter.setData(arrayListOf(
            "追漫小达人", "深夜阅读者", "快乐的小鱼干", "星空下的猫").mapIndexed { index, s ->
            VipComment(
                s,
                arrayOf(
                    "yyds强烈推荐，漫画更新及时，找了很久的漫画在这里看到了~",
                    "老司机表示很棒，是我们lsp的最爱没错了~",
                    "太妙了。这是什么神仙APP，我磕了！",
                    "口水流了一地了，真的很到位啊，哈哈！")[index],
                getActivity().resources.getIdentifier(
                    "icon_vip_avatar_${index + 1}",
                    "mipmap",
                    getActivity().packageName
                )
            )
        }, null)

        // The highlighted substring is built from the same AppConfig fields as the body, so the
        // two texts stay equal and the match still works.
        binding.value.tvAgreement.text = TextSpanUtils.createSpan(
            "1 . 十六周岁以下的未成年人在本平台进行的任何活动，应事先获得家长或其法定监护人的同意；\n" +
                "2 . 购买服务成功后，平台即时收取费用，虚拟产品不提供退费服务，敬请谅解。\n" +
                "如有疑问请联系客服QQ：${AppConfig.service.serviceQQ} 微信：${AppConfig.service.serviceWechat} \n" +
                "在线时间：工作日早9:30-晚18:30 非工作时间可提交意见反馈，会在第二天进行加急处理。",
            "客服QQ：${AppConfig.service.serviceQQ} 微信：${AppConfig.service.serviceWechat}",
            0, ContextCompat.getColor(getActivity(), R.color.vip_highlight), null, 22
        ).apply {
            // Highlights the service-hours text on the same span, so both ranges share one colour.
            TextSpanUtils.applySpan(
                this, "工作日早9:30-晚18:30", 0,
                ContextCompat.getColor(getActivity(), R.color.vip_highlight), null, 22
            )
        }


    }


    override fun onPayItemsLoaded(result: Bean<List<PayItem>>) {
        // Any non-200 result is ignored, so no pay dialog appears.
        if (result.code == 200) {
            vipDialogHolder.apply {
                payItems = result.data
                // A non-null index is passed to the cashier as payIndex before login is checked.
                onPayNow = {
                    val json = JSONObject()
                    for ((key, value) in mapOf("vipPayClick" to "dialogVipPayNow")) {
                        json.put(key, value)
                    }
                    Analytics.attach(json)
                    Analytics.tracker.track("TestPageClick", json)
                    it?.run { cashierDialog?.payIndex = this }
                    val info = this@VipActivity.userInfo
                    if (info == null) {
                        Utils.gotoLogin(getActivity())
                    } else if (info.isTourist == 1) {
                        Utils.loginCallback = TouristLoginCallback(this@VipActivity)
                        loginDialog.value.showDialog(supportFragmentManager, null)
                    } else {
                        // Only a logged-in user who is not a tourist reaches payNow.
                        payViewModel.value.payNow()
                    }
                }
            }.show(supportFragmentManager)
        }
    }

    override fun onUserInfoLoaded(result: Bean<UserInfo>) {
    }

    /**
     * Uses the payType chosen in the cashier. 2 is a WeChat app payment, 5 and 7 an H5 page, 9, 12
     * and 15 the UnifyPay mini program, and anything else Alipay. A 200 response with no data does nothing.
     */
    override fun onPayUrlReceived(result: Bean<String>) {
        if (result.code == 200) {
            val url = result.data ?: return
            when (payType) {
                // payType here is the value stored in the cashier's onPay.
                2 -> payUtils.payByWx(url)
                5, 7 -> payUtils.payByH5(url)
                9, 12, 15 -> payUtils.payByMiniProgram(url)
                else -> payUtils.payByAli(url, payType.toString())
            }
        } else {
            // Non-200 shows the server's message in an error dialog.
            DialogFactory.showError(result.message)
        }

    }

    override fun onOrderStatusChanged(result: Bean<PayResult>) {
        // Only code 200 with orderStatus 1 acts; any other status leaves the page unchanged.
        if (result.code == 200) {
            if (result.data != null && result.data!!.orderStatus == 1) {
                // Refreshes the order, resets the loading state, logs the payment and shows the
                // success dialog, in that order.
                orderViewModel.value.refreshOrder()
                loadingController.value.showState(2)
                val json = JSONObject()
                for ((key, value) in mapOf("payLocation" to "vipPayPage")) {
                    json.put(key, value)
                }
                Analytics.attach(json)
                Analytics.tracker.track("TestPaySuccess", json)
                paySuccessDialog.value.showDialog(supportFragmentManager, null)

            }
        }
    }

    /**
     * Runs when the user comes back from the payment app.
     */
    override fun onRestart() {
        super.onRestart()
        // The flag is cleared after showing, so one launch gives one ticket dialog; the stored
        // callback asks the pay view model to refresh.
        if (pendingPayCheck) {
            Utils.pendingCallback = {
                payViewModel.value.refresh()
            }
            ticketDialog.value.showDialog(supportFragmentManager, null)
            pendingPayCheck = false
        }
    }


    override fun onCheckoutCountersLoaded(result: Bean<String>) {
        if (result.code == 200) {
            // Null or empty data ends here, and no cashier is shown.
            if (result.data.isNullOrEmpty())
                return
            // The payload is decoded by JsonUtils before Gson reads it as a JSON array.
            val counters = JsonUtils.decode(result.data)

            val counterList = mutableListOf<CheckoutCounter>()
            // If the whole array fails to parse, counterList stays empty and no cashier is shown.
            val jsonArray = try {
                Gson().fromJson<JsonArray>(counters, object : TypeToken<JsonArray>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Each entry is parsed on its own, so a bad entry is skipped: three entries with one
            // malformed give a cashier with two.
            jsonArray?.forEach { entry ->
                val element = entry.toString()?.let {
                    try {
                        Gson().fromJson<CheckoutCounter>(
                            it, object : TypeToken<CheckoutCounter>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: return@forEach
                counterList.add(element)
            }
            // The cashier opens only with at least one counter, preselecting the item the user
            // picked.
            if (counterList.isNotEmpty()) {
                val selected = selectedPayItem?.copy()
                cashierDialog?.apply {
                    setCheckoutCounters(counterList)
                    selectedItem = selected
                    showDialog(supportFragmentManager, null)
                }
            }
        } else {
            // Non-200 shows the server's message as a toast.
            Utils.toast(result.message)
        }
    }

    /**
     * Both success and failure take no action here.
     */
    override fun onCouponStatus(result: Bean<CouponInfo>) {
        if (result.code == 200) {

        }
    }

    override fun onCouponLoaded(result: Bean<CouponInfo>) {
        // Anything other than code 200 with status 1, such as status 0 or null data, closes the
        // page.
        if (result.code == 200 && result.data?.status == 1) {
            val data = result.data ?: return
            // When a coupon is used, its state goes to the loading controller, the coupon goes to
            // the VIP dialog, and the pay state is updated.
            Utils.onCouponClick = {
                loadingController.value.showState(it)
                vipDialogHolder.couponInfo = result.data
                payViewModel.value.updatePayState(2)
            }
            val activity = getActivity()
            // couponType 0 opens the exchange dialog and 1 the coupon dialog; other values show no
            // dialog, though the event below is still posted.
            when (data.couponType) {
                0 -> {
                    DialogFactory.create(ExchangeCouponDialog.INSTANCE)
                        .apply {
                            listener = ExchangeCouponDialogListener(data, activity, this)
                        }
                        .show(activity.supportFragmentManager)
                }
                1 -> {
                    DialogFactory.create(CouponDialog.INSTANCE)
                        .apply {
                            listener = CouponDialogListener(data, activity, this)
                        }.show(activity.supportFragmentManager)
                }
            }
            // Posted for every coupon that passes the status check, carrying data.coupon.
            EventBus.getDefault()
                .post(MessageEvent(136, data.coupon))
        } else {
            finish()
        }
    }

    override fun onMessageReceived(result: Bean<String>) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onBackPressed() {
        // Back is handed to the loading controller without calling super, so the activity does not
        // close here by itself.
        loadingController.value.back(0)
    }

    private var form: String = ""
    private var comicId: String = ""
    /**
     * Created on the first payment launch or returned URL, bound to this activity.
     */
    private val payUtils by lazy { PayUtils(getActivity()) }
    /**
     * Null until initListeners runs; every use goes through ?. so nothing happens before then.
     */
    private var cashierDialog: CashierDialog? = null


}

/** The VIP page under the names other versions give it (AdRouter sends the special-offer page here too). */
typealias Vip2Activity = VipActivity
typealias Vip2ActivityChangeBy231117Monday = VipActivity
typealias SpecialEventActivity = VipActivity
typealias SpecialEventActivityChangeBy231117Monday = VipActivity
