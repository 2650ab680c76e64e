package com.brabevia.a.library;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;

/**
 * The app's start: launches it from its launcher entry, as the phone does, and prints what the
 * screen shows. Run with: mvn -q test -Dtest=Launcher
 */
public class Launcher extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
