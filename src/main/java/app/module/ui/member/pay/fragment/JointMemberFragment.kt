/*
 * initData checks for a logged-in user, then requests the code on an IO thread and writes the
 * result on the main thread. onDestroyView disposes the request so no answer lands on views that
 * no longer exist.
 */
package app.module.ui.member.pay.fragment

import android.view.LayoutInflater
import app.api.impl.JointMemberApi
import app.module.ui.databinding.FragmentJointMemberBinding
import base.BaseFragment
import base.app.common.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Joint membership: the current user's joint-member code (story_conversion_code/create_code, code type
 * paySource), shown; a logged-out user or a refusal gets the server's message instead.
 */
class JointMemberFragment : BaseFragment<FragmentJointMemberBinding>() {
    /**
     * Sent as the code type; it must be set before initData runs to request another type.
     */
    var paySource = "mineVipUnion"
    private var request: Disposable? = null

    override fun getBindingInflater(): (LayoutInflater) -> FragmentJointMemberBinding = FragmentJointMemberBinding::inflate

    override fun initData() {
        val user = AppConfig.userInfo
        if (user == null) {
            binding.message.text = "请先登录"
            return
        }
        request = JointMemberApi().getJointMember(user.idnumber, paySource, user.mobile)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 200 counts as success, and even then data may be null, which leaves
                // both texts empty.
                if (it.code == 200) {
                    binding.tvCode.text = it.data?.conversion_code
                    binding.message.text = it.data?.desc
                } else {
                    binding.message.text = it.msg
                }
            }, { binding.message.text = "网络错误，请稍后重试" })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
