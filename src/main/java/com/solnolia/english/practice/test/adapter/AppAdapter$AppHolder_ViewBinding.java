/*
 * Looks up the three child views of an app row by resource id and stores them in the holder's
 * fields, and unbind sets those fields back to null. The constructor must run before unbind, and
 * each binding object can be unbound only once.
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

public class AppAdapter$AppHolder_ViewBinding implements Unbinder {
  private AppAdapter.AppHolder target;

  @UiThread
  public AppAdapter$AppHolder_ViewBinding(AppAdapter.AppHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and the message names the field.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", CustomTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_desciption, "field 'tvDes'", CustomTextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppAdapter.AppHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvDes = null;
    target.imgAvatar = null;
  }
}
