// Stand-in for the image browser library's click listener (the maker's own library, served by no registry).
package com.brabevia.imagebrowserlibrary.listeners;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

public interface OnClickListener {

    void onClick(FragmentActivity activity, ImageView view, int position, String url);
}
