// Stand-in for the youth banner library (1.4 API): tap listener, position counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
