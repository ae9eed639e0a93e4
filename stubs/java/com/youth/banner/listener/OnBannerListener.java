// Stand-in for the Banner 1.4 library (com.youth.banner): only the members this app calls.
package com.youth.banner.listener;

/** Told the position (index in the image list) of a banner page that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
