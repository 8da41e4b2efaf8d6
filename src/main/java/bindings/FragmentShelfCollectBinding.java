/*
 * Holds the shelf fragment's views, all passed in except tvEdit, which the constructor looks up by
 * id inside rootView. The class has no inflate method, so whoever builds it must find the views
 * first.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvitix.tools.widget.nestedscrolling.SpringLayout;
import com.valberex.manhua.R;

/**
 * View binding of layout fragment_shelf_collect (ShelfCollectFragment inflates it and finds the
 * views itself). tvEdit is the shelf's edit control, which turns edit mode on and off.
 */
public final class FragmentShelfCollectBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout editBar;
    public final ImageView ivCheck;
    public final RecyclerView rv;
    public final RecyclerView rvRecommend;
    public final SpringLayout refreshLayout;
    public final SpringLayout emptyLayout;
    public final TextView tvSelectAll;
    public final View btnSelectAll;
    public final View btnDelete;
    public final TextView tvEdit;

    /**
     * rootView must already contain the layout's views for the tv_edit lookup to find its view.
     */
    public FragmentShelfCollectBinding(ConstraintLayout rootView, ConstraintLayout editBar, ImageView ivCheck, RecyclerView rv,
            RecyclerView rvRecommend, SpringLayout refreshLayout, SpringLayout emptyLayout, TextView tvSelectAll,
            View btnSelectAll, View btnDelete) {
        this.rootView = rootView;
        this.editBar = editBar;
        this.ivCheck = ivCheck;
        this.rv = rv;
        this.rvRecommend = rvRecommend;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.tvSelectAll = tvSelectAll;
        this.btnSelectAll = btnSelectAll;
        this.btnDelete = btnDelete;
        // findViewById returns null when no tv_edit is under rootView, so tvEdit can be null while
        // the other fields are as given.
        this.tvEdit = rootView.findViewById(R.id.tv_edit);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
