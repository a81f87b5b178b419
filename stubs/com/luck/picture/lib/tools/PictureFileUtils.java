// Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    /** Makes dir if needed and returns the path of name in it. */
    public static String createDir(Context context, String name, String dir) {
        File d = new File(dir);
        d.mkdirs();
        return new File(d, name).getPath();
    }
}
