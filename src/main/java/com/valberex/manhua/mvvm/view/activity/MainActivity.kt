/*
 * init builds one TextView per tab in two containers, so child i of each container is tab i.
 * selectTab restyles the bottom bar and shows or hides the home row. It then passes to
 * selectHomeTab for home, or to show for the other tabs. show keys each fragment by a fixed tag,
 * so every fragment is made once and then only hidden and shown again. A new intent with
 * "itemIndex" switches tabs on an existing instance, and an EventBus cover event opens
 * ComicReadActivity.
 */
package com.valberex.manhua.mvvm.view.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import base.BaseBindingActivity
import com.valberex.manhua.R
import app.base.mvvm.helper.Navigator
import com.valberex.manhua.mvvm.model.bean.local.NavigationBean
import com.valberex.manhua.mvvm.view.fragment.ShelfCollectFragment
import com.valberex.manhua.mvvm.view.fragment.HomeFreeFragmentChangeBy231117Monday
import com.valberex.manhua.mvvm.view.fragment.HomeHotFragment
import com.valberex.manhua.mvvm.view.fragment.HomeRecommendFragment
import com.valberex.manhua.mvvm.view.fragment.VipFragment
import databinding.ActivityMainBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import transitions.CoverTransitionEvent

/**
 * The main screen: a bottom bar of tabs (home, VIP, shelf) over the tab fragments, which are
 * switched with show/hide; the home tab has its own tabs (recommend, hot, free). The "itemIndex"
 * extra picks the bottom tab by its position.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    private val bindingLazy = viewBinding(ActivityMainBinding::inflate)

    override fun getBinding(): ActivityMainBinding = bindingLazy.value

    /**
     * The order of this list fixes the tab indices that "itemIndex" refers to: 0 is home, 1 is VIP
     * and 2 is the shelf.
     */
    private val tabs = listOf(
        NavigationBean("首页", R.drawable.nav_icon, R.drawable.nav_icon_selected),
        NavigationBean("会员", R.drawable.nav_icon, R.drawable.nav_icon_selected),
        NavigationBean("书架", R.drawable.nav_icon, R.drawable.nav_icon_selected),
    )
    private val homeTabs = listOf("推荐", "热门", "免费")
    /**
     * -1 means no tab has been chosen yet; init replaces it at once.
     */
    private var tab = -1
    /**
     * The last home sub-tab is remembered, so returning to home restores it instead of always
     * opening recommend.
     */
    private var homeTab = 0

    // Where each tab's fragment is made: one place per tab.
    private fun homeRecommendFragment(): Fragment = HomeRecommendFragment()
    private fun homeHotFragment(): Fragment = HomeHotFragment()
    private fun homeFreeFragment(): Fragment = HomeFreeFragmentChangeBy231117Monday()
    private fun vipFragment(): Fragment = VipFragment()
    private fun shelfFragment(): Fragment = ShelfCollectFragment()

    override fun init() {
        tabs.forEachIndexed { index, bean ->
            binding.bottomNav.addView(tabView(bean.title).apply {
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        homeTabs.forEachIndexed { index, title ->
            binding.homeTabs.addView(tabView(title).apply {
                // Right padding of 48 pixels spaces the home sub-tabs apart.
                setPadding(0, 0, 48, 0)
                setOnClickListener { selectHomeTab(index) }
            })
        }
        // Without the extra, the home tab opens.
        selectTab(intent.getIntExtra("itemIndex", 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored, so later reads of intent see the latest extras.
        setIntent(intent)
        // An intent without the extra leaves the current tab as it is.
        if (intent.hasExtra("itemIndex")) selectTab(intent.getIntExtra("itemIndex", 0))
    }

    private fun tabView(title: String?) = TextView(this).apply {
        text = title
        textSize = 14f
    }

    /** Shows bottom tab index (out of range: the first). */
    fun selectTab(index: Int) {
        // An out-of-range index falls back to home; for example, 5 or -1 both give 0.
        tab = if (index in tabs.indices) index else 0
        tabs.forEachIndexed { i, bean ->
            (binding.bottomNav.getChildAt(i) as TextView).apply {
                // A null icon becomes 0, which means no drawable.
                setCompoundDrawablesWithIntrinsicBounds(0, (if (i == tab) bean.selectIcon else bean.icon) ?: 0, 0, 0)
                setTextColor(if (i == tab) Color.parseColor("#FF5175") else Color.DKGRAY)
            }
        }
        // The home sub-tab row is shown only while home is the current tab.
        binding.homeTabs.visibility = if (tab == 0) View.VISIBLE else View.GONE
        when (tab) {
            0 -> selectHomeTab(homeTab)
            // Each fragment has its own tag, so the home fragments and the other tab fragments
            // never share one.
            1 -> show("tab1", ::vipFragment)
            else -> show("tab2", ::shelfFragment)
        }
    }

    private fun selectHomeTab(index: Int) {
        homeTab = index
        homeTabs.indices.forEach { i ->
            (binding.homeTabs.getChildAt(i) as TextView).setTextColor(if (i == index) Color.parseColor("#FF5175") else Color.DKGRAY)
        }
        when (index) {
            0 -> show("home0", ::homeRecommendFragment)
            1 -> show("home1", ::homeHotFragment)
            else -> show("home2", ::homeFreeFragment)
        }
    }

    /** A shelf cover was tapped: the reader opens with the extras it reads (comicId, comic JSON, fade). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoverTransition(event: CoverTransitionEvent) {
        // The event's extras are passed on unchanged.
        Navigator.startActivity(this, ComicReadActivity::class.java, event.extras)
    }

    /** Shows the fragment under tag (made on first use) and hides the others. */
    private fun show(tag: String, create: () -> Fragment) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // Every visible fragment with a different tag is hidden, so switching to VIP also hides
        // whichever home fragment was showing.
        manager.fragments.filter { it.tag != tag && !it.isHidden }.forEach { transaction.hide(it) }
        val fragment = manager.findFragmentByTag(tag)
        // create runs only when the tag is not found, so a fragment is built once and kept
        // afterwards.
        if (fragment == null) transaction.add(R.id.main_content, create(), tag) else transaction.show(fragment)
        // commitNow applies the change at once, so the next show call already finds this fragment
        // by its tag.
        transaction.commitNow()
    }
}
