// Stand-in for the material TabLayoutMediator: one tab per pager page, named by the callback;
// tapping a tab switches the page, and a page switch selects its tab.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

import c.b.b.b.a0.e.b_2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final b_2 namer;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, b_2 namer) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.namer = namer;
    }

    public void attach() {
        tabLayout.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().c(); i++) {
            namer.a(tabLayout.newTab(i), i);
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
