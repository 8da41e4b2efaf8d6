/*
 * Serves system and interaction message lists, question types, read marking and deletion by
 * forwarding to a message client proxy. Each result is the client's Observable unchanged, and
 * several methods map onto client calls with other names.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.QuestionType;
import com.valberex.manhua.mvvm.model.bean.message.InteractMessage;
import com.valberex.manhua.mvvm.model.bean.message.MessageList;
import com.valberex.manhua.mvvm.model.bean.message.SystemMessage;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class MessageApi2 extends BaseRepository implements app.remote.api.MessageApi {

    public final MessageApi client;

    {
        this.client = BaseApplication.getRetrofitClient().create(MessageApi.class);
    }

    @Override
    public Observable<Bean<MessageList<SystemMessage>>> getSystemMessages(int index, int count) {
        return client.getSystemMessages(index, count);
    }

    @Override
    public Observable<Bean<MessageList<InteractMessage>>> getInteractMessages(int index, int count) {
        return client.getInteractMessages(index, count);
    }

    @Override
    public Observable<Bean<List<QuestionType>>> getQuestionTypes() {
        return client.getAnswerQuestions();
    }

    @Override
    public Observable<Bean<Object>> markRead(String id) {
        return client.clearMessage(id);
    }

    @Override
    public Observable<Bean<Object>> deleteMessages(Integer type, Integer id) {
        // Backed by the client's submitFeedback, with id passed before type, the reverse of this
        // method's order.
        return client.submitFeedback(id, type);
    }
}
