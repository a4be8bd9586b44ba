/*
 * Finds the icon and the name view of a menu row by resource id and assigns them to the holder.
 * unbind nulls both fields, and it may be called only once per binding.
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

public class CategoryMainAdapter$MainHolder_ViewBinding implements Unbinder {
  private CategoryMainAdapter.MainHolder target;

  @UiThread
  public CategoryMainAdapter$MainHolder_ViewBinding(CategoryMainAdapter.MainHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if img_menu or tv_menu_name is absent from
    // the layout or has the wrong type.
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.tvMenuName =
        Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryMainAdapter.MainHolder target = this.target;
    // Calling unbind again throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenu = null;
    target.tvMenuName = null;
  }
}
