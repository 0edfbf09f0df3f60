/*
 * Binds every view the order-detail screen uses. bind looks up each view id in the source, casts
 * it into the matching field of the target activity, and attaches a debouncing click listener to
 * the five clickable views, all of which forward to target.onClick. Those five views are also kept
 * in an InnerUnbinder, which is returned so that unbind can later detach the listeners and clear
 * the target's fields. Binding must run after the layout is set, because every lookup is required
 * and fails when an id is missing. unbind may be called only once.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class TakeOutFoodOrderDetailActivity$$ViewBinder<T extends TakeOutFoodOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Assigns the fields in declaration order. The description string passed with each lookup only
   * appears in the error raised when that view is absent or has the wrong type, so a layout change
   * that drops or retypes an id fails here instead of leaving a null field.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.IvOrderType = finder.castView(finder.findRequiredView(source, R.id.iv_order_type, "field 'IvOrderType'"), R.id.iv_order_type, "field 'IvOrderType'");
    target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
    target.tvFright = finder.castView(finder.findRequiredView(source, R.id.tv_fright, "field 'tvFright'"), R.id.tv_fright, "field 'tvFright'");
    target.tvDistanceOne = finder.castView(finder.findRequiredView(source, R.id.tv_distance_one, "field 'tvDistanceOne'"), R.id.tv_distance_one, "field 'tvDistanceOne'");
    target.ivOrderTake = finder.castView(finder.findRequiredView(source, R.id.iv_order_take, "field 'ivOrderTake'"), R.id.iv_order_take, "field 'ivOrderTake'");
    target.tvDistanceTwo = finder.castView(finder.findRequiredView(source, R.id.tv_distance_two, "field 'tvDistanceTwo'"), R.id.tv_distance_two, "field 'tvDistanceTwo'");
    target.tvTakeName = finder.castView(finder.findRequiredView(source, R.id.tv_take_name, "field 'tvTakeName'"), R.id.tv_take_name, "field 'tvTakeName'");
    target.tvTakeAddress = finder.castView(finder.findRequiredView(source, R.id.tv_take_address, "field 'tvTakeAddress'"), R.id.tv_take_address, "field 'tvTakeAddress'");
    // Reused for the five clickable views, since each of them needs both a cast into its field and
    // a reference kept on the unbinder.
    View view;
    // The description names both the field and onClick, so a missing view reports both bindings at
    // once.
    view = finder.findRequiredView(source, R.id.iv_take_call, "field 'ivTakeCall' and method 'onClick'");
    target.ivTakeCall = finder.castView(view, R.id.iv_take_call, "field 'ivTakeCall'");
    // Held apart from the activity field so that unbind can remove the listener through the
    // unbinder's own reference.
    unbinder.takeCallView = view;
    // Rapid repeated clicks are dropped by DebouncingOnClickListener before they reach the
    // activity's single onClick, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSendName = finder.castView(finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'"), R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendAddress = finder.castView(finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'"), R.id.tv_send_address, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.iv_send_call, "field 'ivSendCall' and method 'onClick'");
    target.ivSendCall = finder.castView(view, R.id.iv_send_call, "field 'ivSendCall'");
    unbinder.sendCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_orderTime, "field 'tvOrderTime'"), R.id.tv_orderTime, "field 'tvOrderTime'");
    target.tvNote = finder.castView(finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
    target.goodsList = finder.castView(finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'"), R.id.goods_list, "field 'goodsList'");
    target.progressWheel = finder.castView(finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'"), R.id.progress_wheel, "field 'progressWheel'");
    target.tvOne = finder.castView(finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
    target.tvTwo = finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_order_status, "field 'llBottom'"), R.id.ll_order_status, "field 'llBottom'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.tv_vsContent, "field 'hintText'"), R.id.tv_vsContent, "field 'hintText'");
    target.tvDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
    target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.ivDaiShou = finder.castView(finder.findRequiredView(source, R.id.iv_daishou, "field 'ivDaiShou'"), R.id.iv_daishou, "field 'ivDaiShou'");
    target.clReminders = finder.castView(finder.findRequiredView(source, R.id.cl_reminders, "field 'clReminders'"), R.id.cl_reminders, "field 'clReminders'");
    target.tvReminderTime = finder.castView(finder.findRequiredView(source, R.id.tv_reminder_time, "field 'tvReminderTime'"), R.id.tv_reminder_time, "field 'tvReminderTime'");
    target.tvReminderCui = finder.castView(finder.findRequiredView(source, R.id.tv_reminder_cui, "field 'tvReminderCui'"), R.id.tv_reminder_cui, "field 'tvReminderCui'");
    target.tvStaffStatus = finder.castView(finder.findRequiredView(source, R.id.tv_staff_status, "field 'tvStaffStatus'"), R.id.tv_staff_status, "field 'tvStaffStatus'");
    view = finder.findRequiredView(source, R.id.rl_staff_status, "field 'rlStaffStatus' and method 'onClick'");
    target.rlStaffStatus = finder.castView(view, R.id.rl_staff_status, "field 'rlStaffStatus'");
    unbinder.staffStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDayNumRun = finder.castView(finder.findRequiredView(source, R.id.tv_day_num_run, "field 'tvDayNumRun'"), R.id.tv_day_num_run, "field 'tvDayNumRun'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    // title_back has no field on the activity, only the click binding, so the unbinder is the only
    // holder of its view.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for a subclass binder to return its own InnerUnbinder subclass, whose unbind(T) can then
   * clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends TakeOutFoodOrderDetailActivity> implements Unbinder {
    /**
     * Cleared by unbind, so a null target also marks that the bindings are gone.
     */
    private T target;

    View takeCallView;

    View sendCallView;

    View staffStatusView;

    View cancelView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of touching an activity whose fields were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: every field assigned there is set to null and the five listeners are
     * detached. Views are otherwise left as they are.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.IvOrderType = null;
      target.tvSendTime = null;
      target.tvFright = null;
      target.tvDistanceOne = null;
      target.ivOrderTake = null;
      target.tvDistanceTwo = null;
      target.tvTakeName = null;
      target.tvTakeAddress = null;
      // The listener is removed through the saved view first, and then the matching field is
      // cleared.
      takeCallView.setOnClickListener(null);
      target.ivTakeCall = null;
      target.tvSendName = null;
      target.tvSendAddress = null;
      sendCallView.setOnClickListener(null);
      target.ivSendCall = null;
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvNote = null;
      target.goodsList = null;
      target.progressWheel = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.llBottom = null;
      target.hintText = null;
      target.tvDayNum = null;
      target.tvShopName = null;
      target.ivDaiShou = null;
      target.clReminders = null;
      target.tvReminderTime = null;
      target.tvReminderCui = null;
      target.tvStaffStatus = null;
      staffStatusView.setOnClickListener(null);
      target.rlStaffStatus = null;
      target.tvDayNumRun = null;
      cancelView.setOnClickListener(null);
      target.tvCancle = null;
      target.tvDesc = null;
      // title_back only needs its listener removed, because no field was bound to it.
      titleBackView.setOnClickListener(null);
    }
  }
}
