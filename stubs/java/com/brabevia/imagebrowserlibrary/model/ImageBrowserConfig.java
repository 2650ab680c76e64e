// Stand-in for the image browser library's ImageBrowserConfig (the maker's own library, served by no registry).
package com.brabevia.imagebrowserlibrary.model;

public class ImageBrowserConfig {

    public enum TransformType {
        Transform_Default
    }

    public enum IndicatorType {
        Indicator_Number
    }

    public enum ScreenOrientationType {
        Screenorientation_Default
    }
}
