/*
 * Wires a SetBankActivity, or a subclass of it, to its layout through ButterKnife. bind looks up
 * each view by resource id in source, casts it into the matching target field, and gives the back
 * button, the bank chooser and the OK button a debounced click listener that forwards to
 * target.onClick. It returns an InnerUnbinder that keeps those three clickable views so that a
 * later unbind can detach their listeners and null every bound field. bind must run before unbind,
 * and unbind may run only once per bind.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class SetBankActivity$$ViewBinder<T extends SetBankActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so each clickable view can be recorded on it right after lookup, ready for
        // unbind to clear that view's listener.
        SetBankActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView is the required-view lookup, so a view absent from the layout fails
        // here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // The listener captures target, which is why the parameter is final. It keeps the activity
        // reachable until unbind removes it. All three listeners call the same onClick, passing
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are cast and assigned in one step. No reference goes on the unbinder
        // because they have no listener to detach.
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.bank = finder.castView(finder.findRequiredView(source, R.id.bank, "field 'bank'"), R.id.bank, "field 'bank'");
        target.arrow = finder.castView(finder.findRequiredView(source, R.id.arrow, "field 'arrow'"), R.id.arrow, "field 'arrow'");
        view = finder.findRequiredView(source, R.id.choose_bank, "field 'chooseBank' and method 'onClick'");
        target.chooseBank = finder.castView(view, R.id.choose_bank, "field 'chooseBank'");
        unbinder.chooseBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.holder = finder.castView(finder.findRequiredView(source, R.id.holder, "field 'holder'"), R.id.holder, "field 'holder'");
        target.number = finder.castView(finder.findRequiredView(source, R.id.number, "field 'number'"), R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
        target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
        unbinder.okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own InnerUnbinder subclass whose
     * unbind(T) also clears extra bindings.
     */
    protected SetBankActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new SetBankActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SetBankActivity>
            implements Unbinder {
        /**
         * Set to null after the first unbind, so a non-null value means the bindings are still
         * live.
         */
        private T target;

        /**
         * Kept only so unbind can remove this view's click listener; bind fills it in.
         */
        View titleBackView;

        View chooseBankView;

        View okBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws here instead of clearing fields on a target that has already
            // been released.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.bank = null;
            target.arrow = null;
            chooseBankView.setOnClickListener(null);
            target.chooseBank = null;
            target.holder = null;
            target.number = null;
            okBtnView.setOnClickListener(null);
            target.okBtn = null;
        }
    }
}
