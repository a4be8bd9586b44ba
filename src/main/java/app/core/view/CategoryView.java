/*
 * Callback that the category screen implements to receive the loaded rows.
 */
package app.core.view;

import com.solnolia.english.practice.test.model.entity.Category;

import java.util.List;

/**
 * Shows the categories loaded by CategoryPresenter.
 */
public interface CategoryView {
    void showCategories(List<Category> categories);
}
