/*
 * Connects the views of a HistoryOrderFileterActivity layout to the activity's fields and sends
 * their clicks to the activity, then returns an object that undoes all of it. bind looks up each
 * view by id through the Finder, casts it into the matching target field, and gives each clickable
 * view a listener that calls target.onViewClicked. Each clickable view is also stored in an
 * InnerUnbinder. Calling unbind on that object removes those listeners and nulls every bound
 * field. unbind works once per bind and throws if called again.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class HistoryOrderFileterActivity$$ViewBinder<T extends HistoryOrderFileterActivity> implements ViewBinder<T>
{
  /**
   * Each view is required, so a layout missing any of these ids makes Butterknife throw during
   * binding; the quoted description string is what that error message names.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The description names both the field and the method because this view is both assigned and
    // used as a click source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The stored reference lets unbind remove the listener directly from the view, since the
    // target field is nulled at unbind time.
    unbinder.ivBackView = view;
    // All clickable views forward to the one onViewClicked method, so that method must tell them
    // apart by the id of the clicked view it receives. DebouncingOnClickListener drops rapid
    // repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The search text field is only assigned; it gets no listener, so the unbinder keeps no
    // reference to it.
    view = finder.findRequiredView(source, R.id.et_search_order_num, "field 'etSearchOrderNum'");
    target.etSearchOrderNum = finder.castView(view, R.id.et_search_order_num, "field 'etSearchOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    unbinder.tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    unbinder.tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    unbinder.tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The caller owns this unbinder and must keep it to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryOrderFileterActivity> implements Unbinder
  {
    /**
     * Non-null while bindings are live and null once unbind has run; unbind uses this to detect a
     * repeated call.
     */
    private T target;

    View ivBackView;

    View ivSearchView;

    View tvWeekView;

    View tvMonthView;

    View tvStartTimeView;

    View tvEndTimeView;

    View tvResetView;

    View tvConfirmView;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Reverses bind: it nulls each assigned field, including those without listeners, and clears
     * the listener on every stored clickable view so the views no longer hold references to the
     * activity.
     */
    protected void unbind(T target)
    {
      target.imageView = null;

      ivBackView.setOnClickListener(null);
      target.ivBack = null;

      target.tvTitle = null;
      target.etSearchOrderNum = null;

      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;

      tvWeekView.setOnClickListener(null);
      target.tvWeek = null;

      tvMonthView.setOnClickListener(null);
      target.tvMonth = null;

      tvStartTimeView.setOnClickListener(null);
      target.tvStartTime = null;

      tvEndTimeView.setOnClickListener(null);
      target.tvEndTime = null;

      tvResetView.setOnClickListener(null);
      target.tvReset = null;

      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
    }
  }
}
