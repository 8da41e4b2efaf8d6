/*
 * Declares message calls as RxJava Observables of Bean: paged system and interact messages,
 * question types, marking a message read and deleting messages.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.QuestionType;
import com.valberex.manhua.mvvm.model.bean.message.InteractMessage;
import com.valberex.manhua.mvvm.model.bean.message.MessageList;
import com.valberex.manhua.mvvm.model.bean.message.SystemMessage;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public interface MessageApi {

    /**
     * System and interact messages share the MessageList wrapper and differ only in its element
     * type.
     */
    Observable<Bean<MessageList<SystemMessage>>> getSystemMessages(int page, int size);

    Observable<Bean<MessageList<InteractMessage>>> getInteractMessages(int page, int size);

    /**
     * 获取问题类型列表
     */
    Observable<Bean<List<QuestionType>>> getQuestionTypes();

    /**
     * 标记已读
     */
    Observable<Bean<Object>> markRead(String messageId);

    /**
     * 清除消息
     */
    Observable<Bean<Object>> deleteMessages(Integer type, Integer mid);
}
