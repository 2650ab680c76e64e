package com.brabevia.a.library.ui.pictureselection;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.brabevia.a.library.R;
import com.brabevia.a.library.data.ReturnCode;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.utils.AppUtils;
import com.brabevia.a.library.utils.PermissionPageUtils;
import com.brabevia.picture.lib.PictureSelector;
import com.brabevia.picture.lib.config.PictureMimeType;
import com.brabevia.picture.lib.entity.LocalMedia;

import java.util.List;

import rx.Observer;

/**
 * Static entry points that open the PictureSelector gallery or camera with preset options, one
 * method per screen. Every method except initSingleConfig follows the same steps in this order. It
 * checks storage access and opens the picker at once if access is granted. Otherwise it shows an
 * explanation dialog and asks the system only after the user taps the right-hand button. If the
 * system request is refused, it offers a second dialog that leads to the app's settings page.
 */
public class PictureSelectorConfig {

    /**
     * 多图
     * @param activity
     */
    public static void initMultiConfig(final Activity activity, final int maxTotal, final int requestCode) {
        // Only READ_EXTERNAL_STORAGE decides the branch. WRITE_EXTERNAL_STORAGE is asked for on
        // the request path only, so a device with read access already granted opens the picker
        // without being asked for write.
        int checkValue = activity.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, AppUtils.getPackageName(activity));
        // Only PERMISSION_GRANTED counts as granted. Any other value from checkPermission takes
        // the dialog path.
        boolean permission = checkValue == PackageManager.PERMISSION_GRANTED;

