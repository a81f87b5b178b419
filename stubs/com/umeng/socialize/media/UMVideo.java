// Stand-in for Umeng's UMVideo (com.umeng.socialize), share media: the setters keep nothing, nothing is shared.
package com.umeng.socialize.media;

public class UMVideo {
    public UMVideo(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
