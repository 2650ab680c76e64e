// Stand-in for the swipe-back library's ParallaxBackLayout (com.github.anzewei:parallaxbacklayout, served by no registry); no swipe drawing.
package com.github.anzewei.parallaxbacklayout.widget;

import android.app.Activity;
import android.widget.FrameLayout;

public class ParallaxBackLayout extends FrameLayout {

    private final Activity mActivity;
    private boolean mEnable = true;

    public ParallaxBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Finishes the activity and returns true while swipe-back is enabled; returns false and does
     * nothing when it is disabled.
     */
    public boolean scrollToFinishActivity(int edgeFlag) {
        if (!mEnable) {
            return false;
        }
        mActivity.finish();
        return true;
    }
}
