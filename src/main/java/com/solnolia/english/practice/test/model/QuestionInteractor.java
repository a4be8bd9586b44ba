/*
 * Loads one lesson's questions from LocalDataSource for a QuestionListener, and writes a lesson's
 * rating back when a test is scored. Both calls run synchronously on the caller's thread, with a
 * new LocalDataSource each time.
 */
package com.solnolia.english.practice.test.model;

import android.content.Context;

import app.core.database.LocalDataSource;
import app.core.presenter.QuestionListener;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.model.entity.Question;

import java.util.List;

/**
 * updateRateLesson takes the question count as number and the right answers as ans; a full score
 * of 10 out of 10 stores "3.0".
 */
public class QuestionInteractor {
    private QuestionListener listener;
    private Context mContext;

    public QuestionInteractor(QuestionListener listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }
    /**
     * Loads questions for one lesson and reports them to the listener.
     */
    public void getListQuestion(int lessonId){
        List<Question> questions = new LocalDataSource(mContext).getQuestions(lessonId);
        // Only null is treated as failure. An empty list is passed to onSuccess.
        if (questions != null) {
            listener.onSuccess(questions);
        } else {
            listener.onError(mContext.getString(R.string.message_failure));
        }
    }
    // Stores the score scaled to a rating out of 3.
    public void updateRateLesson(int lessonId, float number, float ans){
        // Example: 8 right out of 10 stores "2.4". A zero number gives "NaN" or "Infinity" under
        // float division.
        new LocalDataSource(mContext).updateLessonRate(lessonId, String.valueOf((ans*3)/number));
    }
}
