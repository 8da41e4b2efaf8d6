package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout item_comic: a recommended comic (cover and title). */
public final class ItemComicBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivCover;
    public final TextView tvTitle;

    private ItemComicBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivCover = rootView.findViewById(R.id.iv_cover);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    public static ItemComicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemComicBinding((LinearLayout) inflater.inflate(R.layout.item_comic, parent, attach));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
