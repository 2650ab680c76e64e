// Stand-in for the picture selector library's PictureMimeType (the maker's own library, served by no registry).
package com.brabevia.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
