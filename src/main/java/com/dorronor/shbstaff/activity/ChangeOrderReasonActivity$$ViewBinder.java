/*
 * Binds a ChangeOrderReasonActivity's views: six reason rows with their text and radio-button
 * views, a custom-reason text box, several labels, and the back and confirm buttons. bind resolves
 * every id against source, fails on any missing view, assigns the typed fields, and attaches
 * listeners that call back into the activity. The returned InnerUnbinder holds every view that
 * received a listener plus the text watcher. A single unbind call then detaches them and nulls the
 * fields; calling it twice throws.
 */
package com.dorronor.shbstaff.activity;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class ChangeOrderReasonActivity$$ViewBinder<T extends ChangeOrderReasonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each view that gets a listener can be stored as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field names do not match the ids: tvTitle binds title_name and tvSubtitle binds
    // title_right.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'tvTitle'"), R.id.title_name, "field 'tvTitle'");
    target.tvSubtitle = finder.castView(finder.findRequiredView(source, R.id.title_right, "field 'tvSubtitle'"), R.id.title_right, "field 'tvSubtitle'");
    View view;
    // The description names the field and both methods, so a missing rl_reason_1 reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.rl_reason_1, "field 'rlReason1', method 'onClick', and method 'onRbClick'");
    target.rlReason1 = finder.castView(view, R.id.rl_reason_1, "field 'rlReason1'");
    unbinder.rlReason1View = view;
    // Both callbacks run on one click, onClick first and then onRbClick with the same view, so
    // onRbClick sees any state onClick has just set; the same pair is attached to all six rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onRbClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_2, "field 'rlReason2', method 'onClick', and method 'onRbClick'");
    target.rlReason2 = finder.castView(view, R.id.rl_reason_2, "field 'rlReason2'");
    unbinder.rlReason2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onRbClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_3, "field 'rlReason3', method 'onClick', and method 'onRbClick'");
    target.rlReason3 = finder.castView(view, R.id.rl_reason_3, "field 'rlReason3'");
    unbinder.rlReason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onRbClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_4, "field 'rlReason4', method 'onClick', and method 'onRbClick'");
    target.rlReason4 = finder.castView(view, R.id.rl_reason_4, "field 'rlReason4'");
    unbinder.rlReason4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onRbClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_5, "field 'rlReason5', method 'onClick', and method 'onRbClick'");
    target.rlReason5 = finder.castView(view, R.id.rl_reason_5, "field 'rlReason5'");
    unbinder.rlReason5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onRbClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_6, "field 'rlReason6', method 'onClick', and method 'onRbClick'");
    target.rlReason6 = finder.castView(view, R.id.rl_reason_6, "field 'rlReason6'");
    unbinder.rlReason6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onRbClick(v);
      }
    });
    // The text and radio-button views of each row are plain fields with no listeners, so row
    // clicks reach the activity only through rl_reason_1 to rl_reason_6.
    target.tvReason1 = finder.castView(finder.findRequiredView(source, R.id.tv_reason_1, "field 'tvReason1'"), R.id.tv_reason_1, "field 'tvReason1'");
    target.tvReason2 = finder.castView(finder.findRequiredView(source, R.id.tv_reason_2, "field 'tvReason2'"), R.id.tv_reason_2, "field 'tvReason2'");
    target.tvReason3 = finder.castView(finder.findRequiredView(source, R.id.tv_reason_3, "field 'tvReason3'"), R.id.tv_reason_3, "field 'tvReason3'");
    target.tvReason4 = finder.castView(finder.findRequiredView(source, R.id.tv_reason_4, "field 'tvReason4'"), R.id.tv_reason_4, "field 'tvReason4'");
    target.tvReason5 = finder.castView(finder.findRequiredView(source, R.id.tv_reason_5, "field 'tvReason5'"), R.id.tv_reason_5, "field 'tvReason5'");
    target.tvReason6 = finder.castView(finder.findRequiredView(source, R.id.tv_reason_6, "field 'tvReason6'"), R.id.tv_reason_6, "field 'tvReason6'");
    target.rbReason1 = finder.castView(finder.findRequiredView(source, R.id.rb_reason_1, "field 'rbReason1'"), R.id.rb_reason_1, "field 'rbReason1'");
    target.rbReason2 = finder.castView(finder.findRequiredView(source, R.id.rb_reason_2, "field 'rbReason2'"), R.id.rb_reason_2, "field 'rbReason2'");
    target.rbReason3 = finder.castView(finder.findRequiredView(source, R.id.rb_reason_3, "field 'rbReason3'"), R.id.rb_reason_3, "field 'rbReason3'");
    target.rbReason4 = finder.castView(finder.findRequiredView(source, R.id.rb_reason_4, "field 'rbReason4'"), R.id.rb_reason_4, "field 'rbReason4'");
    target.rbReason5 = finder.castView(finder.findRequiredView(source, R.id.rb_reason_5, "field 'rbReason5'"), R.id.rb_reason_5, "field 'rbReason5'");
    target.rbReason6 = finder.castView(finder.findRequiredView(source, R.id.rb_reason_6, "field 'rbReason6'"), R.id.rb_reason_6, "field 'rbReason6'");
    target.clReason = finder.castView(finder.findRequiredView(source, R.id.cl_reason, "field 'clReason'"), R.id.cl_reason, "field 'clReason'");
    // The text box gets a TextWatcher instead of a click listener.
    view = finder.findRequiredView(source, R.id.et_custom_reason, "field 'etCustomReason' and method 'afterTextChanged'");
    target.etCustomReason = finder.castView(view, R.id.et_custom_reason, "field 'etCustomReason'");
    // The watcher is also kept on the unbinder, because removeTextChangedListener needs the exact
    // instance that was added; a new watcher passed there would remove nothing.
    unbinder.etCustomReasonView = view;
    ((TextView) view).addTextChangedListener(unbinder.etCustomReasonViewTextWatcher = new TextWatcher() {
      // beforeTextChanged and onTextChanged do nothing, so the activity is notified once per edit,
      // after the text has changed.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Passes the live Editable, so edits the activity makes to it here trigger this watcher
        // again.
        target.afterTextChanged(s);
      }
    });
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvTimes = finder.castView(finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'"), R.id.tv_times, "field 'tvTimes'");
    // title_back and bt_confirm have no fields in the activity; their views are kept only in the
    // unbinder so their listeners can be removed.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    unbinder.btConfirmView = view;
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

  /**
   * Tracks only the views that received listeners and the watcher; views that were only assigned
   * to fields need no entry here.
   */
  protected static class InnerUnbinder<T extends ChangeOrderReasonActivity> implements Unbinder {
    private T target;

    View rlReason1View;

    View rlReason2View;

    View rlReason3View;

    View rlReason4View;

    View rlReason5View;

    View rlReason6View;

    View etCustomReasonView;

    TextWatcher etCustomReasonViewTextWatcher;

    View titleBackView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a flag: null means this unbinder has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Separate from unbind() so an overriding unbinder can clear extra bindings, while the null
     * check and reset in unbind() always surround it.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvSubtitle = null;
      rlReason1View.setOnClickListener(null);
      target.rlReason1 = null;
      rlReason2View.setOnClickListener(null);
      target.rlReason2 = null;
      rlReason3View.setOnClickListener(null);
      target.rlReason3 = null;
      rlReason4View.setOnClickListener(null);
      target.rlReason4 = null;
      rlReason5View.setOnClickListener(null);
      target.rlReason5 = null;
      rlReason6View.setOnClickListener(null);
      target.rlReason6 = null;
      target.tvReason1 = null;
      target.tvReason2 = null;
      target.tvReason3 = null;
      target.tvReason4 = null;
      target.tvReason5 = null;
      target.tvReason6 = null;
      target.rbReason1 = null;
      target.rbReason2 = null;
      target.rbReason3 = null;
      target.rbReason4 = null;
      target.rbReason5 = null;
      target.rbReason6 = null;
      target.clReason = null;
      ((TextView) etCustomReasonView).removeTextChangedListener(etCustomReasonViewTextWatcher);
      // With the watcher removed just above, further edits to the text box no longer call the
      // activity.
      target.etCustomReason = null;
      target.tvCount = null;
      target.tvTimes = null;
      // These two views are reached only through the unbinder's references, as the activity never
      // held fields for them.
      titleBackView.setOnClickListener(null);
      btConfirmView.setOnClickListener(null);
    }
  }
}
