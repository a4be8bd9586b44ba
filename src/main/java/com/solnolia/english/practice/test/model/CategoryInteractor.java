/*
 * Reads all categories from LocalDataSource and reports them to a CategoryListener, or reports a
 * failure message string when the read gives null. The call is synchronous, so the listener runs
 * before getListCategory returns.
 */
package com.solnolia.english.practice.test.model;

import android.content.Context;

import app.core.database.LocalDataSource;
import app.core.presenter.CategoryListener;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.model.entity.Category;

import java.util.List;

/**
 * Each call opens a new LocalDataSource with the stored context.
 */
public class CategoryInteractor {
    private CategoryListener listener;
    private Context mContext;

    public CategoryInteractor(CategoryListener listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }
    /**
     * Reports the categories to the listener on the calling thread.
     */
    public void getListCategory() {
        List<Category> categories = new LocalDataSource(mContext).getCategories();
        // Only a null result counts as failure. An empty list still goes to onSuccess.
        if (categories != null) {
            listener.onSuccess(categories);
        } else {
            listener.onError(mContext.getString(R.string.message_failure));
        }
    }
}
