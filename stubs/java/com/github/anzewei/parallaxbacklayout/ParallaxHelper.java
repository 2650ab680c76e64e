// Stand-in for the swipe-back library's ParallaxHelper (com.github.anzewei:parallaxbacklayout, served by no registry).
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered by the Application. Attaches a ParallaxBackLayout to every created activity whose
 * class carries @ParallaxBack, and forgets it when the activity is destroyed.
 */
public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static ParallaxHelper sInstance;

    private final Map<Activity, ParallaxBackLayout> mLayouts = new HashMap<>();

    public static ParallaxHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ParallaxHelper();
        }
        return sInstance;
    }

    /**
     * Returns the layout attached to the activity; when none is attached, a new one if create is
     * true, else null.
     */
    public static ParallaxBackLayout getParallaxBackLayout(Activity activity, boolean create) {
        Map<Activity, ParallaxBackLayout> layouts = getInstance().mLayouts;
        ParallaxBackLayout layout = layouts.get(activity);
        if (layout == null && create) {
            layout = new ParallaxBackLayout(activity);
            layouts.put(activity, layout);
        }
        return layout;
    }

    /**
     * Turns swipe-back off for the activity. The layout is attached in onActivityCreated, which
     * runs inside super.onCreate, so it exists when a subclass calls this later in onCreate.
     */
    public void disableParallaxBack(Activity activity) {
        ParallaxBackLayout layout = getParallaxBackLayout(activity, false);
        if (layout != null) {
            layout.setEnableGesture(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().isAnnotationPresent(ParallaxBack.class)) {
            getParallaxBackLayout(activity, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mLayouts.remove(activity);
    }
}
