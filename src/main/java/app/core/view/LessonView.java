/*
 * Callback that the lesson list screen implements to receive one category's lessons.
 */
package app.core.view;

import com.solnolia.english.practice.test.model.entity.Lesson;

import java.util.List;

/**
 * Shows the lessons loaded by LessonPresenter.
 */
public interface LessonView {
    void showLessons(List<Lesson> lessons);
}
