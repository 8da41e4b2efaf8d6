/*
 * Shows the VIP home list: a section header, a banner and one row per recommendation. initView
 * first restores the banner and recommend lists from JSON cached in shared preferences, builds the
 * adapter and calls refreshItems, which rebuilds the shared items list from those two fields.
 * loadData then asks the lazily created view model to load. A code-200 result in onRecommendLoaded
 * replaces both fields, writes them back to the cache and rebuilds the list. Pull-to-refresh and
 * event code 135 also call loadData, while event code 124 re-reads the teenager flag that shows or
 * hides the included VIP view.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import ui.DimenUtils;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.valberex.manhua.mvvm.model.bean.RecommendChild;
import com.valberex.manhua.mvvm.view.utils.TeenagerStatusTypeToken;
import com.google.gson.Gson;
import com.melvitix.tools.bean.Bean;
import com.melvitix.tools.widget.banner.Banner;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import databinding.ItemBannerBinding;
import binding.FragmentHomeVipBinding;

import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

import item.BannerItem;
import item.BannerRunnable;
import item.FooterItem;
import item.RecommendItem;
import item.SectionHeaderItem;

import base.ActivityAwareViewModel;
import base.BaseFragment;
import base.BaseAdapter;
import base.BaseItem;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import vip.VipView;
import vip.VipViewModel;

import viewmodel.VipViewModelContract;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import base.tools.core.util.SpUtils;

public final class VipFragment extends BaseFragment<FragmentHomeVipBinding> implements VipView {
    /**
     * Null until initView; the code paths that read it throw UninitializedPropertyAccessException
     * if they run earlier.
     */
    public VipAdapter adapter;
    public List<BannerInfo> banner;
    /**
     * Null when the cache is missing or unparseable, or when a loaded result carried no data;
     * refreshItems then adds no recommendation rows and no footer.
     */
    public List<RecommendChild> recommend;
    public final Lazy bindingLazy = lazyBinding(VipBindingInflater.INSTANCE);
    public final Lazy viewModelLazy;
    public final Lazy bannerItemLazy;
    /**
     * A single list reused by every rebuild: refreshItems clears it first, then passes it to the
     * adapter.
     */
    public final ArrayList items;

    public VipFragment() {
        final class ViewModelCreator extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                VipFragment fragment = VipFragment.this;
                // Scoping the provider to this fragment makes repeated lookups return the same
                // model; attach hands the fragment to it before it is first used.
                ViewModel model = new ViewModelProvider(fragment).get(VipViewModelContract.class);
                ((ActivityAwareViewModel) model).attach(fragment);
                Intrinsics.checkExpressionValueIsNotNull(model, "createViewModel");
                return (VipViewModelContract) model;
            }

            public ViewModelCreator() {
                super(0);
            }
        }
        // Built on the first getValue, which happens in loadData.
        viewModelLazy = LazyKt.lazy(new ViewModelCreator());
        final class BannerItemCreator extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Takes whatever banner holds at first use; refreshItems reassigns the item's data
                // on every rebuild, so later lists still reach it.
                return new BannerItem(VipFragment.this.getHostActivity(), VipFragment.this.banner);
            }

            public BannerItemCreator() {
                super(0);
            }
        }
        bannerItemLazy = LazyKt.lazy(new BannerItemCreator());
        items = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent<Object> event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only two codes matter: 124 re-evaluates the teenager view and 135 reloads; any other
        // code is ignored.
        int code = event.code;
        if (code != 124) {
            if (code == 135) {
                loadData();
            }
        } else {
            updateTeenagerVisibility();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads the banner item's binding, so the item must already be bound to a view before the
        // fragment is hidden or shown.
        BaseItem bannerListItem = getBannerItem();
        Banner banner = ((ItemBannerBinding) bannerListItem.getBinding()).banner;
        // Posting defers the banner update to the banner's message queue instead of running it
        // inside this callback.
        banner.post(new BannerRunnable(hidden, banner, bannerListItem, 2));
    }

    @Override
    public final void initView() {
        // Let the content lay out behind the status bar
        getHostActivity().getWindow().getDecorView().setSystemUiVisibility(1280);
        // The key is the class name plus a suffix, e.g.
        // "com.valberex.manhua.mvvm.view.fragment.VipFragmentbanner". It must match the key written
        // in onRecommendLoaded.
        String bannerKey = Intrinsics.stringPlus(VipFragment.class.getName(), "banner");
        // SpUtils must be initialised before initView; otherwise this throws, and the following
        // throw is never reached.
        SharedPreferences preferences = SpUtils.sharedPreferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Any exception while parsing is printed and leaves the list null, so the screen falls
        // back to header and banner only.
        String bannerJson = preferences.getString(bannerKey, "");
        Object bannerList;
        if (bannerJson != null) {
            try {
                bannerList = new Gson().fromJson(bannerJson, new BannerListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
                bannerList = null;
            }
        } else {
            bannerList = null;
        }
        this.banner = (List) bannerList;
        // This key must match the one onRecommendLoaded writes, or the cached list is never found.
        String recommendKey = Intrinsics.stringPlus(VipFragment.class.getName(), "recommend");
        SharedPreferences recommendPreferences = SpUtils.sharedPreferences;
        if (recommendPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        String recommendJson = recommendPreferences.getString(recommendKey, "");
        Object recommendList;
        if (recommendJson != null) {
            try {
                recommendList = new Gson().fromJson(recommendJson, new RecommendListTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
                recommendList = null;
            }
        } else {
            recommendList = null;
        }
        this.recommend = (List) recommendList;
        getBinding().rv.setLayoutManager(new LinearLayoutManager(getHostContext()));
        Context context = getHostContext();
        // The adapter has to exist before refreshItems, which hands it the items.
        this.adapter = new VipAdapter(context);
        RecyclerView recyclerView = getBinding().rv;
        VipAdapter vipAdapter = this.adapter;
        if (vipAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(vipAdapter);
        // Removing the animator stops rows from animating when the whole list is replaced.
        getBinding().rv.setItemAnimator(null);
        updateTeenagerVisibility();
        // Cached content is shown first; loadData then requests fresh data, which replaces it if
        // onRecommendLoaded receives code 200.
        refreshItems();
        loadData();
    }

    @Override
    public final void initListeners() {
        SpringLayout springLayout = getBinding().refreshLayout;
        springLayout.setRefreshEnabled(true);
        final class RefreshAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                VipFragment fragment = VipFragment.this;
                fragment.loadData();
                return Unit.INSTANCE;
            }

            public RefreshAction() {
                super(0);
            }
        }
        // A pull on the spring layout reloads through the same path as initView and event 135.
        springLayout.setOnRefresh(new RefreshAction());
        getBinding().rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(rect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                super.getItemOffsets(rect, view, recyclerView, state);
                // Positions index the adapter's own items, which refreshItems fills in the same
                // order: header, banner, then rows.
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                if (childAdapterPosition == RecyclerView.NO_POSITION) return; // a view being removed has no item
                BaseAdapter itemAdapter = VipFragment.this.adapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                BaseItem listItem = (BaseItem) itemAdapter.items.get(childAdapterPosition);
                // With the usual order, position 0 (header) gets 32dp above and 16dp below,
                // position 1 (banner) gets 16dp below, and recommendation rows and the footer get
                // no extra offset.
                if (listItem instanceof SectionHeaderItem) {
                    rect.top = (int) DimenUtils.dp(32.0f);
                    rect.bottom = (int) DimenUtils.dp(16.0f);
                } else if (listItem instanceof BannerItem) {
                    rect.bottom = (int) DimenUtils.dp(16.0f);
                }
            }
        });
    }

    public final void loadData() {
        ((VipViewModel) this.viewModelLazy.getValue()).load(4);
    }

    /**
     * Rebuilds the list from banner and recommend. For example, three recommendations with one
     * null styleType give header, banner, two RecommendItems and the footer, five items in all; a
     * null recommend gives just the header and banner.
     */
    public final void refreshItems() {
        this.items.clear();
        // Sets the banner item's data on every rebuild, because it was created with the value
        // banner held at that time.
        getBannerItem().data = this.banner;
        this.items.add(new SectionHeaderItem());
        this.items.add(getBannerItem());
        List<RecommendChild> list = this.recommend;
        if (list != null) {
            for (RecommendChild recommendChild : list) {
                Number styleType = recommendChild.getStyleType();
                // A child without a style type cannot pick a row layout, so it is skipped rather
                // than shown.
                if (styleType == null) {
                    continue;
                }
                int intValue = styleType.intValue();
                this.items.add(new RecommendItem(recommendChild, intValue));
            }
            // The footer is added only when a recommendation list exists, even if every child in
            // it was skipped.
            this.items.add(new FooterItem("我也是有底线的"));
        }
        RecyclerView recyclerView = getBinding().rv;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.rv");
        // Only a SimpleItemAnimator has change animations to switch off; after initView sets no
        // animator, this branch is skipped.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (!this.items.isEmpty()) {
            VipAdapter vipAdapter = this.adapter;
            if (vipAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            vipAdapter.setData(this.items);
        }
    }

    /**
     * Reads the teenagerStatus flag as JSON and shows the included VIP view only when it parses to
     * true.
     */
    public final void updateTeenagerVisibility() {
        View view = getBinding().includeVip.rootView;
        SharedPreferences preferences = SpUtils.sharedPreferences;
        Object obj = null;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        String string = preferences.getString("teenagerStatus", "");
        if (string != null) {
            try {
                obj = new Gson().fromJson(string, new TeenagerStatusTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing key, a parse failure or a JSON null all leave this null, which is treated as
        // false, so the view is hidden.
        Boolean teenagerStatus = (Boolean) obj;
        // Shown only while teenager mode is on
        view.setVisibility(!(teenagerStatus == null ? false : teenagerStatus.booleanValue()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onRecommendLoaded(Bean<Recommend> bean) {
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        // Any other code keeps the current lists, cache and rows unchanged.
        if (bean.getCode() == 200) {
            Recommend data = bean.getData();
            // A response with no data clears both lists, and that cleared state is cached as well.
            this.recommend = data == null ? null : data.getRecommendList();
            SpUtils.put(Intrinsics.stringPlus(VipFragment.class.getName(), "recommend"), this.recommend);
            Recommend data2 = bean.getData();
            this.banner = data2 != null ? data2.getBanner() : null;
            // Both lists are written back under the same keys that initView reads on the next
            // start.
            SpUtils.put(Intrinsics.stringPlus(VipFragment.class.getName(), "banner"), this.banner);
            refreshItems();
        }
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final FragmentHomeVipBinding getBinding() {
        // The binding is created on first access through VipBindingInflater and reused afterwards.
        return (FragmentHomeVipBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onLoadError(Throwable th) {
        // Beyond the null check nothing happens, so a failed load leaves the rows currently shown.
        Intrinsics.checkParameterIsNotNull(th, "e");
    }

    public final BannerItem getBannerItem() {
        // Creates the banner item on first call and then returns that same instance, which is why
        // refreshItems and onHiddenChanged see one object.
        return (BannerItem) this.bannerItemLazy.getValue();
    }
}
