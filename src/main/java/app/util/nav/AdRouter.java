/*
 * Routes a tap on an ad or banner to the matching screen through Navigator. routeAd first compares
 * the ad's login requirement with whether AppConfig holds a user, and opens the login flow instead
 * when they do not match. It then picks a screen by dumpType. handleAd and handleAdAt pass an
 * empty location or comic id, while handleBanner skips the login check and handles fewer types.
 * openVipPage and openWallet put the location as form and the comic id into the bundle.
 */
package app.util.nav;

import android.os.Bundle;

import app.base.mvvm.helper.Navigator;
import base.app.common.config.AppConfig;
import app.common.android.bundle.BundleFactory;

import com.valberex.manhua.mvvm.model.bean.AD;
import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.VoucherDetail;
import com.valberex.manhua.mvvm.view.activity.ComicDetailsActivity;
import com.valberex.manhua.mvvm.view.activity.ComicReadActivity;
import com.valberex.manhua.mvvm.view.activity.PrivacyActivity;
import com.valberex.manhua.mvvm.view.activity.VipActivity;
import com.valberex.manhua.mvvm.view.activity.WalletActivity;
import com.valberex.manhua.mvvm.view.activity.WebViewActivity;
import com.valberex.manhua.mvvm.view.utils.ShanYanUtil;

public final class AdRouter {
    public static final AdRouter INSTANCE = new AdRouter();

    public final void handleAd(AD ad) {
        handleAdAt(ad, "");
    }

    public final void handleAdAt(AD ad, String location) {
        routeAd(ad, location, "");
    }

    public final void routeAd(AD ad, String location, String comicId) {
        // Login type 1 needs a logged-in user, 2 a logged-out one, 3 accepts either; otherwise ask to log in
        if ((ad.getLoginType() != 1 || AppConfig.getUserInfo() == null) && ((ad.getLoginType() != 2 || AppConfig.getUserInfo() != null) && ad.getLoginType() != 3)) {
            // For example, an ad with loginType 2 opened by a logged-in user, or any loginType
            // outside 1 to 3, reaches this branch and shows login without routing.
            ShanYanUtil shanYanUtil = ShanYanUtil.INSTANCE;
            shanYanUtil.openLogin(Navigator.topActivity());
            return;
        }
        // 1 opens comic details and 2 the reader at a chapter. 3 opens a web page, 4 the wallet
        // and 5 the VIP page via openVipPage. 7 opens PrivacyActivity with form "1", and 8 opens
        // VipActivity directly with form set to location. Any other value, such as 6, opens
        // nothing.
        int dumpType = ad.getDumpType();
        if (dumpType != 1) {
            if (dumpType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("comicId", ad.getBookId());
                bundle.putString("chapterId", ad.getChapterId());
                Navigator.startWithBundle(ComicReadActivity.class, bundle);
            } else if (dumpType == 3) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", ad.getName());
                bundle2.putString("url", ad.getH5());
                Navigator.startWithBundle(WebViewActivity.class, bundle2);
            } else if (dumpType == 4) {
                INSTANCE.openWallet(location, comicId);
            } else if (dumpType == 5) {
                INSTANCE.openVipPage(location, comicId);
            } else if (dumpType == 7) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("form", "1");
                Navigator.startWithBundle(PrivacyActivity.class, bundle3);
            } else if (dumpType == 8) {
                Bundle bundle4 = new Bundle();
                bundle4.putString("form", location);
                Navigator.startWithBundle(VipActivity.class, bundle4);
            }
        } else {
            Bundle bundle5 = new Bundle();
            bundle5.putString("id", ad.getBookId());
            Navigator.startWithBundle(ComicDetailsActivity.class, bundle5);
        }
    }

    public final void handleBanner(BannerInfo bannerInfo) {
        // Banners use codes 1 to 5 like ads, but 4 opens the wallet with no bundle and 5 calls
        // openVipPage with a null form and comic id. Other values open nothing.
        int dumpType = bannerInfo.getDumpType();
        if (dumpType != 1) {
            if (dumpType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("comicId", bannerInfo.getBookId());
                bundle.putString("chapterId", bannerInfo.getChapterId());
                Navigator.startWithBundle(ComicReadActivity.class, bundle);
            } else if (dumpType == 3) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", bannerInfo.getTitle());
                bundle2.putString("url", bannerInfo.getH5Url());
                Navigator.startWithBundle(WebViewActivity.class, bundle2);
            } else if (dumpType == 4) {
                Navigator.start(WalletActivity.class);
            } else if (dumpType == 5) {
                INSTANCE.openVipPage(null, null);
            }
        } else {
            Bundle bundle3 = new Bundle();
            bundle3.putString("id", bannerInfo.getBookId());
            Navigator.startWithBundle(ComicDetailsActivity.class, bundle3);
        }
    }

    public final void openVipPage(String form, String comicId) {
        // BundleFactory.of takes keys each followed by its value, here form and comicId.
        Bundle bundle = BundleFactory.of("form", form, "comicId", comicId);
        VoucherDetail voucherDetail = AppConfig.voucherDetail;
        Integer latestType = null;
        // With voucher type 3, the first branch starts VipActivity and the second check keeps it
        // from starting again. Any other type, or no voucher, starts it only in the second branch.
        Integer type = voucherDetail != null ? Integer.valueOf(voucherDetail.getType()) : null;
        boolean isSpecialEvent = true;
        if (type != null && type.intValue() == 3) {
            Navigator.startWithBundle(VipActivity.class, bundle);
        }
        VoucherDetail voucherDetail2 = AppConfig.voucherDetail;
        if (voucherDetail2 != null) {
            latestType = Integer.valueOf(voucherDetail2.getType());
        }
        if (latestType == null || latestType.intValue() != 3) {
            isSpecialEvent = false;
        }
        if (!isSpecialEvent) {
            Navigator.startWithBundle(VipActivity.class, bundle);
        }
    }

    public final void openWallet(String form, String comicId) {
        Bundle bundle = BundleFactory.of("form", form, "comicId", comicId);
        Navigator.startWithBundle(WalletActivity.class, bundle);
    }
}
