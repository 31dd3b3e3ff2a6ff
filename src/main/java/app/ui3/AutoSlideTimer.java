/*
 * Cycles the dashboard's banner pager: each ten-second countdown advances the fragment's current
 * page, wrapping to zero after the last page, then restarts the timer stored on the fragment.
 */
package app.ui3;

import android.os.CountDownTimer;

import java.util.List;

public final class AutoSlideTimer extends CountDownTimer {
    public final DashboardFragment fragment;
    public final List pages;
    public AutoSlideTimer(DashboardFragment fragment, List pages) {
        super(10000, 1000);
        this.fragment = fragment;
        this.pages = pages;
    }

    @Override
    public final void onTick(long millisUntilFinished) { }

    @Override
    public final void onFinish() {
        // With three pages, page 2 or any higher index wraps to 0, while pages 0 and 1 step
        // forward by one.
        if (fragment.currentPage >= pages.size() - 1) {
            fragment.currentPage = 0;
        } else {
            fragment.currentPage++;
        }
        // move to next page
        fragment.bannerPager.setCurrentItem(fragment.currentPage, true);
        // restart timer
        fragment.autoSlideTimer.start();
    }
}
