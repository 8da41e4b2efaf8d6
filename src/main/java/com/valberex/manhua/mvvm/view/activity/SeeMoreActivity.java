/*
 * Shows a paged list of comics for the id and title passed in the intent extras. setListeners
 * fills the list at once from a copy cached in SharedPreferences, and init asks the view model for
 * page 1. onListResult uses page to decide whether a result replaces the rows and refreshes the
 * cache, which is page 1, or is inserted above the footer row. Pull-to-refresh resets to page 1,
 * and load-more increments page before requesting. Row clicks go to SeeMoreItemClickHandler.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.google.gson.Gson;
import com.melvitix.tools.bean.Bean;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import java.util.ArrayList;
import java.util.List;

import base.ActivityAwareViewModel;
import base.BaseBindingActivity;
import base.BaseItem;
import base.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;
import contract.SeeMoreDataSource;
import contract.SeeMoreView;

import databinding.ActivitySeeMoreBinding;

import kotlin.jvm.functions.Function0;
import holder.ComicViewHolder;
import item.FooterItem;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.LazyKt;
import listener.ActivityClickListener;

import base.tools.core.util.SpUtils;

import viewmodel.SeeMoreViewModel;

public final class SeeMoreActivity extends BaseBindingActivity<ActivitySeeMoreBinding> implements SeeMoreView {

    /**
     * Both come from the intent extras in init and stay null when the activity has no extras.
     */
    public String title;
    public String comicId;
    /**
     * Data shown most recently: the cached list, a page-1 result or the last page loaded.
     * refreshItems reads it.
     */
    public List<BannerInfo> comicList;
    /**
     * Page number sent with each request and checked in onListResult; it starts at 1.
     */
    public int page = 1;
    public final Lazy binding = lazyViewBinding(SeeMoreBindingInflater.INSTANCE);
    /**
     * Rows handed to the adapter: comic rows followed by one footer row, which has to stay last
     * because later pages are inserted just above it.
     */
    public final ArrayList<BaseItem> items = new ArrayList<>();
    /**
     * Built on the first getAdapter call with the activity from getActivity.
     */
    public final Lazy adapter = LazyKt.lazy(new AdapterInitializer());
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer());

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onError(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "e");
    }

    @Override
    public final void init() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.title = extras.getString("title");
            this.comicId = extras.getString("id");
            // TextView shows empty text when the title extra is missing and title is null.
            getBinding().tvTitle.setText(this.title);
        }
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvList.setAdapter(getAdapter());
        // Turns off item animations, so rows are not animated as they are replaced or inserted.
        getBinding().rvList.setItemAnimator(null);
        loadPage();
    }

    @Override
    public final void setListeners() {
        getBinding().ivBack.setOnClickListener(new ActivityClickListener(this, 7));
        // A tap on a comic row opens that comic through the shared handler.
        getAdapter().onItemClick = SeeMoreItemClickHandler.INSTANCE;
        SpringLayout springLayout = getBinding().springLayout;
        springLayout.setRefreshEnabled(true);
        springLayout.setLoadMoreEnabled(true);
        springLayout.setOnRefresh(new RefreshAction());
        springLayout.setOnLoadMore(new LoadMoreAction());
        SharedPreferences sharedPreferences = SpUtils.sharedPreferences;
        // SpUtils.sharedPreferences must be initialized before this screen sets its listeners;
        // otherwise this throws.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedProperty("sharedPreferences");
            throw null;
        }
        // Reads the cached JSON under the same key onListResult writes; a missing entry yields the
        // empty-string default.
        String string = sharedPreferences.getString(Intrinsics.stringPlus(SeeMoreActivity.class.getName(), "comicList"), "");
        List<BannerInfo> list = null;
        if (string != null) {
            try {
                // ComicListTypeToken supplies the generic list type. Any parse exception is
                // printed and leaves list null, which shows only the footer.
                list = (List) new Gson().fromJson(string, new ComicListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.comicList = list;
        // Shows the cached list right away, without waiting for a network result.
        refreshItems();
    }

    /**
     * Appends rather than replaces, so a caller that needs a fresh list clears items first, as
     * onListResult does for page 1. With three cached comics, items becomes three comic rows plus
     * the footer.
     */
    public final void refreshItems() {
        List<BannerInfo> comicList2 = this.comicList;
        if (comicList2 != null) {
            for (BannerInfo bannerInfo : comicList2) {
                this.items.add(new ComicViewHolder(bannerInfo));
            }
        }
        this.items.add(new FooterItem("到底还是被你发现了！"));
        getAdapter().setData(this.items);
    }

    public final void loadPage() {
        // Resets to the first page before requesting, so onListResult handles the result as a
        // replacement.
        this.page = 1;
        String str = this.comicId;
        // Without a comic id no request is made.
        if (str != null) {
            ((SeeMoreDataSource) this.viewModel.getValue()).loadComics(str, this.page);
        }
    }

    @Override
    public final void onListResult(Bean<List<BannerInfo>> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Codes other than 200 and null data are ignored, leaving the current rows in place.
        if (bean.getCode() == 200) {
            List<BannerInfo> data = bean.getData();
            if (data != null) {
                this.comicList = data;
                if (this.page == 1) {
                    // Page 1 rebuilds items from scratch, so refreshItems does not add the new
                    // rows after the old ones.
                    this.items.clear();
                    refreshItems();
                    String name = SeeMoreActivity.class.getName();
                    // The cache key is this screen's class name followed by "comicList", as
                    // setListeners reads it. Only page-1 results are stored.
                    SpUtils.put(Intrinsics.stringPlus(name, "comicList"), this.comicList);
                    return;
                }
                // Later pages become new rows only in the adapter. items and the cache keep just
                // the page-1 content.
                ArrayList arrayList = new ArrayList();
                for (BannerInfo bannerInfo : data) {
                    arrayList.add(new ComicViewHolder(bannerInfo));
                }
                // Inserts before the footer. With 10 comics plus the footer the count is 11, so
                // new rows start at position 10 and the footer moves to the end.
                getAdapter().insertItems(getAdapter().getItemCount() - 1, arrayList);
            }
        }
    }

    @Override
    public final ActivitySeeMoreBinding getBinding() {
        return (ActivitySeeMoreBinding) this.binding.getValue();
    }

    public final BaseAdapter getAdapter() {
        return (BaseAdapter) this.adapter.getValue();
    }

    // Creates the view model lazily and attaches it to this activity
    private final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            SeeMoreActivity activity = SeeMoreActivity.this;
            ViewModel model = new ViewModelProvider(activity).get(SeeMoreViewModel.class);
            ((ActivityAwareViewModel) model).attach(activity);
            return model;
        }
    }

    private final class AdapterInitializer extends Lambda implements Function0 {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BaseBindingActivity<ActivitySeeMoreBinding> activity = SeeMoreActivity.this.getActivity();
            return new ComicListAdapter(activity);
        }
    }

    private final class RefreshAction extends Lambda implements Function0 {
        RefreshAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Refresh always goes back to page 1.
            SeeMoreActivity.this.loadPage();
            return Unit.INSTANCE;
        }
    }

    private final class LoadMoreAction extends Lambda implements Function0 {
        LoadMoreAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            SeeMoreActivity activity = SeeMoreActivity.this;
            // Incremented before the request, so onListResult sees a page above 1 and appends the
            // result.
            activity.page++;
            String str = activity.comicId;
            if (str != null) {
                ((SeeMoreDataSource) activity.viewModel.getValue()).loadComics(str, activity.page);
            }
            return Unit.INSTANCE;
        }
    }
}
