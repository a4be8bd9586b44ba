/*
 * Displays menu categories as rows with an icon and a name. Tapping a row starts
 * LessonListActivity with the tapped MenuCategory attached under the "CATE" extra. A null list is
 * allowed and yields no rows.
 */
package com.solnolia.english.practice.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.common.CustomTextView;
import com.solnolia.english.practice.test.model.entity.MenuCategory;
import com.solnolia.english.practice.test.view.activity.LessonListActivity;

import java.util.List;

public class CategoryMainAdapter extends RecyclerView.Adapter<CategoryMainAdapter.MainHolder> {
  private List<MenuCategory> menuCategories;
  private Context context;

  public CategoryMainAdapter(List<MenuCategory> menuCategories, Context context) {
    this.menuCategories = menuCategories;
    this.context = context;
  }

  @Override public int getItemCount() {
    // Returning 0 for a null list means onBindViewHolder is never called with a null list.
    if (menuCategories != null) return menuCategories.size();
    return 0;
  }

  @Override public void onBindViewHolder(MainHolder holder, int position) {
    final MenuCategory menuCategory = menuCategories.get(position);
    // getImage is used as a drawable resource id.
    holder.imgMenu.setImageResource(menuCategory.getImage());
    holder.tvMenuName.setText(menuCategory.getName());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The whole category object goes into the Intent, so MenuCategory must be a type putExtra
        // accepts, such as Serializable or Parcelable. The receiving activity reads it back under
        // the same "CATE" key.
        context.startActivity(
            new Intent(context, LessonListActivity.class).putExtra("CATE", menuCategory));
      }
    });
  }

  @Override public MainHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    View root =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_home, parent, false);
    return new MainHolder(root);
  }

  class MainHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_menu) ImageView imgMenu;

    @BindView(R.id.tv_menu_name) CustomTextView tvMenuName;

    public MainHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
