/*
 * Looks up the question number, the four option views and the correct-answer image of a question
 * row by resource id and assigns them to the holder's fields. unbind sets all six fields back to
 * null. The constructor fills the fields, and unbind may be called only once per binding.
 */
package com.solnolia.english.practice.test.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;

public class QuestionAdapter$QuestionHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.QuestionHolder target;

  @UiThread
  public QuestionAdapter$QuestionHolder_ViewBinding(QuestionAdapter.QuestionHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the row layout or the view
    // is not the expected type. All six ids must therefore be present in the layout.
    target.tvNumber =
        Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvNumber'", CustomTextView.class);
    target.tvOptionA = Utils.findRequiredViewAsType(source, R.id.tv_option_a, "field 'tvOptionA'", CustomTextView.class);
    target.tvOptionB = Utils.findRequiredViewAsType(source, R.id.tv_option_b, "field 'tvOptionB'", CustomTextView.class);
    target.tvOptionC = Utils.findRequiredViewAsType(source, R.id.tv_option_c, "field 'tvOptionC'", CustomTextView.class);
    target.tvOptionD = Utils.findRequiredViewAsType(source, R.id.tv_option_d, "field 'tvOptionD'", CustomTextView.class);
    target.imgCorrect = Utils.findRequiredViewAsType(source, R.id.img_correct, "field 'imgCorrect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.QuestionHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvOptionA = null;
    target.tvOptionB = null;
    target.tvOptionC = null;
    target.tvOptionD = null;
    target.imgCorrect = null;
  }
}
