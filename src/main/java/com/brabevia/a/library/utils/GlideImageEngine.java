/*
 * Adapts the image browser's ImageEngine to Glide: each URL is loaded asynchronously into the
 * given view.
 */
package com.brabevia.a.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabevia.imagebrowserlibrary.ImageEngine;

/**
 * Loads the image browser's pictures with Glide.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
