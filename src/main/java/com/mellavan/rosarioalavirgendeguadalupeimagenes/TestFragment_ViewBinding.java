/*
 * Connects a TestFragment's view fields to views found in a layout, routes clicks on two buttons
 * to the fragment's onClick, and undoes both in unbind. The constructor runs on the UI thread with
 * the inflated root as source. Every lookup is required, so a missing id fails construction rather
 * than leaving a null field. Both click views are kept here because only one has a field on the
 * target, yet both listeners must be removed later.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  protected T target;

  private View mMainBtnRandomView;

  private View mMainBtnDataChangeView;

  @UiThread
  public TestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMainRecycle1 = Utils.findRequiredViewAsType(source, R.id.main_recycle1, "field 'mMainRecycle1'", RecyclerView.class);
    target.mMainTvRecycleInfo1 = Utils.findRequiredViewAsType(source, R.id.main_tv_recycle_info_1, "field 'mMainTvRecycleInfo1'", TextView.class);
    target.mMainRecycle2 = Utils.findRequiredViewAsType(source, R.id.main_recycle2, "field 'mMainRecycle2'", RecyclerView.class);
    target.mMainTvRecycleInfo2 = Utils.findRequiredViewAsType(source, R.id.main_tv_recycle_info_2, "field 'mMainTvRecycleInfo2'", TextView.class);
    target.mMainTvRecycleInfo3 = Utils.findRequiredViewAsType(source, R.id.main_tv_recycle_info_3, "field 'mMainTvRecycleInfo3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_btn_random, "field 'mMainBtnRandom' and method 'onClick'");
    target.mMainBtnRandom = Utils.castView(view, R.id.main_btn_random, "field 'mMainBtnRandom'", Button.class);
    mMainBtnRandomView = view;
    // The debouncing listener drops a click that arrives right after another, then forwards the
    // clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is wired only for clicks and no target field holds it, so the view is saved in
    // mMainBtnDataChangeView for unbind.
    view = Utils.findRequiredView(source, R.id.main_btn_data_change, "method 'onClick'");
    mMainBtnDataChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainRecycle1 = null;
    target.mMainTvRecycleInfo1 = null;
    target.mMainRecycle2 = null;
    target.mMainTvRecycleInfo2 = null;
    target.mMainTvRecycleInfo3 = null;
    target.mMainBtnRandom = null;

    mMainBtnRandomView.setOnClickListener(null);
    mMainBtnRandomView = null;
    mMainBtnDataChangeView.setOnClickListener(null);
    mMainBtnDataChangeView = null;

    this.target = null;
  }
}
