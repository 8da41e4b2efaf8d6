/*
 * Shows a home recommend feed in a RecyclerView inside a pull-to-refresh SpringLayout: a banner
 * header, one row per recommend entry, then a footer. initData reads the banner and recommend
 * lists back from SharedPreferences JSON, installs the adapter, shows those cached rows and then
 * asks the view model for fresh data. onDataLoaded hands the new lists to SpUtils.put under the
 * same keys and rebuilds the rows. The banners and recommendList fields are the state that
 * refreshItems turns into the items list. Reloads also come from pull-to-refresh and from an event
 * bus message with code 135.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.valberex.manhua.mvvm.model.bean.RecommendChild;
import com.google.gson.Gson;
import com.melvitix.tools.bean.Bean;
import com.melvitix.tools.widget.banner.Banner;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import databinding.FragmentHomeRecommendBinding;
import databinding.ItemBannerBinding;

import item.BannerItem;
import item.BannerRunnable;
import item.FooterItem;
import item.RecommendItem;

import base.BaseAdapter;
import base.ActivityAwareViewModel;
import base.BaseFragment;
import base.BaseItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import contract.RecommendPresenter;
import contract.RecommendView;

import event.MessageEvent;

import base.tools.core.util.SpUtils;

import viewmodel.RecommendViewModel;

public final class HomeRecommendFragment extends BaseFragment<FragmentHomeRecommendBinding> implements RecommendView {

    /**
     * Inflated through RecommendBindingInflater on the first getBinding call.
     */
    public final Lazy binding = lazyBinding(RecommendBindingInflater.INSTANCE);

    /**
     * Created on first access and scoped to this fragment; the fragment is attached as the view
     * model's view before the view model is returned.
     */
    public final Lazy viewModel = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            HomeRecommendFragment homeRecommendFragment = HomeRecommendFragment.this;
            ViewModel viewModel = new ViewModelProvider(homeRecommendFragment).get(RecommendViewModel.class);
            ((ActivityAwareViewModel) viewModel).attachView(homeRecommendFragment);
            Intrinsics.checkNotNullExpressionValue(viewModel, "createViewModel");
            return (RecommendViewModel) viewModel;
        }
    });

    /**
     * Built once, from the banners list as it stands at first access; refreshItems later replaces
     * its data with the current banners.
     */
    public final Lazy bannerItemLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return new BannerItem(HomeRecommendFragment.this.getHostActivity(), HomeRecommendFragment.this.banners);
        }
    });

    /**
     * Rebuilt from scratch by each refreshItems call, with the banner item always first.
     */
    public final ArrayList items = new ArrayList();
    public List<BannerInfo> banners;
    public List<RecommendChild> recommendList;
    public RecommendAdapter adapter;

    /**
     * Measured height of the banner row, set by the item decoration; 0 until that first runs.
     */
    public int headerHeight;
    /**
     * Receives (headerHeight, pixels scrolled past the top of the banner row) while that row is
     * the first child; nothing is called while it is null.
     */
    public Function2<? super Integer, ? super Integer, Unit> scrollListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent<Object> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only code 135 triggers a reload; any other event code is ignored.
        if (event.code == 135) {
            requestData();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getBannerItem creates the item if needed, so this can run before the list is shown.
        BaseItem bannerItem = getBannerItem();
        Banner banner = ((ItemBannerBinding) bannerItem.getBinding()).banner;
        // The runnable goes onto the banner view's message queue instead of running inline, and it
        // gets the new hidden flag.
        banner.post(new BannerRunnable(hidden, banner, bannerItem, 1));
    }

    @Override
    public final void initData() {
        // Load the cached banner and recommend lists.
        String key = Intrinsics.stringPlus(HomeRecommendFragment.class.getName(), "banner");
        SharedPreferences sharedPreferences = SpUtils.sharedPreferences;
        Object obj = null;
        if (sharedPreferences != null) {
            // Parse errors are printed and leave obj null, so the field assigned below becomes
            // null.
            String string = sharedPreferences.getString(key, "");
            if (string != null) {
                try {
                    obj = new Gson().fromJson(string, new BannerListTypeToken().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null list here still works: refreshItems then shows only the banner row.
            this.banners = (List) obj;
            key = Intrinsics.stringPlus(HomeRecommendFragment.class.getName(), "recommend");
            SharedPreferences sharedPreferences2 = SpUtils.sharedPreferences;
            if (sharedPreferences2 != null) {
                // Reset so that a failed recommend parse cannot reuse the banner list parsed
                // above.
                obj = null;
                String string2 = sharedPreferences2.getString(key, "");
                if (string2 != null) {
                    try {
                        obj = new Gson().fromJson(string2, new RecommendChildListTypeToken().getType());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                this.recommendList = (List) obj;
                RecyclerView recyclerView = getBinding().rv;
                recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
                Context context = getHostContext();
                // Must be assigned before refreshItems, which hands the rows to this adapter.
                this.adapter = new RecommendAdapter(context);
                recyclerView = getBinding().rv;
                RecommendAdapter recommendAdapter = this.adapter;
                if (recommendAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                recyclerView.setAdapter(recommendAdapter);
                // Cached rows are shown at once; requestData then fetches fresh data, which
                // replaces them through onDataLoaded.
                refreshItems();
                requestData();
                return;
            }
            // Throws if SpUtils was never given its SharedPreferences, so SpUtils must be set up
            // before this fragment initializes.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    @Override
    public final void setListeners() {
        SpringLayout springLayout = getBinding().srl;
        springLayout.setRefreshEnabled(true);
        // Each pull-to-refresh repeats the same first-page request.
        springLayout.setOnRefresh(new Function0() {
            @Override
            public final Object invoke() {
                requestData();
                return Unit.INSTANCE;
            }
        });
        // Pull distances go out through PullDistanceCallback.
        springLayout.setOnPull(PullDistanceCallback.INSTANCE);
        getBinding().rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                View firstChild = recyclerView.getChildAt(0);
                // Reports only while adapter position 0, the banner, is the first child; a top of
                // -120 gives 120 px scrolled, and once the banner leaves the screen the listener
                // gets no further calls.
                if (firstChild != null && recyclerView.getChildAdapterPosition(firstChild) == 0) {
                    Function2 listener = scrollListener;
                    if (listener != null) {
                        listener.invoke(headerHeight, -firstChild.getTop());
                    }
                }
            }
        });
        getBinding().rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) return; // a view being removed has no item
                BaseAdapter recommendAdapter = adapter;
                if (recommendAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The banner header sits below the status bar and keeps its height for the scroll listener.
                if ((BaseItem) recommendAdapter.items.get(position) instanceof BannerItem) {
                    Context context = getHostContext();
                    // Status bar height comes from the system dimen resource, and is 0 when that
                    // identifier is not found.
                    int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    float statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
                    // Top padding is 77dp plus the status bar; at density 3 with a 72 px status
                    // bar that is 231 + 72 = 303 px. Density comes from Resources.getSystem(), not
                    // the host context.
                    view.setPadding(0,
                            (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 77.0F, Resources.getSystem().getDisplayMetrics()) + statusBarHeight),
                            0, 0);
                    // Leaves a 32dp gap under the banner (96 px at density 3).
                    outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F,
                            Resources.getSystem().getDisplayMetrics());
                    // Holds whatever height the view had when offsets were last computed, which
                    // can be 0 before its first layout.
                    headerHeight = view.getHeight();
                }
            }
        });
    }

    public final BannerItem getBannerItem() {
        return (BannerItem) bannerItemLazy.getValue();
    }


    public final void refreshItems() {
        // Items are cleared and rebuilt, never patched, so the order is always banner, entries,
        // footer.
        items.clear();
        getBannerItem().data = banners;
        items.add(getBannerItem());
        List list = this.recommendList;
        // With no recommend list, only the banner row is shown and no footer is added.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Number styleType = ((RecommendChild) next).getStyleType();
                // Entries without a style type are left out, because the row needs that value as
                // an int.
                if (styleType != null) {
                    items.add(new RecommendItem((RecommendChild) next, styleType.intValue()));
                }
            }
            // The footer follows the entries even when the list is empty.
            items.add(new FooterItem("我也是有底线的"));
        }
        RecyclerView recyclerView = getBinding().rv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so that setting new data does not cross-fade rows that
        // already exist.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (!items.isEmpty()) {
            RecommendAdapter recommendAdapter = this.adapter;
            if (recommendAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recommendAdapter.setData(items);
        }
    }

    /**
     * Always asks for page 1.
     */
    public final void requestData() {
        ((RecommendPresenter) viewModel.getValue()).loadRecommend(1);
    }

    @Override
    public final void onDataLoaded(Bean<Recommend> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Any code other than 200 leaves the cached lists and the rows on screen unchanged.
        if (bean.getCode() == 200) {
            Recommend recommend = (Recommend) bean.getData();
            // Null data clears both lists, so the rebuilt feed shows only the banner.
            recommendList = recommend == null ? null : recommend.getRecommendList();
            // These are the same keys initData reads, so the next start shows this data before the
            // request returns.
            SpUtils.put(Intrinsics.stringPlus(HomeRecommendFragment.class.getName(), "recommend"), this.recommendList);
            recommend = (Recommend) bean.getData();
            banners = recommend == null ? null : recommend.getBanner();
            SpUtils.put(Intrinsics.stringPlus(HomeRecommendFragment.class.getName(), "banner"), banners);
            refreshItems();
        }
    }

    @Override
    public final FragmentHomeRecommendBinding getBinding() {
        return (FragmentHomeRecommendBinding) binding.getValue();
    }

    /**
     * Clicks on this fragment are ignored.
     */
    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onError(Throwable th) {
        // Load errors are dropped; whatever rows were on screen stay.
        Intrinsics.checkNotNullParameter(th, "e");
    }

}
