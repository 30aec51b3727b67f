package app.core;

import com.fenvalin.nhanhchuan.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Keeps the MainActivity it was built with, to name the tabs from its tabTitles.
 */
public final class MainActivityCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(activity.tabTitles[position]);
    }

}
