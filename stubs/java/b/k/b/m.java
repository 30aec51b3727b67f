// Stand-in for the shrunk Fragment class the app's code extends; hands on to android.app.Fragment.
package b.k.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

    /** The fragment's view factory. */
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Q(inflater, container, savedInstanceState);
    }

    /** The activity the fragment is attached to. */
    public final Activity g() {
        return getActivity();
    }

    public final Resources y() {
        return getResources();
    }

    public void w0(Intent intent) {
        startActivity(intent);
    }
}
