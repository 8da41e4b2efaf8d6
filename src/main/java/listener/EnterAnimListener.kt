/*
 * Second step of the VIP page's entry: runs when the star animation ends and fades and slides the
 * rest of the page into place.
 */
package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valberex.manhua.mvvm.view.activity.VipActivity

/** When the VIP page's star has come in, the cards, the pay button and the lower cloud follow. */
class EnterAnimListener(private val activity: VipActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val binding = activity.getBinding()
        // Each view starts 60 ms after the one before it: ivCard1 starts at 0, btnPay at 360 and
        // ivCloud2 at 420, so the last view finishes at 820 ms.
        listOf(binding.ivCard1, binding.ivCard2, binding.ivCard3, binding.ivCard4, binding.ivCard5, binding.ivCard6,
            binding.btnPay, binding.ivCloud2).forEachIndexed { index, view ->
            view.animate().alpha(1f).translationX(0f).translationY(0f).setStartDelay(index * 60L).setDuration(400).start()
        }
    }
}
