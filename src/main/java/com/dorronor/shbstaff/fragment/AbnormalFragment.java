package com.dorronor.shbstaff.fragment;

import android.widget.ListView;

import com.dorronor.shbstaff.R;

/**
 * The abnormal (status 5) history orders: the completed list's page with its own layout.
 */
public class AbnormalFragment extends OrderCompleteFragment {
    ListView completedList;

    public AbnormalFragment() {
        status = 5;
        layout = R.layout.fragment_abnormal;
    }

    @Override
    ListView list() {
        return completedList;
    }
}
