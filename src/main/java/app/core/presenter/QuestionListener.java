/*
 * Callback for question loading: questions on success, a message on failure.
 */
package app.core.presenter;

import com.solnolia.english.practice.test.model.entity.Question;

import java.util.List;

public interface QuestionListener {
    void onSuccess(List<Question> questions);
    void  onError(String message);
}
