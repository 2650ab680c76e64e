/*
 * Reads a named asset as UTF-8, one line at a time, and adds a newline after each line, so a
 * non-empty result always ends in '\n'. If open fails, for example on a missing file, the result
 * is empty.
 */
package com.brabevia.a.library.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * Text of an asset file; on an error, what was read so far.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips the line endings, so "a\r\nb" comes back as "a\nb\n".
                stringBuilder.append(line).append('\n');
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
