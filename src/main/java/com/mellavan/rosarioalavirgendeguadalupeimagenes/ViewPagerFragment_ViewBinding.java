/*
 * Assigns a ViewPagerFragment's background image and FlingRecycleView fields from a layout's
 * views, and clears them again on unbind. A missing id makes construction fail, and unbind may run
 * only once per binding.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewPagerFragment_ViewBinding<T extends ViewPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ViewPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPagerBg = Utils.findRequiredViewAsType(source, R.id.pager_bg, "field 'mPagerBg'", ImageView.class);
    target.mPagerRecycleView = Utils.findRequiredViewAsType(source, R.id.pager_recycle_view, "field 'mPagerRecycleView'", FlingRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerBg = null;
    target.mPagerRecycleView = null;

    this.target = null;
  }
}
