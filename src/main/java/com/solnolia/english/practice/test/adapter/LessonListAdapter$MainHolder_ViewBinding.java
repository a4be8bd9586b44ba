/*
 * Finds the rating bar and the lesson name view of a lesson row by resource id and stores them in
 * the holder. unbind nulls both fields, and a binding can be unbound only once.
 */
package com.solnolia.english.practice.test.adapter;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;

public class LessonListAdapter$MainHolder_ViewBinding implements Unbinder {
  private LessonListAdapter.MainHolder target;

  @UiThread
  public LessonListAdapter$MainHolder_ViewBinding(LessonListAdapter.MainHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if rating_bar or tv_lesson_name is missing
    // from the layout or has another view type.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvLessonName =
        Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListAdapter.MainHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvLessonName = null;
  }
}
