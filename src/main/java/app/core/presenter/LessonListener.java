/*
 * Callback for lesson loading: lessons on success, a message on failure.
 */
package app.core.presenter;

import com.solnolia.english.practice.test.model.entity.Lesson;

import java.util.List;

public interface LessonListener {
    void onSuccess(List<Lesson> lessons);
    void  onError(String message);
}
