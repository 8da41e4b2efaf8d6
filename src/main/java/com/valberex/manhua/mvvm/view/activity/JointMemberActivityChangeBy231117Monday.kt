/*
 * Hosts a JointMemberFragment in the fcv container, passes it a pay source from the launching
 * intent's "pay" extra, and posts two events each time it resumes.
 */
package com.valberex.manhua.mvvm.view.activity

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.valberex.manhua.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.module.ui.databinding.ActivityJointMemberBinding
import app.module.ui.member.pay.fragment.JointMemberFragment
import base.BaseBindingActivity as BaseActivity
import event.MessageEvent as Event

import org.greenrobot.eventbus.EventBus as EventCenter

class JointMemberActivityChangeBy231117Monday : BaseActivity<ViewBinding>() {
    @JvmField
    var payType = ""

    override fun onResume() {
        super.onResume()
        // The second event follows 100 ms later in lifecycleScope, so it is cancelled if the
        // activity is destroyed before then.
        EventCenter.getDefault().post(Event(133, null))
        lifecycleScope.launch {
            delay(100)
            EventCenter.getDefault().post(Event(134, null))
        }
    }

    override fun getBinding(): ViewBinding {
        return ActivityJointMemberBinding.inflate(layoutInflater)
    }

    override fun init() {
        intent.extras?.run {
            payType = getString("pay") ?: ""
        }
        // A recreated activity keeps the fragment that the fragment manager restored.
        val fragment = supportFragmentManager.findFragmentById(R.id.fcv) as? JointMemberFragment ?: JointMemberFragment()
        // A missing or empty pay extra falls back to mineVipUnion.
        fragment.paySource = payType.ifEmpty { "mineVipUnion" }
        // Adding only when the fragment is not already added keeps a restored fragment from being
        // added twice.
        if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(R.id.fcv, fragment).commit()
    }

    override fun initListener() {

    }

    override fun onClick(v: View) {

    }
}
