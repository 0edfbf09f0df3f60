/*
 * Binds an OrderCompleteFragment to the views found in a source: the wait-receiving list, the
 * refresh layout, and the no-data and no-network views. The two placeholder views share one
 * handler, the fragment's onViewClicked, through debouncing click listeners, and the unbinder
 * keeps both views so it can remove those listeners. The refresh layout is looked up last, under
 * the refresh_layout id. The unbinder works only once: the first unbind nulls the fields and
 * detaches the listeners, and any later call throws IllegalStateException.
 */
package com.dorronor.shbstaff.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class OrderCompleteFragment$$ViewBinder<T extends OrderCompleteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    OrderCompleteFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.waitReceivingList = finder.castView(finder.<View>findRequiredView(source, R.id.wait_receiving_list, "field 'waitReceivingList'"), R.id.wait_receiving_list, "field 'waitReceivingList'");
    View view;
    // One found view supplies the field, the listener and the unbinder's reference, which lets
    // unbind detach the listener after the field is cleared.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    unbinder.noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet' and method 'onViewClicked'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    unbinder.noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The lookup is required. If this id is absent the call throws, and the fields assigned above
    // stay set on the fragment while no unbinder is returned.
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * A subclass can override this factory to hand back an InnerUnbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderCompleteFragment> implements Unbinder {
    private T target;

    View noDataView;

    View noNetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing target after unbinding makes a second call land here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.waitReceivingList = null;
      noDataView.setOnClickListener(null);
      target.noData = null;
      noNetView.setOnClickListener(null);
      target.noNet = null;
      target.refreshLayout = null;
    }
  }
}
