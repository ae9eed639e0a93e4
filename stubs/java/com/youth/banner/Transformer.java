// Stand-in for the Banner 1.4 library (com.youth.banner): only the members this app calls.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page transformer classes to pass to Banner.setBannerAnimation. */
public class Transformer {
    /** Plain sliding pages. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
    /** The leaving page stays in place, fades and shrinks while the next one slides over it. */
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }

    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1f || position > 1f) {
                // Off screen.
                page.setAlpha(0f);
            } else if (position <= 0f) {
                // The page moving left (or the current one): a normal slide.
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // The page on the right: hold it in place under the incoming one, fade and shrink it.
                page.setAlpha(1f - position);
                page.setTranslationX(page.getWidth() * -position);
                float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
