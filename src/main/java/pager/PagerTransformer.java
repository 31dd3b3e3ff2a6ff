package pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer chosen by kind; 9 (dashboard banners) shrinks and fades the pages beside the
 * current one down to scale.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
    // smallest size of a page beside the current one (1 = no shrinking)
    public static float scale = 0.85F;
    public final int kind;

    public PagerTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1F, Math.abs(position));
        float factor = 1F - (1F - scale) * distance;
        page.setScaleX(factor);
        page.setScaleY(factor);
        page.setAlpha(factor);
    }
}
