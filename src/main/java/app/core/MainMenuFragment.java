/*
 * Builds the tools tab as a plain ListView whose rows come from MainMenuAdapter. The adapter gets
 * three parallel inputs: titles and descriptions from string-array resources, and an icon array. A
 * row's position ties the three together, so their entries must stay in the same order.
 */
package app.core;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvalin.nhanhchuan.MainActivity;
import com.fenvalin.nhanhchuan.R;

/**
 * The tools tab: the six tools of MainMenuAdapter, in the order of its switch.
 */
public class MainMenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources resources = getResources();
        ListView listView = new ListView(getActivity());
        // The host activity is cast to MainActivity, so attaching this fragment to any other
        // activity throws ClassCastException when the view is created.
        listView.setAdapter(new MainMenuAdapter((MainActivity) getActivity(),
                resources.getStringArray(R.array.menu_titles),
                resources.getStringArray(R.array.menu_descriptions),
                new int[] {R.drawable.ic_menu_logan, R.drawable.ic_menu_matrix,
                        R.drawable.ic_menu_caulientuc, R.drawable.ic_menu_capso,
                        R.drawable.ic_menu_danso, R.drawable.ic_menu_giacmo}));
        return listView;
    }
}
