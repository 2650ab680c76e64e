// Stand-in for the image browser library's MNImageBrowser (the maker's own library, served by no registry): one full-screen image, no paging.
package com.brabevia.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.brabevia.imagebrowserlibrary.listeners.OnClickListener;
import com.brabevia.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.brabevia.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

/**
 * Builder that shows the image at the current position full screen, loaded through the
 * ImageEngine. A click on the image calls the click listener and closes it. Setters that only
 * tune looks are accepted and ignored.
 */
public class MNImageBrowser {

    private final Context mContext;
    private int mCurrentPosition;
    private ImageEngine mImageEngine;
    private ArrayList<String> mImageList;
    private OnClickListener mOnClickListener;
    private OnPageChangeListener mOnPageChangeListener;

    private MNImageBrowser(Context context) {
        mContext = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        return this;
    }

    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        return this;
    }

    public MNImageBrowser setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        mImageList = imageList;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType screenOrientationType) {
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int animId) {
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int animId) {
        return this;
    }

    public void show(View view) {
        final String url = mImageList.get(mCurrentPosition);
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ImageView imageView = new ImageView(mContext);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    FragmentActivity activity = mContext instanceof FragmentActivity ? (FragmentActivity) mContext : null;
                    mOnClickListener.onClick(activity, imageView, mCurrentPosition, url);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
        mImageEngine.loadImage(mContext, url, imageView);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(mCurrentPosition);
        }
    }
}
