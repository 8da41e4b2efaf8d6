package transitions

import android.graphics.Bitmap
import android.os.Bundle

/**
 * Posted on the EventBus when a shelf cover is tapped: a snapshot of the cover, its place on the
 * screen, and the reader's extras (comicId, comic JSON, fade). MainActivity opens the reader with them.
 */
class CoverTransitionEvent(
    @JvmField val bitmap: Bitmap,
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val extras: Bundle,
)
