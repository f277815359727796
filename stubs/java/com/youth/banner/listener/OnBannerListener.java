/* Stand-in for Banner 1.x (see com.youth.banner.Banner): a tap on the shown image. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
