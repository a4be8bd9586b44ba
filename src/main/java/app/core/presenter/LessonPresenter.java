/*
 * Loads the lessons of one category. loadLessons forwards the category id to a LessonInteractor,
 * which answers through this presenter's LessonListener methods; those hand the lessons to the
 * LessonView or the message to the ErrorView.
 */
package app.core.presenter;

import android.content.Context;

import app.core.view.ErrorView;
import app.core.view.LessonView;

import com.solnolia.english.practice.test.model.LessonInteractor;
import com.solnolia.english.practice.test.model.entity.Lesson;

import java.util.List;

public class LessonPresenter implements LessonListener{
    private LessonView lessonView;
    private ErrorView errorView;
    private LessonInteractor interactor;

    public LessonPresenter(LessonView view, ErrorView errorView, Context context) {
        this.lessonView = view;
        this.errorView = errorView;
        // Passing this as the listener routes the interactor's results back here.
        interactor = new LessonInteractor(this, context);
    }

    public void loadLessons(int cateID){
        interactor.getListLesson(cateID);
    }

    @Override
    public void onSuccess(List<Lesson> lessons) {
        lessonView.showLessons(lessons);
    }

    @Override
    public void onError(String message) {
        errorView.showError(message);
    }
}
