/*
 * Butter Knife binder for PayDifferenceActivity. The constructor finds the order text, the list
 * and two buttons in the source view and assigns them to the activity's fields. Both buttons send
 * their clicks to the activity's single onViewClicked, and the debouncing listener drops rapid
 * repeat taps. unbind undoes all of this once: it nulls the fields and detaches the listeners, and
 * any later call throws.
 */
package com.tormevik.wash.pub.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormevik.wash.pub.R;

public class PayDifferenceActivity_ViewBinding implements Unbinder {
  private PayDifferenceActivity target;

  private View viewRepulseBtn;

  private View viewPayBtn;

  @UiThread
  public PayDifferenceActivity_ViewBinding(final PayDifferenceActivity target, View source) {
    this.target = target;

    View view;
    target.difOrderTxt = Utils.findRequiredViewAsType(source, R.id.dif_order_txt, "field 'difOrderTxt'", TextView.class);
    target.difRv = Utils.findRequiredViewAsType(source, R.id.dif_rv, "field 'difRv'", RecyclerView.class);
    // One lookup feeds both the field and the listener. The description names both, so if the id
    // is missing, the thrown error says which binding failed.
    view = Utils.findRequiredView(source, R.id.repulse_btn, "field 'repulseBtn' and method 'onViewClicked'");
    target.repulseBtn = Utils.castView(view, R.id.repulse_btn, "field 'repulseBtn'", Button.class);
    // The view is kept here because unbind must still detach the listener after the activity's own
    // field has been nulled.
    viewRepulseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, so the activity tells them apart by the clicked view
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDifferenceActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind fail at once instead of
    // dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.difOrderTxt = null;
    target.difRv = null;
    target.repulseBtn = null;
    target.payBtn = null;

    viewRepulseBtn.setOnClickListener(null);
    viewRepulseBtn = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
  }
}
