/*
 * Binds the four text views of a result row holder to the views in its layout, and releases them
 * again on unbind. The constructor looks up each id in the source view and casts it to the custom
 * text view type. Unbind nulls the same fields and works once per binding object.
 */
package com.solnolia.english.practice.test.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;

public class ResultAdapter$ResultHolder_ViewBinding implements Unbinder {
  private ResultAdapter.ResultHolder target;

  @UiThread
  public ResultAdapter$ResultHolder_ViewBinding(ResultAdapter.ResultHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has another type.
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", CustomTextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", CustomTextView.class);
    target.tvResultRight = Utils.findRequiredViewAsType(source, R.id.tv_result_right, "field 'tvResultRight'", CustomTextView.class);
    target.tvUserChoose = Utils.findRequiredViewAsType(source, R.id.tv_user_choose, "field 'tvUserChoose'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultAdapter.ResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind trips the check above instead of
    // silently repeating.
    this.target = null;

    target.tvQuestionNumber = null;
    target.tvQuestion = null;
    target.tvResultRight = null;
    target.tvUserChoose = null;
  }
}
