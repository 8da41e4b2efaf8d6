/*
 * Listener for a QuestionType list in Bean, a Bean<Object> answer result and errors; the selection
 * arrives as a plain int position, not a Bean.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.QuestionType;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface QuestionCallback {
    void onQuestionTypes(Bean<List<QuestionType>> bean);
    void onQuestionSelected(int position);
    void onAnswerSubmitted(Bean<Object> bean);
    void onError(Throwable e);
}
