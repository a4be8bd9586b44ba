/*
 * Callback for category loading: a list of Category on success, an error message otherwise.
 */
package app.core.presenter;

import com.solnolia.english.practice.test.model.entity.Category;

import java.util.List;

public interface CategoryListener {
    void onSuccess(List<Category> categories);
    void  onError(String message);
}
