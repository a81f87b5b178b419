// Stand-in for Umeng's UMImage (com.umeng.socialize), share media: keeps nothing, nothing is shared.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
