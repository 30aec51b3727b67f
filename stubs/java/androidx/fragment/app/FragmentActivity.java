// Stand-in for androidx FragmentActivity: a plain framework Activity that hosts android.app fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
