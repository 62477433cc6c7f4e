package com.tormevik.wash.pub.info;

/**
 * A banner: image URL and the page it opens.
 */
public class FFDefortBannerInfo {
    private String IMG;
    private String URL;

    public String getIMG() {
        return IMG;
    }

    public String getURL() {
        return URL;
    }
}
