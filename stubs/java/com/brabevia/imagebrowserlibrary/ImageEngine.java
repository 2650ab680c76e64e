// Stand-in for the image browser library's ImageEngine (the maker's own library, served by no registry).
package com.brabevia.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one image URL into an ImageView; the app supplies the implementation.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
