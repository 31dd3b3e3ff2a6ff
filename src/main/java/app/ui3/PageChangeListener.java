/*
 * Slides an indicator view along with a ViewPager. While pages scroll, onPageScrolled sets the
 * left margin of a view in the owner fragment to the scroll position times a field of that owner.
 * pageType selects the owner's class, so it must match the fragment passed in, or the cast throws
 * ClassCastException.
 */
package app.ui3;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final int pageType;
    public final BaseFragment owner;

    public PageChangeListener(BaseFragment fragment, int pageType) {
        this.pageType = pageType;
        this.owner = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // 0 is CustomerDetailFragment (container, tabIndex), 1 is ProductTabFragment (emptyView,
        // tabIndex), and any other value is TransferFragment (container, selectedTab).
        switch (pageType) {
            case 0:
                CustomerDetailFragment customerDetailFragment = (CustomerDetailFragment) owner;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) customerDetailFragment.container.getLayoutParams();
                // position plus offset gives a fractional page. For example, position 1, offset
                // 0.5 and tabIndex 200 give 1.5 * 200 = 300 pixels; the int cast truncates toward
                // zero.
                params.leftMargin = (int) ((position + offset) * customerDetailFragment.tabIndex);
                // Setting the params again is what makes the view lay out with the new margin.
                customerDetailFragment.container.setLayoutParams(params);
                break;
            case 1:
                ProductTabFragment productTabFragment = (ProductTabFragment) owner;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productTabFragment.emptyView.getLayoutParams();
                layoutParams.leftMargin = (int) ((position + offset) * productTabFragment.tabIndex);
                productTabFragment.emptyView.setLayoutParams(layoutParams);
                break;
            default:
                TransferFragment transferFragment = (TransferFragment) owner;
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) transferFragment.container.getLayoutParams();
                layoutParams2.leftMargin = (int) ((position + offset) * transferFragment.selectedTab);
                transferFragment.container.setLayoutParams(layoutParams2);
                break;
        }
    }


    @Override
    public final void onPageScrollStateChanged(int state) {
    }


    @Override
    public final void onPageSelected(int position) {
    }

}
