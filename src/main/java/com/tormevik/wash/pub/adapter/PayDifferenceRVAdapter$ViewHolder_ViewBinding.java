/*
 * Connects the three TextViews of a PayDifferenceRVAdapter.ViewHolder to views in its inflated
 * row, and later clears them. The constructor finds each view by id in source and assigns it to
 * the holder, and unbind drops those references a single time.
 */
package com.tormevik.wash.pub.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormevik.wash.pub.R;

public class PayDifferenceRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayDifferenceRVAdapter.ViewHolder target;

  @UiThread
  public PayDifferenceRVAdapter$ViewHolder_ViewBinding(PayDifferenceRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.difNameTxt = Utils.findRequiredViewAsType(source, R.id.dif_name_txt, "field 'difNameTxt'", TextView.class);
    target.difMoneyTxt = Utils.findRequiredViewAsType(source, R.id.dif_money_txt, "field 'difMoneyTxt'", TextView.class);
    target.difCountTxt = Utils.findRequiredViewAsType(source, R.id.dif_count_txt, "field 'difCountTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDifferenceRVAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.difNameTxt = null;
    target.difMoneyTxt = null;
    target.difCountTxt = null;
  }
}
