// Stand-in for androidx AppCompatDelegateImpl: hiddenByApp is a flag the caller keeps,
// updateVisibility(show) shows or hides the activity's action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatDelegateImpl {
    public boolean hiddenByApp;
    private final Activity activity;

    AppCompatDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    public void updateVisibility(boolean show) {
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
