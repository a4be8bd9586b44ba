/*
 * Reads one category's lessons from LocalDataSource and passes them to a LessonListener, or passes
 * its failure string on a null result. Everything runs on the caller's thread before getListLesson
 * returns.
 */
package com.solnolia.english.practice.test.model;

import android.content.Context;

import app.core.database.LocalDataSource;
import app.core.presenter.LessonListener;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.model.entity.Lesson;

import java.util.List;

/**
 * A fresh LocalDataSource is built on every call from the stored context.
 */
public class LessonInteractor {
    private LessonListener listener;
    private Context mContext;

    public LessonInteractor(LessonListener listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }
    /**
     * Loads lessons for one category and reports them to the listener.
     */
    public void getListLesson(int categoryId){
        List<Lesson> lessons = new LocalDataSource(mContext).getLessons(categoryId);
        // A null result reports the failure message. An empty list is still a success.
        if (lessons != null) {
            listener.onSuccess(lessons);
        } else {
            listener.onError(mContext.getString(R.string.message_failure));
        }
    }
}
