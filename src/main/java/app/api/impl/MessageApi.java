/*
 * Declares the message and help endpoints: paged system and interaction messages, the question
 * list, clearing a message, and question feedback. Both message lists share the MessageList
 * wrapper, which is parameterized by the message type the server returns.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.QuestionType;
import com.valberex.manhua.mvvm.model.bean.message.InteractMessage;
import com.valberex.manhua.mvvm.model.bean.message.MessageList;
import com.valberex.manhua.mvvm.model.bean.message.SystemMessage;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * submitFeedback takes boxed Integer values, so passing null leaves that field out of the form
 * body. The int page and limit fields are always sent.
 */
public interface MessageApi {

    //系统消息
    @FormUrlEncoded
    @POST("message/system_list")
    Observable<Bean<MessageList<SystemMessage>>> getSystemMessages(@Field("page") int page,
                                                                   @Field("limit") int limit);

    //互动消息
    @FormUrlEncoded
    @POST("message/interact_list")
    Observable<Bean<MessageList<InteractMessage>>> getInteractMessages(@Field("page") int page,
                                                                       @Field("limit") int limit);

    //问题列表
    @POST("question/answer")
    Observable<Bean<List<QuestionType>>> getAnswerQuestions();

    //清空消息
    @FormUrlEncoded
    @POST("message/clear")
    Observable<Bean<Object>> clearMessage(@Field("messageId") String messageId);

    //问题反馈
    @FormUrlEncoded
    @POST("question/feedback")
    Observable<Bean<Object>> submitFeedback(@Field("id") Integer id, @Field("type") Integer type);
}
