/*
 * Checks how PictureSelectorConfig's entry points gate the gallery and camera on storage
 * permission. With the permission held, each entry point must start a system intent for result
 * with its own request code. Without it, an explanation dialog comes first, and its allow button
 * leads to the system permission request. The test answers that request by feeding back the extras
 * a permission result carries. A granted answer must then open the picker; a denied one must show
 * a dialog offering the app's settings page.
 */
package com.brabevia.a.library;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.provider.Settings;

import com.brabevia.a.library.ui.act.YABaseConversionAct;
import com.brabevia.a.library.ui.pictureselection.PictureSelectorConfig;
import com.brabevia.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** PictureSelectorConfig: storage check, explanation dialog, system request, settings offer, picker. */
public class PictureSelectionTest extends AppTestCase {

    /**
     * Extra keys the system permission request and its result use for the permission names and the
     * grant results. allowAndAnswer reads the names from the request and echoes both back.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** A screen without the home screen's login prompt on top. */
    private static Activity screen() throws Exception {
        Activity home = launch();
        // A tool card opens a second screen, so the login dialog on the home screen does not
        // interfere with the dialogs checked here.
        home.findViewById(R.id.cv_btn1).performClick();
        Activity screen = next(home, YABaseConversionAct.class);
        // Drops the intents recorded so far, so the first assertStarted sees only what the picker
        // code starts.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    private static void assertStarted(Activity a, String action, int requestCode) {
        // If nothing was started this is null, and the next line fails with an exception rather
        // than an assertion message.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void withStorageEachEntryPointOpensPickerOrCameraWithItsCode() throws Exception {
        // Robolectric's PackageManager grants the app the permissions its manifest requests.
        Activity a = screen();
        // The entry points that take already chosen media are given an empty list.
        List<LocalMedia> none = new ArrayList<>();
        // The maximum of 9 and request code 101 are passed in; the intent must carry 101 back.
        PictureSelectorConfig.initMultiConfig(a, 9, 101);
        assertStarted(a, Intent.ACTION_GET_CONTENT, 101);
        // initSingleConfig takes no code and must use 188. openGallery and openCamera both use
        // 1880 and differ only in the action.
        PictureSelectorConfig.initSingleConfig(a);
        assertStarted(a, Intent.ACTION_GET_CONTENT, 188);
        PictureSelectorConfig.openGallery(a, none);
        assertStarted(a, Intent.ACTION_GET_CONTENT, 1880);
        PictureSelectorConfig.openCamera(a, none);
        assertStarted(a, MediaStore.ACTION_IMAGE_CAPTURE, 1880);
        PictureSelectorConfig.openGalleryImg(a, none, 102);
        assertStarted(a, Intent.ACTION_GET_CONTENT, 102);
        PictureSelectorConfig.initMultiConfigImg(a, 9, 103);
        assertStarted(a, Intent.ACTION_GET_CONTENT, 103);
    }

    /** Taps 允许 on the explanation dialog and answers the system request with the given result. */
    private static void allowAndAnswer(Activity a, int result) {
        // Starts the permission flow, which shows the explanation dialog because the permission is
        // missing.
        PictureSelectorConfig.initMultiConfig(a, 9, 101);
        dialog().findViewById(R.id.tv_rightBtn).performClick();
        // The system permission request appears as an intent started for result, and the answer is
        // routed back through it.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(NAMES);
        assertTrue(Arrays.asList(names).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Every requested permission gets the same result, and the results array has the same
        // length as the names array, as a real answer has.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        idle();
    }

    @Test
    public void withoutStorageExplainsAsksThenOpensPickerOrOffersSettings() throws Exception {
        Activity a = screen();
        // The package no longer holds storage access, so PackageManager.checkPermission denies it.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).requestedPermissions = new String[0];

        // Without the permission nothing starts; the explanation dialog is shown instead.
        PictureSelectorConfig.initMultiConfig(a, 9, 101);
        Dialog explain = dialog();
        assertTrue(texts(explain.getWindow().getDecorView()).contains("请允许访问相册"));
        // Declining closes the dialog and starts nothing.
        explain.findViewById(R.id.tv_leftBtn).performClick();
        assertNull(dialog());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // A granted answer continues with the same request code, 101.
        allowAndAnswer(a, PackageManager.PERMISSION_GRANTED);
        assertStarted(a, Intent.ACTION_GET_CONTENT, 101);

        // A denied answer starts no picker and shows the settings offer instead.
        allowAndAnswer(a, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        Dialog offer = dialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("前往设置》"));
        // Clears earlier starts so that the next started intent is the settings one.
        shadowOf(a).clearNextStartedActivities();
        offer.findViewById(R.id.tv_rightBtn).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI, e.g. package: followed by
        // the package name.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }
}
