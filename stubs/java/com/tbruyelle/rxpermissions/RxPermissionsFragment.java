// Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions, served by no registry).
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Calls requestPermissions so that the system result comes back here rather than to the activity,
 * then emits whether every permission was granted and completes.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private PublishSubject<Boolean> mSubject;

    Observable<Boolean> request(String[] permissions) {
        mSubject = PublishSubject.create();
        requestPermissions(permissions, REQUEST_CODE);
        return mSubject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A fragment re-created after the activity was destroyed has no pending request.
        if (requestCode != REQUEST_CODE || mSubject == null) {
            return;
        }
        // An interrupted request comes back with empty arrays and counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PublishSubject<Boolean> subject = mSubject;
        mSubject = null;
        subject.onNext(granted);
        subject.onCompleted();
    }
}
