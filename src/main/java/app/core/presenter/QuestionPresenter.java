/*
 * Loads a lesson's questions and records a lesson's rate, both through a QuestionInteractor.
 * Results come back through this presenter's QuestionListener methods, which send the questions to
 * the QuestionView or the message to the ErrorView.
 */
package app.core.presenter;

import android.content.Context;

import app.core.view.ErrorView;
import app.core.view.QuestionView;

import com.solnolia.english.practice.test.model.QuestionInteractor;
import com.solnolia.english.practice.test.model.entity.Question;

import java.util.List;

public class QuestionPresenter implements QuestionListener{
    private QuestionView questionView;
    private ErrorView errorView;
    private QuestionInteractor interactor;

    public QuestionPresenter(QuestionView questionView, ErrorView errorView, Context context) {
        this.questionView = questionView;
        this.errorView = errorView;
        // The interactor gets this presenter as its listener, so its callbacks land in onSuccess
        // and onError below.
        interactor = new QuestionInteractor(this, context);
    }

    public void loadQuestions(int lessonId){
        interactor.getListQuestion(lessonId);
    }

    /**
     * The question count and the right answers go to the interactor unchanged; this presenter
     * does no validation or rounding.
     */
    public void updateRate (int lessonID, float number, float ans) {
        interactor.updateRateLesson(lessonID, number, ans);
    }

    @Override
    public void onSuccess(List<Question> questions) {
        questionView.showQuestions(questions);
    }

    @Override
    public void onError(String message) {
        errorView.showError(message);
    }
}
