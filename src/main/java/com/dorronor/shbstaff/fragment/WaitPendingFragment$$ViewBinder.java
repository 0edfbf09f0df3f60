/*
 * Binds WaitPendingFragment's view fields to views found by id in the given source, and sends
 * clicks on the two placeholder views to the fragment's onViewClicked. bind returns an
 * InnerUnbinder that keeps those click-bound views, so unbinding can detach their listeners before
 * nulling the fragment's fields; an unbinder can be used only once.
 */
package com.dorronor.shbstaff.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class WaitPendingFragment$$ViewBinder<T extends WaitPendingFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description when the id is absent, and castView
        // casts to the field's type, naming the field if the cast fails.
        target.waitReceivingList = finder.castView(finder.findRequiredView(source, R.id.wait_receiving_list, "field 'waitReceivingList'"), R.id.wait_receiving_list, "field 'waitReceivingList'");
        View view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        // The view is kept in the unbinder because target.noData is set to null on unbind, while
        // the click listener still has to be removed from the view itself.
        unbinder.noDataView = view;
        // The debouncing listener drops rapid repeated taps, so one tap triggers a single refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.no_net, "field 'noNet' and method 'onViewClicked'");
        target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
        unbinder.noNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WaitPendingFragment> implements Unbinder {
        private T target;
        View noDataView;
        View noNetView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of touching
            // fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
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
