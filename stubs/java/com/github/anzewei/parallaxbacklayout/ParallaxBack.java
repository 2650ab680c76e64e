// Stand-in for the swipe-back library's @ParallaxBack (com.github.anzewei:parallaxbacklayout, served by no registry).
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity class for swipe-back. Inherited, so subclasses of an annotated base activity
 * are covered too.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {

    Edge edge();

    Layout layout();

    enum Edge {
        LEFT
    }

    enum Layout {
        PARALLAX
    }
}
