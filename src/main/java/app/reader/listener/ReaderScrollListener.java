/*
 * Keeps DownloadComicReadActivity's reading position in step with the list by reporting the first
 * visible item on every scroll callback.
 */
package app.reader.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.manhua.mvvm.view.activity.DownloadComicReadActivity;

public final class ReaderScrollListener extends RecyclerView.OnScrollListener {
    public ReaderScrollListener(DownloadComicReadActivity downloadComicReadActivity) {
        this.activity = downloadComicReadActivity;
    }
    public final DownloadComicReadActivity activity;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            super.onScrolled(recyclerView, dx, dy);
            // A null layout manager means nothing is reported. findFirstVisibleItemPosition can
            // return RecyclerView.NO_POSITION (-1) when no item is visible, and that value is
            // passed on unchanged with the flag true.
            LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
            if (linearLayoutManager != null) {
                DownloadComicReadActivity.updateReadPosition(this.activity, linearLayoutManager.findFirstVisibleItemPosition(), true);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
