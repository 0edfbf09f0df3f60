/*
 * Binds the views of a SetIdentityActivity, or a subclass, by resource id using ButterKnife. It
 * casts each found view into the activity's field of the same role. The back button, the add-card
 * view and the OK button also get a debounced listener that calls target.onClick with the clicked
 * view. The returned InnerUnbinder holds those three views plus the target. Calling its unbind
 * once removes the listeners and nulls every field; a second call throws.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class SetIdentityActivity$$ViewBinder<T extends SetIdentityActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so the clickable views can be stored on it as they
        // are found.
        SetIdentityActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // Debouncing collapses rapid repeat taps on this view into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // Plain text and display views need no listener, so only the target field is set for them.
        target.trueName = finder.castView(finder.findRequiredView(source, R.id.true_name, "field 'trueName'"), R.id.true_name, "field 'trueName'");
        target.userCard = finder.castView(finder.findRequiredView(source, R.id.user_card, "field 'userCard'"), R.id.user_card, "field 'userCard'");
        view = finder.findRequiredView(source, R.id.add_card, "field 'addCard' and method 'onClick'");
        target.addCard = finder.castView(view, R.id.add_card, "field 'addCard'");
        unbinder.addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
        target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
        unbinder.okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tip is bound after the OK button. Lookup order has no effect on the result, since each
        // view is found independently by its id.
        target.tip = finder.castView(finder.findRequiredView(source, R.id.tip, "field 'tip'"), R.id.tip, "field 'tip'");
        return unbinder;
    }

    protected SetIdentityActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new SetIdentityActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SetIdentityActivity>
            implements Unbinder {
        private T target;

        View titleBackView;

        /**
         * Held so unbind can detach the add-card click listener, which references the target
         * through its captured variable.
         */
        View addCardView;

        View okBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Bindings are cleared before target is dropped. An exception thrown in unbind(T)
            // therefore leaves target non-null.
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            // Listeners are set to null along with the fields, so the views no longer keep
            // callbacks that refer to the activity.
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.trueName = null;
            target.userCard = null;
            addCardView.setOnClickListener(null);
            target.addCard = null;
            okBtnView.setOnClickListener(null);
            target.okBtn = null;
            target.tip = null;
        }
    }
}
