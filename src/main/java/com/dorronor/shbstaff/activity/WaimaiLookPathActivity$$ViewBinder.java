/*
 * Binds a WaimaiLookPathActivity: the view with id iv_back is stored in the activity's titleBack
 * field and, together with the iv_location and iv_go views, forwards clicks to the activity's
 * onClick(View). The tvShopName and tvAdder views are only stored. The InnerUnbinder from bind
 * keeps the three clickable views, so its single unbind can remove their listeners and null the
 * three fields.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class WaimaiLookPathActivity$$ViewBinder<T extends WaimaiLookPathActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id is iv_back but the field is titleBack, while the unbinder names its reference
    // ivBackView after the id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.iv_back, "field 'titleBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.tvAdder = finder.castView(finder.findRequiredView(source, R.id.tv_adder, "field 'tvAdder'"), R.id.tv_adder, "field 'tvAdder'");
    // iv_location and iv_go get listeners only. The activity has no fields for them, so the
    // unbinder's references are the only way to detach those listeners.
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    unbinder.ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_go, "method 'onClick'");
    unbinder.ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WaimaiLookPathActivity> implements Unbinder {
    private T target;
    View ivBackView;
    View ivLocationView;
    View ivGoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Order follows bind. The two listener-only views are detached last and leave no field to
     * null.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.titleBack = null;
      target.tvShopName = null;
      target.tvAdder = null;
      ivLocationView.setOnClickListener(null);
      ivGoView.setOnClickListener(null);
    }
  }
}
