package com.dorronor.shbstaff.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

// SKELETON: fields and handlers its view binder uses
public class OrderCompleteFragment extends CustomerBaseFragment {
    ListView waitReceivingList;
    LinearLayout noData;
    LinearLayout noNet;
    TwinklingRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
    }

    public void onViewClicked(View v) {
    }
}
