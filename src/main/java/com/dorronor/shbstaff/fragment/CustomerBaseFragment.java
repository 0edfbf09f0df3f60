/*
 * Records whether the pager shows this page and calls lazyLoad each time it turns visible.
 * lazyLoad can run before the views exist, so subclasses must check their own state first.
 */
package com.dorronor.shbstaff.fragment;

import android.support.v4.app.Fragment;

/**
 * A ViewPager page that loads when it becomes visible.
 */
public abstract class CustomerBaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
