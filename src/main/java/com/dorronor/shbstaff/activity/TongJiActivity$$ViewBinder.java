/*
 * Looks up the views of a TongJiActivity layout by resource id, casts them into the activity's
 * fields and sends clicks on the back, order count and income count views to the activity's one
 * onClick(View) method, which must tell them apart by id. bind returns an InnerUnbinder holding
 * just the three clickable views. Its unbind detaches their listeners and nulls each field bind
 * assigned, and may be called only once.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class TongJiActivity$$ViewBinder<T extends TongJiActivity> implements ViewBinder<T> {
  /**
   * source is what the Finder searches. A missing view or one of the wrong type makes the Finder
   * throw with the quoted field text, and any fields assigned before that point stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // title_name and content get fields only and no listener, so the unbinder keeps no reference
    // to them.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.order_count, "field 'orderCount' and method 'onClick'");
    target.orderCount = finder.castView(view, R.id.order_count, "field 'orderCount'");
    unbinder.orderCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.income_count, "field 'incomeCount' and method 'onClick'");
    target.incomeCount = finder.castView(view, R.id.income_count, "field 'incomeCount'");
    unbinder.incomeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TongJiActivity> implements Unbinder {
    private T target;
    View titleBackView;
    View orderCountView;
    View incomeCountView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      orderCountView.setOnClickListener(null);
      target.orderCount = null;
      incomeCountView.setOnClickListener(null);
      target.incomeCount = null;
      target.content = null;
    }
  }
}
