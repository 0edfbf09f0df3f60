/*
 * Binds a HistoryOrderActivity's title, date label, tab layout and pager into fields and routes
 * clicks on the select icon, back button and date row to the activity's onClick. Every view is
 * required, so a missing id fails inside bind. The InnerUnbinder it returns keeps the three
 * clickable views so unbind can remove their listeners and null the fields, once.
 */
package com.dorronor.shbstaff.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.tabViewpager = finder.castView(finder.findRequiredView(source, R.id.tab_viewpager, "field 'tabViewpager'"), R.id.tab_viewpager, "field 'tabViewpager'");
    View view;
    // iv_select is both a field and a click target; title_back and ll_select_date below are click
    // targets only, so their views live just in the unbinder.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    unbinder.ivSelectView = view;
    // All three listeners forward to the same onClick, so the activity must branch on the clicked
    // view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_date, "method 'onClick'");
    unbinder.llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HistoryOrderActivity> implements Unbinder {
    private T target;

    View ivSelectView;

    View titleBackView;

    View llSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call: target is nulled right after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The tab layout and pager fields are only nulled; no adapter or tab listener is touched here.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvDate = null;
      target.tabLayout = null;
      target.tabViewpager = null;
      ivSelectView.setOnClickListener(null);
      target.ivSelect = null;
      titleBackView.setOnClickListener(null);
      llSelectDateView.setOnClickListener(null);
    }
  }
}
