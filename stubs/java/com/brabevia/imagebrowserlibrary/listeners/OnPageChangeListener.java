// Stand-in for the image browser library's page change listener (the maker's own library, served by no registry).
package com.brabevia.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {

    void onPageSelected(int position);
}
