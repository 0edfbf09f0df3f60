package com.dorronor.shbstaff.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorronor.shbstaff.model.ActivityCollector;

/**
 * Every screen: it is tracked for logout, builds its views in initView and loads in initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    public abstract void initView();

    public void initData() {
    }
}
