// Stand-in for androidx FragmentStateAdapter: getItemCount() is the page count, createFragment
// gives a page.
package androidx.viewpager2.adapter;

import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentStateAdapter {
    public final FragmentActivity activity;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);
}