        // maxTotal and requestCode are final because the anonymous listeners below capture them for
        // use on the request path.
        if (permission) {
            // maxSelectNum takes maxTotal with no bounds check here. With maxTotal = 9 the user
            // can pick at most nine images; minSelectNum(0) lets the user confirm with none
            // picked.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                    .maxSelectNum(maxTotal)// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(2)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(50)// 裁剪压缩质量 int
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);
        } else {
            // The left button ends the flow with no system prompt and no picker. The calling
            // screen gets no result and must not wait for one.
            DialogUtils.getInstance().showToastDialog(activity, "请允许访问相册", "清晰可见的照片 = 更多观看次数和点赞次数。", "拒绝", "允许", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> checkData) {
                }

                // checkData is not used. The only effect of this button is to start the system
                // request.
                @Override
                public void OnRightBtnClick(List<String> checkData) {

                    // RxPermissions.request emits one Boolean for the whole set. It is true only
                    // when every listed permission is granted and false if any one is refused.
                    new RxPermissions(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                // Completion needs no action, because the outcome is handled in
                                // onNext.
                                @Override
                                public void onCompleted() {

                                }

                                // An error ends the flow here. No picker opens and no dialog is
                                // shown, so the caller receives no result for this call.
                                @Override
                                public void onError(Throwable e) {

                                }

                                // Called once per request with the combined outcome for all listed
                                // permissions.
                                @Override
                                public void onNext(Boolean isOk) {
                                    // After a grant the picker opens straight away, so the user
                                    // does not need to tap the entry point a second time.
                                    if (isOk) {
                                        PictureSelector.create(activity)
                                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                                                .maxSelectNum(maxTotal)// 最大图片选择数量
                                                .minSelectNum(0)// 最小选择数量
                                                .imageSpanCount(3)// 每行显示个数
                                                .selectionMode(2)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .previewVideo(false)// 是否可预览视频 true or false
                                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .enableCrop(false)// 是否裁剪 true or false
                                                .compress(true)// 是否压缩 true or false
                                                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .isGif(false)// 是否显示gif图片 true or false
                                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                                .openClickSound(false)// 是否开启点击声音 true or false
                                                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                                .forResult(requestCode);
                                    } else {
                                        // Reached on any refusal, including one where the system
                                        // no longer shows its own prompt. The settings route is
                                        // then the only way forward from this screen.
                                        DialogUtils.getInstance().showToastDialog(activity, "选择一张照片", activity.getString(R.string.permissins_photos_txt), "取消", "前往设置》", true, new DialogUtils.DialogTwoBtnClickListener() {

                                            // Only this button leaves the app, to its settings
                                            // page.
                                            @Override
                                            public void OnRightBtnClick(List<String> checkData) {
                                                // The instance is not kept; it is built only for
                                                // what its constructor does. Coming back from
                                                // settings does not reopen the picker, so the user
                                                // has to start the action again.
                                                new PermissionPageUtils(activity, AppUtils.getPackageName(activity));

                                            }

                                            // The left button closes the settings offer with
                                            // nothing further done, and no result reaches the
                                            // caller.
                                            @Override
                                            public void OnLeftBtnClick(List<String> checkData) {
                                            }
                                        });
                                    }
                                }
                            });


                }
            });


        }
    }

    /**
     * 界面一：单选并裁剪
     * @param activity
     *
     */
    public static void initSingleConfig(final Activity activity) {
        // No permission is checked on this path before the gallery opens, so storage access has to
        // be granted before this is called. The fixed request code 188 must match the code the
        // activity checks when the result comes back.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(130, 130)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);
    }

    /**
     * 界面二：单选头像，最小一张
     *
     * @param activity
     */
    public static void openGallery(final Activity activity, final List<LocalMedia> list) {

        // Same permission flow as initMultiConfig, but for picking a single image with at least
        // one selected.
        int checkValue = activity.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, AppUtils.getPackageName(activity));
        boolean permission = checkValue == PackageManager.PERMISSION_GRANTED;

        // With read access granted, the gallery opens directly and 1880 is used as the request
        // code.
        if (permission) {
            // Request code 1880 is also used by openCamera. An activity that calls both cannot
            // tell a gallery pick from a camera shot by the code alone.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .setOutputCameraPath(ReturnCode.YA_PATH_CACHE)
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .selectionMedia(list)
                    .cropCompressQuality(50)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(1880);
        } else {
            // Declining here leaves the earlier selection held by the caller untouched, because
            // this class only passes list on to the picker.
            DialogUtils.getInstance().showToastDialog(activity, "请允许访问相册", "一张您的脸清晰可见的照片", "拒绝", "允许", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> checkData) {

                }

                @Override
                public void OnRightBtnClick(List<String> checkData) {

                    // Asks for both storage permissions together. The gallery opens only if both
                    // are granted.
                    new RxPermissions(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean isOk) {
                                    // On a grant the gallery opens with list as the starting
                                    // selection.
                                    if (isOk) {
                                        // list is handed to the picker as the current selection so
                                        // that earlier picks show as chosen. This class does not
                                        // read or change it.
                                        PictureSelector.create(activity)
                                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                                                .minSelectNum(1)// 最小选择数量
                                                .imageSpanCount(4)// 每行显示个数
                                                .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .previewVideo(false)// 是否可预览视频 true or false
                                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .isZoomAnim(true)
                                                .imageFormat(".png")
                                                .setOutputCameraPath(ReturnCode.YA_PATH_CACHE)
                                                .enableCrop(true)// 是否裁剪 true or false
                                                .compress(true)// 是否压缩 true or false
                                                .synOrAsy(true)
                                                .glideOverride(100, 100)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .withAspectRatio(1, 1)
                                                .hideBottomControls(true)
                                                .isGif(false)// 是否显示gif图片 true or false
                                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                                .selectionMedia(list)
                                                .cropCompressQuality(50)
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(1880);
                                    } else {
                                        // Same settings route as in the other methods, reached
                                        // when either storage permission is refused.
                                        DialogUtils.getInstance().showToastDialog(activity, "选择一张照片", activity.getString(R.string.permissins_photos_txt), "取消", "前往设置》", true, new DialogUtils.DialogTwoBtnClickListener() {

                                            @Override
                                            public void OnRightBtnClick(List<String> checkData) {
                                                // The picker is not reopened after settings; the
                                                // caller must invoke openGallery again.
                                                new PermissionPageUtils(activity, AppUtils.getPackageName(activity));

                                            }

                                            @Override
                                            public void OnLeftBtnClick(List<String> checkData) {
                                            }
                                        });
                                    }
                                }
                            });


                }
            });


        }
    }

    /**
     * 界面二：单选（拍照），最小一张
     *
     * @param activity
     */
    public static void openCamera(final Activity activity, final List<LocalMedia> list) {
        // Storage access is checked even though this path opens the camera rather than the
        // gallery.
        int checkValue = activity.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, AppUtils.getPackageName(activity));
        boolean permission = checkValue == PackageManager.PERMISSION_GRANTED;

        // With read access granted, the camera opens directly, whatever the state of camera
        // access.
        if (permission) {
            // This opens the camera directly. The branch still depends on storage access alone,
            // and CAMERA is asked for only on the request path below.
            PictureSelector.create(activity)
                    .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(list)
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(70)
                    .minimumCompressSize(90)// 小于90kb的图片不压缩
                    .forResult(1880);
        } else {
            // Shown whenever storage read access is missing. Camera access is never checked before
            // this dialog.
            DialogUtils.getInstance().showToastDialog(activity, "请允许访问相册", "一张您的脸清晰可见的照片", "拒绝", "允许", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> checkData) {

                }

                @Override
                public void OnRightBtnClick(List<String> checkData) {

                    // CAMERA is part of this set, so the single Boolean is false when the camera
                    // is refused, even if both storage permissions are granted.
                    new RxPermissions(activity)
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean isOk) {
                                    // On a grant the camera opens at once, with list passed as the
                                    // current selection.
                                    if (isOk) {
                                        // Opens the camera, not the gallery. isCamera(false) only
                                        // hides the in-gallery camera tile, which does not apply
                                        // here.
                                        PictureSelector.create(activity)
                                                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                                                .minSelectNum(1)// 最小选择数量
                                                .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .previewVideo(false)// 是否可预览视频 true or false
                                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                                .isCamera(false)// 是否显示拍照按钮 true or false
                                                .enableCrop(true)// 是否裁剪 true or false
                                                .compress(true)// 是否压缩 true or false
                                                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .withAspectRatio(1, 1)
                                                .hideBottomControls(true)
                                                .isGif(false)// 是否显示gif图片 true or false
                                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                                .openClickSound(false)// 是否开启点击声音 true or false
                                                .selectionMedia(list)
                                                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                                .cropCompressQuality(50)
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(1880);
                                    } else {
                                        // Reached if any of the three permissions is refused, the
                                        // camera included.
                                        DialogUtils.getInstance().showToastDialog(activity, "选择一张照片", activity.getString(R.string.permissins_photos_txt), "取消", "前往设置》", true, new DialogUtils.DialogTwoBtnClickListener() {

                                            @Override
                                            public void OnRightBtnClick(List<String> checkData) {
                                                // As in the other methods, returning from settings
                                                // does not reopen the camera.
                                                new PermissionPageUtils(activity, AppUtils.getPackageName(activity));

                                            }

                                            @Override
                                            public void OnLeftBtnClick(List<String> checkData) {
                                            }
                                        });
                                    }
                                }
                            });


                }
            });


        }
    }

    /**
     * 单选并裁剪（带回显）
     * @param activity
     */
    public static void openGalleryImg(final Activity activity, final List<LocalMedia> list, final int requestCode) {

        // Same flow as openGallery, but with a request code chosen by the caller instead of the
        // fixed 1880.
        int checkValue = activity.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, AppUtils.getPackageName(activity));
        boolean permission = checkValue == PackageManager.PERMISSION_GRANTED;

        // With read access already granted, no dialog is shown and the gallery opens directly.
        if (permission) {
            // The result code comes from the caller, so each caller decides how this pick is told
            // apart from its other requests.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .setOutputCameraPath(ReturnCode.YA_PATH_CACHE)
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .selectionMedia(list)
                    .cropCompressQuality(50)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);
        } else {
            // Declining keeps list as the caller passed it, since nothing here writes to it.
            DialogUtils.getInstance().showToastDialog(activity, "请允许访问相册", "一张您的脸清晰可见的照片 = 更多观看次数和点赞次数。", "拒绝", "允许", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> checkData) {
                }

                @Override
                public void OnRightBtnClick(final List<String> checkData) {

                    // CAMERA is not in this set, so a grant here covers storage only.
                    new RxPermissions(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Boolean isOk) {
                                    // On a grant the gallery opens, using the caller's request
                                    // code for the result.
                                    if (isOk) {
                                        // withAspectRatio(1, 1) sets a square crop, so a 1200 by
                                        // 800 photo can keep at most an 800 by 800 area.
                                        PictureSelector.create(activity)
                                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                                                .minSelectNum(1)// 最小选择数量
                                                .imageSpanCount(4)// 每行显示个数
                                                .selectionMode(1)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .previewVideo(false)// 是否可预览视频 true or false
                                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .isZoomAnim(true)
                                                .imageFormat(".png")
                                                .setOutputCameraPath(ReturnCode.YA_PATH_CACHE)
                                                .enableCrop(true)// 是否裁剪 true or false
                                                .compress(true)// 是否压缩 true or false
                                                .synOrAsy(true)
                                                .glideOverride(100, 100)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .withAspectRatio(1, 1)
                                                .hideBottomControls(true)
                                                .isGif(false)// 是否显示gif图片 true or false
                                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                                                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                                                .selectionMedia(list)
                                                .cropCompressQuality(50)
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(requestCode);
                                    } else {
                                        // Same settings route as the other methods, shown on any
                                        // refusal of the storage pair.
                                        DialogUtils.getInstance().showToastDialog(activity, "选择一张照片", activity.getString(R.string.permissins_photos_txt), "取消", "前往设置》", true, new DialogUtils.DialogTwoBtnClickListener() {

                                            @Override
                                            public void OnRightBtnClick(List<String> checkData) {
                                                new PermissionPageUtils(activity, AppUtils.getPackageName(activity));

                                            }

                                            @Override
                                            public void OnLeftBtnClick(List<String> checkData) {
                                            }
                                        });
                                    }
                                }
                            });


                }
            });


        }
    }

    /**
     * 界面四：多图
     *
     * @param activity
     */
    public static void initMultiConfigImg(final Activity activity, final int maxTotal, final int requestCode) {
        // Same permission flow as initMultiConfig, using the same maxTotal and request code
        // handling.
        int checkValue = activity.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, AppUtils.getPackageName(activity));
        boolean permission = checkValue == PackageManager.PERMISSION_GRANTED;

        // With read access granted, the gallery opens directly with no explanation dialog.
        if (permission) {
            // isCamera(false) on this path means the grid shows no camera tile, so only existing
            // images can be chosen. imageSpanCount(4) lays out four thumbnails per row.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                    .maxSelectNum(maxTotal)// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(50)// 裁剪压缩质量 int
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);
        } else {
            // The left button ends the flow without a result, as in initMultiConfig.
            DialogUtils.getInstance().showToastDialog(activity, "请允许访问相册", "清晰可见的照片 = 更多观看次数和点赞次数。", "拒绝", "允许", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> checkData) {
                }

                @Override
                public void OnRightBtnClick(List<String> checkData) {

                    // Only the two storage permissions are requested. The camera is not part of
                    // this set.
                    new RxPermissions(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean isOk) {
                                    // On a grant the multi-select gallery opens immediately.
                                    if (isOk) {
                                        // maxSelectNum again takes maxTotal unchecked, and requestCode
                                        // is passed through to forResult.
                                        PictureSelector.create(activity)
                                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                .theme(R.style.picture_Sina_style)// 主题样式设置 R.style.picture.white.style
                                                .maxSelectNum(maxTotal)// 最大图片选择数量
                                                .minSelectNum(0)// 最小选择数量
                                                .imageSpanCount(3)// 每行显示个数
                                                .selectionMode(2)// 多选or单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .previewVideo(false)// 是否可预览视频 true or false
                                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .enableCrop(false)// 是否裁剪 true or false
                                                .compress(true)// 是否压缩 true or false
                                                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                                .isGif(false)// 是否显示gif图片 true or false
                                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                                .openClickSound(false)// 是否开启点击声音 true or false
                                                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                                .forResult(requestCode);
                                    } else {
                                        // Refusal of either storage permission leads here.
                                        DialogUtils.getInstance().showToastDialog(activity, "选择一张照片", activity.getString(R.string.permissins_photos_txt), "取消", "前往设置》", true, new DialogUtils.DialogTwoBtnClickListener() {

                                            @Override
                                            public void OnRightBtnClick(List<String> checkData) {
                                                // The instance is discarded; the user must start the
                                                // multi-pick again after visiting settings.
                                                new PermissionPageUtils(activity, AppUtils.getPackageName(activity));

                                            }

                                            @Override
                                            public void OnLeftBtnClick(List<String> checkData) {
                                            }
                                        });
                                    }
                                }
                            });


                }
            });


        }
    }

}
