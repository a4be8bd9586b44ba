/*
 * Shows one row per Question with its number and four option circles, A to D. The row marks the
 * option the user chose, and after showAnswers it also marks the correct option and shows a tick
 * when the two match. onBindViewHolder resets all options, then applies the user's choice, then
 * the answer, so each later step overrides the earlier ones on the same option. Taps go to
 * OnItemClickListener with the current adapter position. A change to a Question shows only after
 * the adapter is notified and the row is rebound.
 */
package com.solnolia.english.practice.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.entity.Question;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {
  private List<Question> questions;
  private Context context;
  private OnItemClickListener listener;
  /**
   * Starts false and is set only by showAnswers. Nothing in this class sets it back to false.
   */
  private boolean showAnswer = false;

  public QuestionAdapter(List<Question> questions, Context context, OnItemClickListener listener) {
    this.questions = questions;
    this.context = context;
    this.listener = listener;
  }

  @Override public int getItemCount() {
    if (questions != null) return questions.size();
    return 0;
  }

  @Override public void onBindViewHolder(QuestionHolder holder, final int position) {
    Question question = questions.get(position);
    // Holders are recycled, so every option is first reset to black text on bg_circle_none.
    // Without this reset, a row would keep the highlight of the question it showed before.
    holder.tvOptionA.setTextColor(ContextCompat.getColor(context, R.color.black));
    holder.tvOptionB.setTextColor(ContextCompat.getColor(context, R.color.black));
    holder.tvOptionC.setTextColor(ContextCompat.getColor(context, R.color.black));
    holder.tvOptionD.setTextColor(ContextCompat.getColor(context, R.color.black));

    holder.tvOptionA.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_none));
    holder.tvOptionB.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_none));
    holder.tvOptionC.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_none));
    holder.tvOptionD.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_none));

    // The displayed number is 1-based, so position 0 shows "1".
    holder.tvNumber.setText(String.valueOf(position + 1));
    // Choices 1 to 4 stand for options A to D. Any other value, such as a question with no answer
    // yet, leaves all four options unselected.
    switch (question.getUserChoose()) {
      case 1:
        holder.tvOptionA.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle));
        holder.tvOptionA.setTextColor(ContextCompat.getColor(context, R.color.white));
        break;
      case 2:
        holder.tvOptionB.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle));
        holder.tvOptionB.setTextColor(ContextCompat.getColor(context, R.color.white));
        break;
      case 3:
        holder.tvOptionC.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle));
        holder.tvOptionC.setTextColor(ContextCompat.getColor(context, R.color.white));
        break;
      case 4:
        holder.tvOptionD.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle));
        holder.tvOptionD.setTextColor(ContextCompat.getColor(context, R.color.white));
        break;
    }

    // The tick is hidden first so that a recycled row never carries it over. It can reappear only
    // in answer mode.
    holder.imgCorrect.setVisibility(View.GONE);
    if (showAnswer) {
      // The correct option is painted after the user's choice, so it wins on the same option.
      // Example: choice 2 and answer 3 give B on bg_circle, C on bg_circle_correct and no tick.
      switch (question.getRightAns()) {
        case 1:
          holder.tvOptionA.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_correct));
          holder.tvOptionA.setTextColor(ContextCompat.getColor(context, R.color.white));
          break;
        case 2:
          holder.tvOptionB.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_correct));
          holder.tvOptionB.setTextColor(ContextCompat.getColor(context, R.color.white));
          break;
        case 3:
          holder.tvOptionC.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_correct));
          holder.tvOptionC.setTextColor(ContextCompat.getColor(context, R.color.white));
          break;
        case 4:
          holder.tvOptionD.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_correct));
          holder.tvOptionD.setTextColor(ContextCompat.getColor(context, R.color.white));
          break;
      }

      // Example: choice 3 and answer 3 paint C with bg_circle_correct and show the tick.
      if (question.getRightAns() == question.getUserChoose()) {
        holder.imgCorrect.setVisibility(View.VISIBLE);
      } else {
        holder.imgCorrect.setVisibility(View.GONE);
      }
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position is read at click time, so it is current even after items move. It can be
        // NO_POSITION while the row is being removed.
        listener.onItemClick(holder.getAdapterPosition());
      }
    });
  }

  @Override public QuestionHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_question_answer, parent, false);
    return new QuestionHolder(root);
  }

  class QuestionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_question_number) CustomTextView tvNumber;
    @BindView(R.id.tv_option_a) CustomTextView tvOptionA;
    @BindView(R.id.tv_option_b) CustomTextView tvOptionB;
    @BindView(R.id.tv_option_c) CustomTextView tvOptionC;
    @BindView(R.id.tv_option_d) CustomTextView tvOptionD;

    @BindView(R.id.img_correct) ImageView imgCorrect;

    public QuestionHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  // Highlights the right answers on every item from now on
  public void showAnswers() {
    // notifyDataSetChanged rebinds every row, so rows already on screen redraw in answer mode.
    showAnswer = true;
    notifyDataSetChanged();
  }

  /**
   * Receives the adapter position of the tapped row, taken when the tap happens.
   */
  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
