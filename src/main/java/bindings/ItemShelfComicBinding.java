/*
 * Inflates item_shelf_comic and finds its cover, check and title views by id; the constructor is
 * private, so inflate is the only way to build one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout item_shelf_comic: one comic on the shelf, with its edit-mode check. */
public final class ItemShelfComicBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivCover;
    public final ImageView ivCheck;
    public final TextView tvTitle;

    private ItemShelfComicBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.ivCover = rootView.findViewById(R.id.iv_cover);
        this.ivCheck = rootView.findViewById(R.id.iv_check);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    public static ItemShelfComicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns parent instead of the inflated view, and the
        // cast and lookups then apply to parent.
        return new ItemShelfComicBinding((FrameLayout) inflater.inflate(R.layout.item_shelf_comic, parent, attach));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
