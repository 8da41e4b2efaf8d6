/*
 * Shows review rows built in code rather than from a layout, each an avatar beside a column
 * holding name and text. onCreateViewHolder builds the views and styling once per holder, and
 * onBindViewHolder only fills in content, so recycled rows keep their sizes and colors.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valberex.manhua.mvvm.model.bean.VipComment
import ui.DimenUtils

/** The VIP page's reviews: avatar, name and text (at most maxLines lines) per row. */
class VipCommentAdapter(private val context: Context, private val maxLines: Int) :
    RecyclerView.Adapter<VipCommentAdapter.Holder>() {
    private val items = mutableListOf<VipComment>()

    /**
     * Holds direct references to the views so binding never has to search the row.
     */
    class Holder(val row: LinearLayout, val avatar: ImageView, val name: TextView, val content: TextView) :
        RecyclerView.ViewHolder(row)

    /** Replaces the rows; then runs done, if given. */
    fun setData(list: List<VipComment>, done: (() -> Unit)?) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        // notifyDataSetChanged only schedules the rebinding, so done runs before the new rows are
        // laid out.
        done?.invoke()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // All spacing comes from the 36dp avatar size: the text sits a third of it from the avatar
        // and rows get a quarter above and below. At 3x density, 108px gives 36px and 27px.
        val size = DimenUtils.dp(36f).toInt()
        val avatar = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
        val name = TextView(context).apply { setTextColor(Color.WHITE) }
        val content = TextView(context).apply {
            // The qualified this picks the constructor's maxLines, because inside apply a plain
            // maxLines means the TextView's own property.
            maxLines = this@VipCommentAdapter.maxLines
            setTextColor(Color.LTGRAY)
        }
        val text = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(size / 3, 0, 0, 0)
            addView(name)
            addView(content)
        }
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, size / 4, 0, size / 4)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(avatar)
            addView(text)
        }
        return Holder(row, avatar, name, content)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A zero resource id means no avatar. Clearing the image stops a recycled row from showing
        // the previous reviewer's picture.
        if (item.avatar != 0) holder.avatar.setImageResource(item.avatar) else holder.avatar.setImageDrawable(null)
        holder.name.text = item.nickName
        holder.content.text = item.content
    }
}
