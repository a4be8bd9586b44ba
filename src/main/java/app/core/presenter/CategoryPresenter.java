/*
 * Links a category view to its data. loadCategories asks a CategoryInteractor for the list, and
 * the interactor answers through this presenter's CategoryListener methods, which pass the list to
 * the CategoryView or the message to the ErrorView.
 */
package app.core.presenter;

import android.content.Context;

import app.core.view.CategoryView;
import app.core.view.ErrorView;

import com.solnolia.english.practice.test.model.CategoryInteractor;
import com.solnolia.english.practice.test.model.entity.Category;

import java.util.List;

public class CategoryPresenter implements CategoryListener {
    private CategoryView categoryView;
    private ErrorView errorView;
    private CategoryInteractor interactor;

    public CategoryPresenter(CategoryView view, ErrorView errorView, Context context) {
       this.categoryView = view;
       this.errorView = errorView;
        // The presenter passes itself as the listener, so interactor results come back to
        // onSuccess or onError here.
        interactor = new CategoryInteractor(this, context);
    }

    public void loadCategories(){
        interactor.getListCategory();
    }

    @Override
    public void onSuccess(List<Category> categories) {
        categoryView.showCategories(categories);
    }

    @Override
    public void onError(String message) {
        errorView.showError(message);
    }
}
