// Stand-in for the picture selector library's LocalMedia (the maker's own library, served by no registry).
package com.brabevia.picture.lib.entity;

/**
 * One picked picture; the app only passes lists of these back to the selector.
 */
public class LocalMedia {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
