package com.brabevia.a.library;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * The host's part, standing in for the phone listing the app's dex: ARouter finds its route
 * classes by listing the APK's dex, which the test JVM has not. Here the app's "dex" is the
 * folder of its compiled classes (the app's own, the processor's routes and ARouter's).
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        String rClass = R.class.getName().replace('.', '/') + ".class";
        String path = new File(ShadowDexFile.class.getClassLoader().getResource(rClass).toURI()).getPath();
        File root = new File(path.substring(0, path.length() - rClass.length()));
        List<String> names = new ArrayList<>();
        list(root, "", names);
        return Collections.enumeration(names);
    }

    private static void list(File folder, String prefix, List<String> names) {
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                list(file, prefix + file.getName() + ".", names);
            } else if (file.getName().endsWith(".class")) {
                names.add(prefix + file.getName().substring(0, file.getName().length() - 6));
            }
        }
    }

    @Implementation
    protected void close() {
    }
}
