/*
 * Keeps one BackendServer per JVM in a static field, starts it on first use, and points the
 * app.baseUrl property at it on every call to server(), so a test that redirected the property can
 * restore it. fresh() resets it between tests. login goes through the app's AccountApi and stores
 * the user in AppConfig. ok and refused block on an Rx call's first answer and check its code.
 */
package testing;

import static org.junit.Assert.assertEquals;

import app.api.impl.AccountApi;
import backend.BackendServer;
import base.app.common.config.AppConfig;
import com.melvitix.tools.bean.Bean;
import com.valberex.manhua.mvvm.model.bean.UserInfo;
import io.reactivex.Observable;

/** Starts the backend stand-in once per JVM on loopback and points the app's base URL at it. */
public final class Backend {
    /**
     * login(mobile) always uses PASSWORD.
     */
    public static final String READER = "13800000001", POOR = "13800000002", VIP = "13800000003", PASSWORD = "pass1234";
    private static BackendServer server;

    private Backend() {
    }

    /**
     * synchronized, so concurrent first calls start only one server.
     */
    public static synchronized BackendServer server() {
        if (server == null) server = BackendServer.start();
        System.setProperty("app.baseUrl", server.url());
        return server;
    }

    /** The server back at its seed, and nobody logged in. */
    public static BackendServer fresh() {
        BackendServer s = server();
        // answers still on their way from an earlier test land now, before the state is reset
        try {
            // An interrupt only cuts the wait short.
            Thread.sleep(200);
        } catch (InterruptedException ignored) {
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        s.reset();
        AppConfig.setUserInfo(null);
        return s;
    }

    /** Logs in through the app's own client (AccountApi -> login) and makes that the current user. */
    public static UserInfo login(String mobile, String password) {
        UserInfo user = ok(new AccountApi().login(mobile, password));
        AppConfig.setUserInfo(user);
        return user;
    }

    public static UserInfo login(String mobile) {
        return login(mobile, PASSWORD);
    }

    public static void logout() {
        AppConfig.setUserInfo(null);
    }

    /** The data of a successful answer; fails the test on any other code. */
    public static <T> T ok(Observable<Bean<T>> call) {
        // blockingFirst waits on the calling thread for the answer.
        Bean<T> bean = call.blockingFirst();
        // The answer's msg becomes the failure message.
        assertEquals(bean.getMsg(), 200, bean.getCode());
        return bean.getData();
    }

    /** The code of a refused answer (asserting that it was refused). */
    public static int refused(Observable<? extends Bean<?>> call) {
        Bean<?> bean = call.blockingFirst();
        // Any code but 200 counts as refused.
        if (bean.getCode() == 200) throw new AssertionError("expected a refusal, got 200");
        return bean.getCode();
    }
}
