/*
 * Tests each API client against a BackendServer, checking both the answers and the state the
 * server stores. Backend.ok is used where a call succeeds and yields its data, and refused where
 * it yields an error code. Backend.login and logout switch the user that later calls carry. Within
 * a test, each assertion depends on the gold, purchases, shelf and codes left by the calls before
 * it, so the order of calls matters.
 */
package app.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Backend.PASSWORD;
import static testing.Backend.POOR;
import static testing.Backend.READER;
import static testing.Backend.VIP;
import static testing.Backend.login;
import static testing.Backend.logout;
import static testing.Backend.ok;
import static testing.Backend.refused;

import backend.BackendServer;
import base.app.common.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.valberex.manhua.mvvm.model.bean.ChapterList;
import com.valberex.manhua.mvvm.model.bean.CheckoutCounter;
import com.valberex.manhua.mvvm.model.bean.Config;
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean;
import com.valberex.manhua.mvvm.model.bean.PayItem;
import com.valberex.manhua.mvvm.model.bean.Recommend;
import com.valberex.manhua.mvvm.model.bean.RecommendChild;
import com.valberex.manhua.mvvm.model.bean.Task;
import com.valberex.manhua.mvvm.model.bean.UserInfo;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each repository of app/api/impl, through the app's own Retrofit client, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets the server returned by Backend.fresh, and userState and feedback below
        // read from that server.
        server = testing.Backend.fresh();
    }

    /**
     * Some answers carry their payload as base64-encoded JSON text; this decodes the text as UTF-8
     * and parses it into type.
     */
    private static <T> T decode(String base64, Type type) {
        return new Gson().fromJson(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8), type);
    }

    private int gold(String mobile) {
        // Reads gold straight from the server's stored state, not through any API, so it shows
        // what a call really charged.
        return (Integer) server.userState(mobile).get("gold");
    }

    private static Object field(Object data, String key) {
        // Reads one key from an answer whose data is parsed as a plain map.
        return ((Map<?, ?>) data).get(key);
    }

    @Test
    public void aboutRepository() {
        Config config = ok(new AboutRepository().getConfig());
        assertEquals(1, config.getAdStatus());
        assertEquals(1, config.getAdDisplay().getAdChapterBottom());
        assertNotNull(config.getServiceWechat());
    }

    @Test
    public void comicRepository() {
        ComicRepository comics = new ComicRepository();
        Type chapterList = new TypeToken<List<ChapterList>>() {}.getType();
        assertEquals("星海旅人", ok(comics.getComicDetail("1")).getTitle());
        assertEquals(404, refused(comics.getComicDetail("99")));

        // The chapter list arrives as base64 JSON, so it is decoded before its fields are read;
        // the third chapter is 103, which is bought below.
        List<ChapterList> chapters = decode(ok(comics.getChapterList("1")), chapterList);
        assertEquals(4, chapters.size());
        assertEquals(1, chapters.get(2).getStatus());
        assertEquals(30, chapters.get(2).getPrice());
        // locked preview: a locked chapter gives no more than 3 pages to someone who has not bought it
        ChapterDetails preview = decode(ok(comics.getChapterDetail("1", "103", 0)), ChapterDetails.class);
        assertEquals(1, preview.getStatus());
        assertEquals(3, preview.contentList().size());
        assertEquals(4, ((ChapterDetails) decode(ok(comics.getChapterDetail("1", "101", 0)), ChapterDetails.class)).contentList().size());
        // While signed out, both unlocking by ad and buying are refused with 401.
        assertEquals(401, refused(comics.unlockChapter("103", 1)));
        assertEquals(401, refused(comics.api.buyChapter("1", "103")));

        login(POOR);
        // POOR cannot afford the price of 30: the purchase gets 402 and POOR's gold stays at 10,
        // so a refusal charges nothing.
        assertEquals(402, refused(comics.api.buyChapter("1", "103")));
        assertEquals(10, gold(POOR));

        login(READER);
        // READER pays 30 and is left with 70; buying 103 again gives 400, and so does buying 101.
        ok(comics.api.buyChapter("1", "103"));
        assertEquals(70, gold(READER));
        assertEquals(400, refused(comics.api.buyChapter("1", "103")));
        assertEquals(400, refused(comics.api.buyChapter("1", "101")));
        // Once bought, chapter 103 gives all 5 pages instead of the 3-page preview.
        assertEquals(5, ((ChapterDetails) decode(ok(comics.getChapterDetail("1", "103", 0)), ChapterDetails.class)).contentList().size());
        assertEquals(1, ((List<ChapterList>) decode(ok(comics.getChapterList("1")), chapterList)).get(2).is_buy());
        // Unlocking 104 by ad answers 2 and costs no gold, so READER's gold is still 70
        // afterwards.
        assertEquals(2, (int) ok(comics.unlockChapter("104", 1)));
        assertEquals(6, ((ChapterDetails) decode(ok(comics.getChapterDetail("1", "104", 1)), ChapterDetails.class)).contentList().size());
        assertEquals(70, gold(READER));
        // The history keeps 103 for comic 1, even though 104 was fetched later with 1 as the third
        // argument.
        assertEquals("103", ((Map<?, ?>) server.userState(READER).get("history")).get("1"));
        // Downloads are refused with 403 for a reader without VIP, and allowed once VIP signs in.
        assertEquals(403, refused(comics.getDownloadInfo(1)));

        assertEquals("3", ok(comics.getComicBanners("1")).get(0).getBookId());
        assertEquals("1", ok(comics.getComicList()).get(0).getId());
        assertEquals("3", ok(comics.getComicChapters("侦探", 1, 10)).getList().get(0).getId());

        login(VIP);
        ok(comics.getDownloadInfo(1));
        // VIP gets 5 pages of chapter 302 of comic 3 without buying it.
        assertEquals(5, ((ChapterDetails) decode(ok(comics.getChapterDetail("3", "302", 0)), ChapterDetails.class)).contentList().size());
    }

    @Test
    public void commentRepository() {
        CommentRepository comments = new CommentRepository();
        assertEquals(401, refused(comments.postComment("1", "101", "好看")));
        login(READER);
        // The new comment's id comes back in the answer's data, read as a map.
        String id = (String) field(ok(comments.postComment("1", "101", "好看")), "id");
        ok(comments.setLike(id, true));
        // The last argument caps the page: 10 returns both comments, 1 returns one.
        assertEquals(2, ok(comments.getComments("1", 0, 1, 10)).size());
        assertEquals(1, ok(comments.getComments("1", 0, 1, 1)).size());
        login(POOR);
        String reply = (String) field(ok(comments.postReply(id, null, null, "同感")), "id");
        // POOR, who is not the author, replies to READER's comment and likes it; this is what
        // produces the interact messages READER finds below.
        ok(comments.setLike(id, true));
        ok(comments.api.starReply(reply, true));
        ok(comments.getCommentDetail(id));
        ok(comments.getReplies(id, null, 1, 10));
        // An unknown comment id is refused with 404 rather than answered empty.
        assertEquals(404, refused(comments.getCommentDetail("nope")));
        login(READER);
        // the reply and the like reached the comment's author as interact messages
        assertEquals(2, ok(new MessageApi2().getInteractMessages(1, 10)).getList().size());
    }

    @Test
    public void homeRepository() {
        HomeRepository home = new HomeRepository();
        assertEquals(Arrays.asList("2", "4"), ok(home.getFreeBooks(1, 10)).getList().stream().map(c -> c.getId()).collect(Collectors.toList()));
        assertEquals(2, ok(home.getRecommendList("11", 1, 10)).size());
        assertEquals(2, ok(home.getBannerList(1)).size());
        List<LeaderboardBean> rankings = ok(home.getLeaderboards());
        assertEquals(3, rankings.size());
        // A leaderboard's numeric type id, turned into a string, selects that ranking's books.
        List<BannerInfo> ranking = ok(home.getBannersByType(String.valueOf(rankings.get(0).getTypeId())));
        assertEquals("1", ranking.get(0).getBookId());
        for (int plat : new int[] {1, 2, 4}) {
            Recommend recommend = ok(home.getRecommends(plat));
            assertFalse(recommend.getBanner().isEmpty());
            assertFalse(recommend.getHotList().isEmpty());
            for (RecommendChild child : recommend.getRecommendList()) {
                assertNotNull(child.getStyleType());
                assertFalse(child.getList().isEmpty());
            }
        }
        // Only the platforms the app asks for exist; any other plat, such as 9, is refused with
        // 404.
        assertEquals(404, refused(home.getRecommends(9)));
        assertEquals(Arrays.asList("2", "4"), ok(home.getFilteredComics(2, 0, 0, 1, 1, 10)).getList().stream().map(c -> c.getId()).collect(Collectors.toList()));
        assertEquals(5, ok(home.getCategories()).size());
    }

    @Test
    public void popupRepository() {
        PopupRepository popups = new PopupRepository();
        ok(popups.getPopContent());
        ok(popups.getPopSwitch());
        assertEquals("3", ok(popups.getAds("17")).get(0).getBookId());
        // An id with no ads gives an empty list, not a refusal, and StatsViewModel passes that
        // list straight on.
        assertTrue(ok(popups.getAds("99")).isEmpty());
    }

    @Test
    public void shelfApi() {
        ShelfApi shelf = new ShelfApi();
        // The shelf belongs to a user, so a signed-out call is refused with 401.
        assertEquals(401, refused(shelf.getPages(1, 10)));
        login(READER);
        for (String id : new String[] {"1", "3", "2"}) ok(shelf.followComic(id));
        // Comics are followed in the order 1, 3, 2, and pages list the newest first: page 1 of
        // size 2 holds 2 and 3, and page 2 holds 1.
        assertEquals(Arrays.asList("2", "3"), ok(shelf.getPages(1, 2)).getList().stream().map(c -> c.getId()).collect(Collectors.toList()));
        assertEquals("1", ok(shelf.getPages(2, 2)).getList().get(0).getId());
        ok(shelf.unfollowComic("3"));
        // Unfollowing a comic that is no longer on the shelf gives 404.
        assertEquals(404, refused(shelf.unfollowComic("3")));
        // batchUnfollow answers "2" for "1,2", and the shelf is empty afterwards.
        assertEquals("2", ok(shelf.batchUnfollow("1,2")));
        assertTrue(((List<?>) server.userState(READER).get("shelf")).isEmpty());
    }

    @Test
    public void messageApi2() {
        MessageApi2 messages = new MessageApi2();
        // Messages need a signed-in user; signed out, the call is refused with 401.
        assertEquals(401, refused(messages.getSystemMessages(1, 10)));
        login(READER);
        assertEquals(1, ok(messages.getSystemMessages(1, 10)).getList().size());
        assertTrue(ok(messages.getInteractMessages(1, 10)).getList().isEmpty());
        assertEquals(2, ok(messages.getQuestionTypes()).size());
        assertEquals(404, refused(messages.markRead("nope")));
        // markRead(null) marks every message read, so the system list is empty afterwards; an
        // unknown id gives 404 instead.
        ok(messages.markRead(null));
        assertTrue(ok(messages.getSystemMessages(1, 10)).getList().isEmpty());
        // The deletion is recorded in the server's feedback list, with the second argument stored
        // as the id and the first as the type.
        ok(messages.deleteMessages(7, 2));
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("2", sent.get("id"));
        assertEquals("7", sent.get("type"));
    }

    @Test
    public void payApi() {
        PayApi pay = new PayApi();
        // Ordering needs a signed-in user; signed out, the call is refused with 401.
        assertEquals(401, refused(pay.createOrder(null, 2, "1")));
        login(READER);
        List<PayItem> items = ok(pay.getPayItems(2));
        assertEquals(2, items.size());
        for (PayItem item : items) assertNotNull(item.getStory_ext());
        assertEquals("1", ok(pay.getDefaultPayItem()).getId());
        ok(pay.getVipList());
        // The counters for plan 1 arrive as base64 JSON: there are five, and the last one carries
        // a mini-app id.
        List<CheckoutCounter> counters = decode(ok(pay.getPayUrl("1")), new TypeToken<List<CheckoutCounter>>() {}.getType());
        assertEquals(5, counters.size());
        assertEquals("1", counters.get(0).getId());
        assertNotNull(counters.get(4).getMiniAppId());

        // payType 1 answers a base64 order string that names an out_trade_no, while payType 2
        // answers base64 JSON with a prepayid.
        String alipay = new String(Base64.getDecoder().decode(ok(pay.createOrder("1", 1, "1"))), StandardCharsets.UTF_8);
        assertTrue(alipay, alipay.contains("out_trade_no"));
        Map<String, String> wechat = decode(ok(pay.createOrder("1", 2, "1")), new TypeToken<Map<String, String>>() {}.getType());
        assertNotNull(wechat.get("prepayid"));
        // Creating orders changes nothing yet: the order status stays 0 and isvip stays 0.
        assertEquals(0, ok(pay.getPayResult()).getOrderStatus());
        assertEquals(0, ok(new AccountApi().getCurrentUser()).getIsvip());

        // Only the server marking the order paid moves the order status to 1 and isvip to 2; the
        // client plays no part in it.
        assertTrue(server.markOrderPaid(server.latestOrderId(READER)));
        assertEquals(1, ok(pay.getPayResult()).getOrderStatus());
        assertEquals(2, ok(new AccountApi().getCurrentUser()).getIsvip());
        assertEquals(100, gold(READER));
    }

    @Test
    public void accountApi() {
        AccountApi account = new AccountApi();
        // With no user stored, the client's call is refused with 401; a wrong password gives 400.
        assertEquals(401, refused(account.getCurrentUser()));
        assertEquals(400, refused(account.login(READER, "wrong")));
        String fresh = "13900000009";
        ok(account.sendSmsCode(fresh, 1, "sign"));
        assertEquals(400, refused(account.loginBySms(fresh, "000000x")));
        // The SMS code is read from the server, so no message has to be sent; logging in with a
        // new number creates that user, whose state is read later.
        UserInfo user = ok(account.loginBySms(fresh, server.smsCode(fresh)));
        // Storing the user is what signs the following calls in.
        AppConfig.setUserInfo(user);
        assertEquals(user.getIdnumber(), ok(account.getCurrentUser()).getIdnumber());

        ok(account.updateProfile("新名字", 1, "签名"));
        UserInfo me = ok(account.getCurrentUser());
        assertEquals("新名字", me.getUsername());
        assertEquals(1, me.getSex());
        ok(account.getSafeInfo());
        ok(account.getBindingInfo());
        assertTrue(ok(account.getVipInfo()).getWeekVip());

        ok(account.bindThirdLogin("wx-1", null));
        // After binding, an SSO login with the same id finds the same user; unbinding clears the
        // server's weixin field.
        assertEquals(user.getIdnumber(), ok(account.loginSso("wx-1", null)).getIdnumber());
        ok(account.unbind("weixin"));
        assertNull(server.userState(fresh).get("weixin"));

        ok(account.setPassword("secret99"));
        ok(account.bindingMobileReplay());
        // editPassword is refused with a wrong code and accepted with the code the server holds
        // for the number.
        assertEquals(400, refused(account.editPassword("secret77", "bad")));
        ok(account.editPassword("secret77", server.smsCode(fresh)));
        String moved = "13900000010";
        ok(account.sendSmsCode(moved, 2, "sign"));
        // The number is moved using a code sent to the new number, after which the new number and
        // secret77 log in.
        ok(account.replayMobile(moved, server.smsCode(moved)));
        user = login(moved, "secret77");

        // Refreshing ends the old token, which now gets 401; once the renewed token is set on
        // user, calls succeed again, so the client reads the token from that same object.
        String renewed = ok(account.refreshToken(user.getAccess_token()));
        assertEquals(401, refused(account.getCurrentUser()));
        user.setAccess_token(renewed);
        ok(account.getCurrentUser());

        assertEquals(400, refused(account.loginFast("bogus")));
        // A one-key token issued for the number logs in the same user, while a made-up token gives
        // 400.
        assertEquals(user.getIdnumber(), ok(account.loginFast(server.oneKeyToken(moved))).getIdnumber());
        // A user without VIP cannot turn on privacy mode (403); VIP can, and the server stores the
        // password exactly as given.
        assertEquals(403, refused(account.setPrivacyMode(1, "1234")));
        ok(account.submitRefund("qq 123", "请退款"));
        assertEquals("refund", server.feedback().get(0).get("kind"));

        ok(account.sendSmsCode(moved, 3, "sign"));
        assertEquals(400, refused(account.forgetPassword(moved, "secret55", "bad")));
        // forgetPassword also needs a fresh code. After logoutAccount the server drops the user,
        // so even the newest password no longer logs in.
        ok(account.forgetPassword(moved, "secret55", server.smsCode(moved)));
        ok(account.logoutAccount("不再使用"));
        assertNull(server.userState(moved));
        assertEquals(400, refused(account.login(moved, "secret55")));

        login(VIP);
        assertEquals(1, (int) ok(account.setPrivacyMode(1, "1234")));
        assertEquals("1234", server.userState(VIP).get("privacyPassword"));
    }

    @Test
    public void userApi2() {
        // Tourist accounts are keyed by device: the same device gets the same user back and
        // another device gets a different one. A tourist cannot create an order and is refused
        // with 403.
        UserInfo tourist = ok(new UserApi2().getUserInfo("device-1"));
        assertEquals(1, tourist.isTourist());
        assertEquals(tourist.getIdnumber(), ok(new UserApi2().getUserInfo("device-1")).getIdnumber());
        assertNotEquals(tourist.getIdnumber(), ok(new UserApi2().getUserInfo("device-2")).getIdnumber());
        AppConfig.setUserInfo(tourist);
        assertEquals(403, refused(new PayApi().createOrder(null, 1, "1")));
    }

    @Test
    public void taskApi() {
        TaskApi tasks = new TaskApi();
        assertEquals(401, refused(tasks.finishTask("1")));
        login(READER);
        List<Task.Item> list = ok(tasks.getTaskList()).getNormal();
        assertEquals(3, list.size());
        assertEquals(0, list.get(0).getComplete_status());
        // Finishing task 1 moves its complete_status from 0 to 1.
        ok(tasks.finishTask("1"));
        assertEquals(1, ok(tasks.getTaskList()).getNormal().get(0).getComplete_status());
        // Gold is paid once: task 3 is refused outright, task 1 pays 100, and a second claim for
        // task 1 gives 400.
        assertEquals(400, refused(tasks.addGold("3", null)));
        assertEquals(100, (int) ok(tasks.addGold("1", "0")));
        assertEquals(400, refused(tasks.addGold("1", "0")));

        // The string "1" shows up as auto_buy 1 on the user; a value that is not a number gives
        // 400.
        ok(tasks.setAutoBuy("1"));
        assertEquals(1, ok(new AccountApi().getCurrentUser()).getAuto_buy());
        assertEquals(400, refused(tasks.setAutoBuy("yes")));
        ok(tasks.getSignInStatus());
        // Signing in works once; a second sign-in gives 400.
        ok(tasks.signIn("0"));
        assertEquals(400, refused(tasks.signIn("0")));
        ok(tasks.sendFeedback("翻页卡顿", "a@b.c"));
        assertEquals("翻页卡顿", server.feedback().get(0).get("content"));
        // After logout the token no longer works, and getCurrentUser gives 401.
        ok(tasks.logout());
        assertEquals(401, refused(new AccountApi().getCurrentUser()));
    }

    @Test
    public void voucherApi() {
        VoucherApi vouchers = new VoucherApi();
        // Voucher details need no login. Voucher 2 has type 3, which TaskViewModel would show with
        // couponType 0; an unknown id gives 404.
        assertEquals(3, ok(vouchers.getVoucherDetail(2)).getType());
        assertEquals(404, refused(vouchers.getVoucherDetail(9)));
        assertEquals(401, refused(vouchers.inquireVoucher(1)));
        login(READER);
        // A coupon is received once per user: a second inquiry gives 400, and the server then
        // lists coupon 1 for READER.
        ok(vouchers.inquireVoucher(1));
        assertEquals(400, refused(vouchers.inquireVoucher(1)));
        ok(vouchers.getVouchers());
        assertEquals(Arrays.asList(1), server.userState(READER).get("coupons"));
    }

    @Test
    public void jointMemberApi() {
        JointMemberApi joint = new JointMemberApi();
        UserInfo reader = login(READER);
        // Only VIP gets a joint membership; READER is refused with 403.
        assertEquals(403, refused(joint.getJointMember(reader.getIdnumber(), "1", READER)));
        UserInfo vip = login(VIP);
        ok(joint.getJointMember(vip.getIdnumber(), "1", VIP));
        Object code = ((Map<?, ?>) server.userState(VIP).get("jointCodes")).get("1");
        // Asking twice leaves the stored code for joint id 1 unchanged, so the code is issued once
        // and kept.
        ok(joint.getJointMember(vip.getIdnumber(), "1", VIP));
        assertEquals(code, ((Map<?, ?>) server.userState(VIP).get("jointCodes")).get("1"));
        logout();
        // After logout the same call is refused with 401.
        assertEquals(401, refused(joint.getJointMember(vip.getIdnumber(), "1", VIP)));
    }
}
