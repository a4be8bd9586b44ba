/*
 * Lists lessons as rows with a name and a star rating, and passes each tap to an
 * ItemSelectListener as the row's current adapter position. The listener decides what a selection
 * does. A null list is treated as empty.
 */
package com.solnolia.english.practice.test.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ItemSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.entity.Lesson;

import java.util.List;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.MainHolder> {
  private List<Lesson> lessons;
  private ItemSelectListener listener;

  public LessonListAdapter(List<Lesson> lessons, ItemSelectListener listener) {
    this.lessons = lessons;
    this.listener = listener;
  }

  @Override public int getItemCount() {
    if (lessons != null) return lessons.size();
    return 0;
  }

  @Override public void onBindViewHolder(@NonNull MainHolder holder, final int position) {
    final Lesson lesson = lessons.get(position);
    holder.tvLessonName.setText(lesson.getName());
    // getRate is a String parsed on every bind. A null value throws NullPointerException and
    // non-numeric text throws NumberFormatException. For example, "3.5" gives three and a half
    // stars.
    holder.ratingBar.setRating(Float.parseFloat(lesson.getRate()));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position is read when the click happens, not taken from the bind, so it stays
        // correct after items move. During removal it can be RecyclerView.NO_POSITION (-1).
        listener.onItemSelected(holder.getAdapterPosition());
      }
    });
  }

  @NonNull @Override public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
    View root =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_list, parent, false);
    return new MainHolder(root);
  }

  class MainHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rating_bar) RatingBar ratingBar;
    @BindView(R.id.tv_lesson_name) CustomTextView tvLessonName;

    public MainHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
