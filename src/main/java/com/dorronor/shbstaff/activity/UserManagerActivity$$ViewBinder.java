/*
 * Binds a UserManagerActivity: it finds the header, profile text, status labels, setting rows,
 * progress view and group info view by id and stores each in the activity's field. It wires the
 * back arrow, the title layout, and the sex, identity, bank, password and intro rows to the
 * activity's single onClick(View), which must branch on the view id. The intro row is found only
 * to receive a listener and has no activity field. bind returns an InnerUnbinder that keeps all
 * seven clickable views, so its one permitted unbind can detach every listener and null the fields
 * bind set.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class UserManagerActivity$$ViewBinder<T extends UserManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws if the id is absent from source. The quoted text names the
    // field or method, so the error points at the binding that failed.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    target.userPhone = finder.castView(finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_title_layout, "field 'userTitleLayout' and method 'onClick'");
    target.userTitleLayout = finder.castView(view, R.id.user_title_layout, "field 'userTitleLayout'");
    unbinder.userTitleLayoutView = view;
    // Every listener here calls the same target.onClick, so the activity gets the clicked view and
    // decides by its id. The debouncing base class drops a repeat click that comes before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Status labels such as sex, identityStatus and bankStatus are stored without listeners, while
    // the setSex, setIdentity and setBank rows beside them are clickable.
    target.sex = finder.castView(finder.findRequiredView(source, R.id.sex, "field 'sex'"), R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.set_sex, "field 'setSex' and method 'onClick'");
    target.setSex = finder.castView(view, R.id.set_sex, "field 'setSex'");
    unbinder.setSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.identityStatus = finder.castView(finder.findRequiredView(source, R.id.identity_status, "field 'identityStatus'"), R.id.identity_status, "field 'identityStatus'");
    view = finder.findRequiredView(source, R.id.set_identity, "field 'setIdentity' and method 'onClick'");
    target.setIdentity = finder.castView(view, R.id.set_identity, "field 'setIdentity'");
    unbinder.setIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bankStatus = finder.castView(finder.findRequiredView(source, R.id.bank_status, "field 'bankStatus'"), R.id.bank_status, "field 'bankStatus'");
    view = finder.findRequiredView(source, R.id.set_bank, "field 'setBank' and method 'onClick'");
    target.setBank = finder.castView(view, R.id.set_bank, "field 'setBank'");
    unbinder.setBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.update_pwd, "field 'updatePwd' and method 'onClick'");
    target.updatePwd = finder.castView(view, R.id.update_pwd, "field 'updatePwd'");
    unbinder.updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field progress is filled from R.id.progress_wheel, so the id and the field name differ.
    // Changing that id in the layout means changing it here too.
    target.progress = finder.castView(finder.findRequiredView(source, R.id.progress_wheel, "field 'progress'"), R.id.progress_wheel, "field 'progress'");
    target.tvGroupInfo = finder.castView(finder.findRequiredView(source, R.id.tv_groupInfo, "field 'tvGroupInfo'"), R.id.tv_groupInfo, "field 'tvGroupInfo'");
    // This view is only a click target. No field is assigned and the description names only the
    // method, so the view reference lives solely in the unbinder.
    view = finder.findRequiredView(source, R.id.update_intro, "method 'onClick'");
    unbinder.updateIntroView = view;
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

  /**
   * Keeps one reference per clickable view, seven in all, because unbind must reach views like
   * updateIntroView that the activity holds no field for.
   */
  protected static class InnerUnbinder<T extends UserManagerActivity> implements Unbinder {
    private T target;
    View titleBackView;
    View userTitleLayoutView;
    View setSexView;
    View setIdentityView;
    View setBankView;
    View updatePwdView;
    View updateIntroView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Once the target is nulled, a second call throws instead of clearing again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears in the same order bind assigned. updateIntroView gets its listener removed but has no
     * activity field to null.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.head = null;
      target.userName = null;
      target.userPhone = null;
      userTitleLayoutView.setOnClickListener(null);
      target.userTitleLayout = null;
      target.sex = null;
      setSexView.setOnClickListener(null);
      target.setSex = null;
      target.identityStatus = null;
      setIdentityView.setOnClickListener(null);
      target.setIdentity = null;
      target.bankStatus = null;
      setBankView.setOnClickListener(null);
      target.setBank = null;
      updatePwdView.setOnClickListener(null);
      target.updatePwd = null;
      target.progress = null;
      target.tvGroupInfo = null;
      updateIntroView.setOnClickListener(null);
    }
  }
}
