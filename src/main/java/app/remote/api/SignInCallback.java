/*
 * Listener for sign-in status and sign-in success, both Bean<SignIn>, the type
 * TaskApi.getSignInStatus and signIn emit.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.SignIn;
import com.melvitix.tools.bean.Bean;

public interface SignInCallback {
    void onSignInStatus(Bean<SignIn> bean);
    void onSignInSuccess(Bean<SignIn> bean);
    void onError(Throwable e);
}
