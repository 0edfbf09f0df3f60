/*
 * Wires a CallDialog to its layout: bind looks up four display views and two buttons in source,
 * stores them in the dialog's fields, and routes both buttons' clicks to the dialog's onClick.
 * bind returns an InnerUnbinder that keeps the two button views. Calling unbind on it clears the
 * listeners and the fields, and a second call throws.
 */
package com.dorronor.shbstaff.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class CallDialog$$ViewBinder<T extends CallDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field in that error. castView converts the view to the field's declared type.
    target.tipTitle = finder.castView(finder.findRequiredView(source, R.id.tip_title, "field 'tipTitle'"), R.id.tip_title, "field 'tipTitle'");
    target.llTipTitle = finder.castView(finder.findRequiredView(source, R.id.ll_tip_title, "field 'llTipTitle'"), R.id.ll_tip_title, "field 'llTipTitle'");
    target.tipMessage = finder.castView(finder.findRequiredView(source, R.id.tip_message, "field 'tipMessage'"), R.id.tip_message, "field 'tipMessage'");
    // tipTipMessage is bound to the ll_tip_message id, not to tip_message, which fills tipMessage
    // above.
    target.tipTipMessage = finder.castView(finder.findRequiredView(source, R.id.ll_tip_message, "field 'tipTipMessage'"), R.id.ll_tip_message, "field 'tipTipMessage'");
    View view;
    // The button view is also kept in the unbinder, because unbind clears the target field but
    // still needs the view to detach its listener.
    view = finder.findRequiredView(source, R.id.tip_negative, "field 'tipNegative' and method 'onClick'");
    target.tipNegative = finder.castView(view, R.id.tip_negative, "field 'tipNegative'");
    unbinder.tipNegativeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one and
    // passes the rest on. Both buttons call the same onClick, so onClick must tell them apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
    target.tipPositive = finder.castView(view, R.id.tip_positive, "field 'tipPositive'");
    unbinder.tipPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an InnerUnbinder subclass whose unbind(T)
   * clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CallDialog> implements Unbinder {
    private T target;

    View tipNegativeView;

    View tipPositiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind fails instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tipTitle = null;
      target.llTipTitle = null;
      target.tipMessage = null;
      target.tipTipMessage = null;
      // Removing the listener matters because the anonymous listener holds the target, and clicks
      // would otherwise still reach the dialog.
      tipNegativeView.setOnClickListener(null);
      target.tipNegative = null;
      tipPositiveView.setOnClickListener(null);
      target.tipPositive = null;
    }
  }
}
