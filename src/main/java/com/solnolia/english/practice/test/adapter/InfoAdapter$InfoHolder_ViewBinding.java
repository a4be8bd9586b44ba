/*
 * Binds the logo, title and subtitle views of an info row by resource id into the holder's fields,
 * and clears the three fields on unbind. Only one unbind per binding is allowed.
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

public class InfoAdapter$InfoHolder_ViewBinding implements Unbinder {
  private InfoAdapter.InfoHolder target;

  @UiThread
  public InfoAdapter$InfoHolder_ViewBinding(InfoAdapter.InfoHolder target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // Each lookup throws if tvTitle, tvSubTitle or img_logo is missing from the row layout or is
    // not the expected view type.
    target.tvTieuDe = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTieuDe'", CustomTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoAdapter.InfoHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tvTieuDe = null;
    target.tvSubTitle = null;
  }
}
