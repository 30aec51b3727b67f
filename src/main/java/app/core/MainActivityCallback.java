package app.core;

import com.fenvalin.nhanhchuan.MainActivity;

import c.b.b.b.a0.e.b_2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the MainActivity it was built with, for use by the b_2 callback.
 */
public final class MainActivityCallback implements b_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab, int position) {
        tab.setText(activity.tabTitles[position]);
    }

}
