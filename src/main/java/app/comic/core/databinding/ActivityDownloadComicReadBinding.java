/*
 * Inflates the offline reader's layout and looks up its views once, so callers get typed fields
 * instead of repeated findViewById calls.
 */
package app.comic.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.view.widget.ComicReadRecyclerView;

/** View binding of layout activity_download_comic_read: the offline reader's pages and its two bars. */
public final class ActivityDownloadComicReadBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComicReadRecyclerView recyclerView;
    public final View topBar;
    public final View ivBack;
    public final TextView tvTitle;
    public final TextView bottomBar;

    private ActivityDownloadComicReadBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The field names differ from the ids: recyclerView is R.id.rv and topBar is
        // R.id.bar_title. findViewById gives null for an id the layout lacks.
        recyclerView = rootView.findViewById(R.id.rv);
        topBar = rootView.findViewById(R.id.bar_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
    }

    public static ActivityDownloadComicReadBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the layout file are dropped, and whatever
        // adds the root supplies them. The cast requires a FrameLayout root.
        return new ActivityDownloadComicReadBinding((FrameLayout) inflater.inflate(R.layout.activity_download_comic_read, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
