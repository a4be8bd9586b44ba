/*
 * Looks up each view by id in the source view with a type check and stores it in the matching
 * field of QuestionActivity. The four option rows share one debounced listener. The constructor
 * needs a source that already holds the inflated layout. unbind may run only once: it removes the
 * listeners and nulls every field, after which the activity's view fields read null.
 */
package com.solnolia.english.practice.test.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomButton;
import com.solnolia.english.practice.test.common.CustomTextView;

/**
 * Fills the activity's view fields and sends the four option rows' clicks to onViewClicked, until
 * unbind.
 */
public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; clearing it is what makes a second unbind fail.
   */
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks an id or the view has another type, naming the field.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", CustomTextView.class);
    // Each option has a row, which takes the clicks, and a separate text view.
    target.llOption1 = Utils.findRequiredViewAsType(source, R.id.ll_option_1, "field 'llOption1'", RelativeLayout.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option_1, "field 'tvOption1'", CustomTextView.class);
    target.llOption2 = Utils.findRequiredViewAsType(source, R.id.ll_option_2, "field 'llOption2'", RelativeLayout.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option_2, "field 'tvOption2'", CustomTextView.class);
    target.llOption3 = Utils.findRequiredViewAsType(source, R.id.ll_option_3, "field 'llOption3'", RelativeLayout.class);
    target.tvOption3 = Utils.findRequiredViewAsType(source, R.id.tv_option_3, "field 'tvOption3'", CustomTextView.class);
    target.llOption4 = Utils.findRequiredViewAsType(source, R.id.ll_option_4, "field 'llOption4'", RelativeLayout.class);
    target.tvOption4 = Utils.findRequiredViewAsType(source, R.id.tv_option_4, "field 'tvOption4'", CustomTextView.class);
    target.btnNextQuestion = Utils.findRequiredViewAsType(source, R.id.btn_next_question, "field 'btnNextQuestion'", CustomButton.class);
    target.tvResultRight = Utils.findRequiredViewAsType(source, R.id.tv_result_right, "field 'tvResultRight'", CustomTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // The ad banner must also exist in the layout, or binding throws.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tv_question_translate, "field 'tvQuestionTranslate'", CustomTextView.class);
    target.tvResultRightTranslate = Utils.findRequiredViewAsType(source, R.id.tv_result_right_translate, "field 'tvResultRightTranslate'", CustomTextView.class);
    target.btnSelectLang = Utils.findRequiredViewAsType(source, R.id.btn_select_lang, "field 'btnSelectLang'", FloatingActionButton.class);
    target.textAnimation = Utils.findRequiredViewAsType(source, R.id.tv_text_animation, "field 'textAnimation'", CustomTextView.class);

    // One debounced listener serves the four option rows, as @OnClick lists them.
    DebouncingOnClickListener onOption = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row view, passed on unchanged.
        target.onViewClicked(p0);
      }
    };
    target.llOption1.setOnClickListener(onOption);
    target.llOption2.setOnClickListener(onOption);
    target.llOption3.setOnClickListener(onOption);
    target.llOption4.setOnClickListener(onOption);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first, and the views below are released through
    // that local.
    QuestionActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed before the fields are nulled, while the row fields still point at
    // the views.
    target.llOption1.setOnClickListener(null);
    target.llOption2.setOnClickListener(null);
    target.llOption3.setOnClickListener(null);
    target.llOption4.setOnClickListener(null);
    target.tvQuestion = null;
    target.llOption1 = null;
    target.tvOption1 = null;
    target.llOption2 = null;
    target.tvOption2 = null;
    target.llOption3 = null;
    target.tvOption3 = null;
    target.llOption4 = null;
    target.tvOption4 = null;
    target.btnNextQuestion = null;
    target.tvResultRight = null;
    target.scrollView = null;
    target.adView = null;
    target.tvQuestionTranslate = null;
    target.tvResultRightTranslate = null;
    target.btnSelectLang = null;
    target.textAnimation = null;
  }
}
