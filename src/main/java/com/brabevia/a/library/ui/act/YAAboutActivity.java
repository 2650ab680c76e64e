/*
 * Shows a static about screen: initRootView supplies the layout, and every other lifecycle hook
 * and the click handler are left empty.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;

/**
 * Registers the activity with ARouter under this path, so it can be opened by route string.
 */
@Route(path = "/activity/About_Activity")
public class YAAboutActivity extends YABaseActivity {

    @Override
    protected int initRootView() {
        return R.layout.layout_ya_about;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
