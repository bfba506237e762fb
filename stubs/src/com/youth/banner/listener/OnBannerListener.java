/**
 * Stand-in for Banner 1.4 OnBannerListener (not served here): told which picture was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
