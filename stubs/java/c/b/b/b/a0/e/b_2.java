// Stand-in for the shrunk TabLayoutMediator naming callback: a(tab, position) names a tab.
package c.b.b.b.a0.e;

import com.google.android.material.tabs.TabLayout;

public interface b_2 {
    void a(TabLayout.Tab tab, int position);
}
