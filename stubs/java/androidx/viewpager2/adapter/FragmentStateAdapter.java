// Stand-in for androidx FragmentStateAdapter: c() is the page count, createFragment gives a page.
package androidx.viewpager2.adapter;

import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentStateAdapter {
    public final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract int c();

    public abstract Fragment createFragment(int position);
}
