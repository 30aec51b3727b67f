// Stand-in for androidx AppCompatDelegateImpl: q_2 is a flag the caller keeps, g(show) shows or
// hides the activity's action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatDelegateImpl {
    public boolean q_2;
    private final Activity activity;

    AppCompatDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    public void g(boolean show) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar == null) {
            return;
        }
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
