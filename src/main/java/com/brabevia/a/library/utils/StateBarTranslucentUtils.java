package com.brabevia.a.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.brabevia.a.library.R;

public class StateBarTranslucentUtils {

    /**
     * type 0: base screens, dark primary bar with light icons; 1 home, 2 tool screens and 3 login
     * screens have white title bars, so a white bar with dark icons (dark icons need API 23).
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, int type) {
        boolean light = type != 0;
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, light ? R.color.white : R.color.colorPrimaryDark));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }
}
