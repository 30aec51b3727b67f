// Stand-in for androidx ViewPager2: shows the current page's fragment in this view and switches
// pages with setCurrentItem. Each page's fragment is made on its first visit and then kept,
// hidden while another page shows.
package androidx.viewpager2.widget;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private FragmentStateAdapter adapter;
    private Fragment[] pages;
    private int currentItem = -1;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        pages = new Fragment[adapter.getItemCount()];
        currentItem = -1;
        setCurrentItem(0);
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, whereas androidx ViewPager2 clamps it into
        // 0..itemCount-1 and moves there.
        if (adapter == null || item < 0 || item >= pages.length || item == currentItem) {
            return;
        }
        FragmentTransaction transaction = adapter.activity.getFragmentManager().beginTransaction();
        if (currentItem >= 0) {
            transaction.hide(pages[currentItem]);
        }
        // Each page's fragment is made once and kept, hidden when not shown; androidx
        // FragmentStateAdapter can remove fragments of far-off pages.
        if (pages[item] == null) {
            pages[item] = adapter.createFragment(item);
            transaction.add(getId(), pages[item]);
        } else {
            transaction.show(pages[item]);
        }
        transaction.commit();
        currentItem = item;
        for (OnPageChangeCallback callback : callbacks) {
            callback.onPageSelected(item);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }
}
