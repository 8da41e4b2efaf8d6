/*
 * Runs posted work for the shelf tab. Code 5 reads editBar's height when the task runs and
 * replaces all padding with that bottom inset alone; a view that has not been laid out yet reports
 * a height of 0.
 */
package tasks

import com.valberex.manhua.mvvm.view.fragment.ShelfCollectFragment

/** Posted work for the shelf tab; code 5 pads the bottom of the shelf list by the shown edit bar's height. */
class ShelfCollectRunnable(private val fragment: ShelfCollectFragment, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            5 -> fragment.binding.refreshLayout.setPadding(0, 0, 0, fragment.binding.editBar.height)
        }
    }
}
