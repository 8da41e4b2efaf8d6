/*
 * Every creating form and applySpan end in setClickableSpan, which marks the given SpannableString
 * in place and returns that same object. color and onClick are applied independently, so either
 * may be null, and when both are null the text stays unmarked.
 */
package span

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Colours (and, with onClick, makes tappable) the first occurrence of target in a text. The
 * creating forms are createSpannableString, highlightText and createSpan; setClickableSpan and
 * applySpan mark one more target in a text already made. The int before the colour and the last
 * int are not used. Also imported as span.TextSpanUtils.
 */
object SpanUtils {
    @JvmStatic
    fun createSpannableString(text: String, target: String, unused: Int, color: Int?, onClick: (() -> Any?)?, flags: Int): SpannableString =
        setClickableSpan(SpannableString(text), target, unused, color, onClick, flags)

    @JvmStatic
    fun setClickableSpan(text: SpannableString, target: String, unused: Int, color: Int?, onClick: (() -> Any?)?, flags: Int): SpannableString {
        // Only the first occurrence is marked: for "Read the terms" and the target "terms", start
        // is 9 and end is 14. An empty target matches at 0 and yields zero-length spans.
        val start = text.indexOf(target)
        if (start < 0) return text
        val end = start + target.length
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        if (color != null) text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (onClick != null) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }

                // Overriding without the super call drops ClickableSpan's default link colour and
                // underline; the text keeps its own colour unless color is given.
                override fun updateDrawState(ds: TextPaint) {
                    if (color != null) ds.color = color
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    @JvmStatic
    fun highlightText(text: String, target: String, unused: Int, color: Int?, onClick: (() -> Any?)?, flags: Int) =
        createSpannableString(text, target, unused, color, onClick, flags)

    @JvmStatic
    fun createSpan(text: String, target: String, unused: Int, color: Int?, onClick: (() -> Any?)?, flags: Int) =
        createSpannableString(text, target, unused, color, onClick, flags)

    @JvmStatic
    fun applySpan(text: SpannableString, target: String, unused: Int, color: Int?, onClick: (() -> Any?)?, flags: Int) =
        setClickableSpan(text, target, unused, color, onClick, flags)
}
