/*
 * Listener matching MessageApi's two paged queries, MessageList of SystemMessage and of
 * InteractMessage, plus a Bean<Object> action result and errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.message.InteractMessage;
import com.valberex.manhua.mvvm.model.bean.message.MessageList;
import com.valberex.manhua.mvvm.model.bean.message.SystemMessage;
import com.melvitix.tools.bean.Bean;

public interface MessageCallback {
    void onSystemMessages(Bean<MessageList<SystemMessage>> bean);
    void onInteractMessages(Bean<MessageList<InteractMessage>> bean);
    void onMessageAction(Bean<Object> bean);
    void onError(Throwable e);
}
