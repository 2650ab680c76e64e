package com.brabevia.a.library.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

/**
 * The app's Application: PreferencesUtils reads its settings through getInstance(). It starts
 * ARouter and attaches the swipe-back layout to every screen through ParallaxHelper.
 */
public class YABaseApplication extends Application {

    private static YABaseApplication instance;

    public static YABaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
    }
}
