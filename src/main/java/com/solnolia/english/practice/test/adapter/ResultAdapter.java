/*
 * Fills a review list of answered questions, one row per question. Each row shows a one-based
 * question number, the question text parsed as HTML, the correct answer and the answer the user
 * picked. Rows are inflated from one layout, and their text views are bound through the generated
 * binding class when the holder is built. Each bind gives the row a green border and hides the
 * chosen-answer line when the choice equals the right answer, or a red border with that line shown
 * otherwise. The list and context are kept as passed and read on every bind.
 */
package com.solnolia.english.practice.test.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.entity.Question;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder>{
    private Context context;
    private List<Question> questions;
    /**
     * The list is stored as passed, not copied, and a null list gives an empty adapter through
     * getItemCount.
     */
    public ResultAdapter(List<Question> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }
    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while the parent still
        // supplies its layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_item_result, parent, false);
        return new ResultHolder(v);
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, int position) {
        Question question = questions.get(position);
        // Position 0 shows the question_current string followed by 1, so numbering is one-based.
        holder.tvQuestionNumber.setText(context.getString(R.string.question_current)+(position+1));
        // The flag-taking fromHtml overload exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvQuestion.setText(Html.fromHtml(question.getQues(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tvQuestion.setText(Html.fromHtml(question.getQues()));
        }
        // Right answers 1 to 4 select ans1 to ans4. Any other value matches no case and leaves
        // this view's text unchanged.
        switch (question.getRightAns()){
            case 1:
                holder.tvResultRight.setText(context.getString(R.string.result)+" "+question.getAns1());
                break;
            case 2:
                holder.tvResultRight.setText(context.getString(R.string.result)+" "+question.getAns2());
                break;
            case 3:
                holder.tvResultRight.setText(context.getString(R.string.result)+" "+question.getAns3());
                break;
            case 4:
                holder.tvResultRight.setText(context.getString(R.string.result)+" "+question.getAns4());
                break;
        }
        // A choice outside 1 to 4, such as 0, shows the label alone with no answer text after it.
        switch (question.getUserChoose()){
            case 1:
                holder.tvUserChoose.setText(context.getString(R.string.user_choose)+" "+question.getAns1());
                break;
            case 2:
                holder.tvUserChoose.setText(context.getString(R.string.user_choose)+" "+question.getAns2());
                break;
            case 3:
                holder.tvUserChoose.setText(context.getString(R.string.user_choose)+" "+question.getAns3());
                break;
            case 4:
                holder.tvUserChoose.setText(context.getString(R.string.user_choose)+" "+question.getAns4());
                break;
            default:
                holder.tvUserChoose.setText(context.getString(R.string.user_choose));
                break;
        }
        // Example: right answer 2 with choice 2 gives a green row with the choice line hidden,
        // while choice 3 gives a red row showing both answers. Both branches set the background
        // and the visibility because holders are reused between rows.
        if (question.getRightAns() == question.getUserChoose()){
            // setBackground exists only from API 16, so earlier devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_border_green));
            } else {
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_green));
            }
            holder.tvUserChoose.setVisibility(View.GONE);
        }else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_border_red));
            } else {
                holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_red));
            }
            holder.tvUserChoose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return questions != null ? questions.size() : 0;
    }
    /**
     * As a non-static inner class, each holder keeps a reference to its adapter instance.
     */
    class ResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question_number)
        CustomTextView tvQuestionNumber;
        @BindView(R.id.tv_question)
        CustomTextView tvQuestion;
        @BindView(R.id.tv_result_right)
        CustomTextView tvResultRight;
        @BindView(R.id.tv_user_choose)
        CustomTextView tvUserChoose;
        public ResultHolder(View itemView) {
            super(itemView);
            // Binding here fills the four annotated fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
