/*
 * Finds the back button, title, web view and progress bar by id in the given source and stores
 * them on the activity. Only the back button gets a click listener, which calls the activity's
 * no-argument onClick. The returned unbinder keeps that one view so it can remove the listener,
 * then clears all four fields. A second unbind throws.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class WhatSpeechActivity$$ViewBinder<T extends WhatSpeechActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onClick takes no view, since the back button is the only view wired to it.
        target.onClick();
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // The field webView is bound to the id web.
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web, "field 'webView'"), R.id.web, "field 'webView'");
    target.Progress = finder.castView(finder.findRequiredView(source, R.id.Progress, "field 'Progress'"), R.id.Progress, "field 'Progress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WhatSpeechActivity> implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as already cleared.
     */
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against clearing twice: the target is set to null once unbinding finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Uses the stored view because target.titleBack is cleared on the next line.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.webView = null;
      target.Progress = null;
    }
  }
}
