package net.meltefen.banner.listener;

/**
 * Click on a banner page; position indexes the list last passed to Banner.update.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
