/*
 * Callback that a screen implements to receive one lesson's questions once they are loaded.
 */
package app.core.view;

import com.solnolia.english.practice.test.model.entity.Question;

import java.util.List;

/**
 * Shows the questions loaded by QuestionPresenter.
 */
public interface QuestionView {
    void showQuestions(List<Question> questions);
}
