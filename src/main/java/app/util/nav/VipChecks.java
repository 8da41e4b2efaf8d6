/*
 * Sorts the current user's isvip value from AppConfig into VIP groups. A missing user counts as
 * not VIP in every check.
 */
package app.util.nav;

import base.app.common.config.AppConfig;

import com.valberex.manhua.mvvm.model.bean.UserInfo;

public final class VipChecks {
    public static final boolean isNotVipTier() {
        Integer num;
        AppConfig appGlobals = AppConfig.INSTANCE;
        UserInfo userInfo = AppConfig.getUserInfo();
        if (userInfo != null) {
            num = Integer.valueOf(userInfo.getIsvip());
        } else {
            num = null;
        }
        // True when there is no user or isvip is outside 2, 3, 4, 5, 7 and 10, which makes this
        // the exact negation of isAnyVip.
        return (num == null || num.intValue() != 2) && (num == null || num.intValue() != 3) && (num == null || num.intValue() != 4) && (num == null || num.intValue() != 5) && (num == null || num.intValue() != 7) && (num == null || num.intValue() != 10);
    }

    public static final boolean isUserChanged(UserInfo userInfo, UserInfo userInfo2) {
        // Null-safe inequality by UserInfo.equals: two nulls are unchanged, and a null on only one
        // side is a change.
        return userInfo != null ? !userInfo.equals(userInfo2) : userInfo2 != null;
    }

    public static final boolean isFullVip() {
        Integer num;
        AppConfig appGlobals = AppConfig.INSTANCE;
        UserInfo userInfo = AppConfig.getUserInfo();
        if (userInfo != null) {
            num = Integer.valueOf(userInfo.getIsvip());
        } else {
            num = null;
        }
        // Accepts codes 2, 3, 4, 5 and 10. Unlike isAnyVip, code 7 does not count here, so a user
        // with isvip 7 is any-VIP but not full VIP.
        return (num != null && num.intValue() == 2) || (num != null && num.intValue() == 3) || ((num != null && num.intValue() == 4) || ((num != null && num.intValue() == 5) || (num != null && num.intValue() == 10)));
    }

    public static final boolean isAnyVip() {
        Integer num;
        AppConfig appGlobals = AppConfig.INSTANCE;
        UserInfo userInfo = AppConfig.getUserInfo();
        if (userInfo != null) {
            num = Integer.valueOf(userInfo.getIsvip());
        } else {
            num = null;
        }
        return (num != null && num.intValue() == 2) || (num != null && num.intValue() == 3) || ((num != null && num.intValue() == 4) || ((num != null && num.intValue() == 5) || ((num != null && num.intValue() == 7) || (num != null && num.intValue() == 10))));
    }
}
