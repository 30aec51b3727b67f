// Stand-in for the material TabLayoutMediator: one tab per pager page, named by the callback;
// tapping a tab switches the page, and a page switch selects its tab.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy namer;

    /** Names the tab of a page. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager,
            TabConfigurationStrategy namer) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.namer = namer;
    }

    public void attach() {
        tabLayout.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getItemCount(); i++) {
            namer.onConfigureTab(tabLayout.newTab(i), i);
        }
        tabLayout.listener = viewPager::setCurrentItem;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.select(position);
            }
        });
        tabLayout.select(viewPager.getCurrentItem());
    }
}
