/*
 * Fills YABaseActivity's hooks: initRootView sets the status bar and returns the layout, initViews
 * binds the three views, initData shows the intent's title and url extras, and initListener sends
 * iv_moreBtn clicks to onClick.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;

/**
 * Shows the page given by the "url" extra under the "title" extra.
 */
public class YAWebViewActivity extends YABaseActivity {
    private ImageView iv_moreBtn;
    private TextView tv_title;
    private WebView webView;

    @Override
    protected int initRootView() {
        // Type 2 gives a white status bar, with dark icons from API 23 on.
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 2);
        return R.layout.activity_ya_web_view;
    }

    @Override
    protected void initViews() {
        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        tv_title.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {
        iv_moreBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Here iv_moreBtn serves as the back arrow and leaves through the inherited
        // onBackPressedAct.
        if (v.getId() == R.id.iv_moreBtn) {
            onBackPressedAct(this);
        }
    }
}
