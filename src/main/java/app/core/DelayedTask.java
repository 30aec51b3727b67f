package app.core;

import com.fenvalin.nhanhchuan.giacmoActivity;

import java.io.IOException;

/**
 * Runs once on the first open of the dream screen: copies the bundled dream book over the app's
 * NCGIACMO.db and reloads the list.
 */
public class DelayedTask implements Runnable {

    public final giacmoActivity activity;

    public DelayedTask(giacmoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssetDbCopier dreamBook = activity.dreamBook;
        // Closed first, so no open connection keeps the old file's pages or journal.
        dreamBook.giacMoHelper.close();
        try {
            dreamBook.copyDatabaseFromAssets(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dreamBook.database = dreamBook.giacMoHelper.getWritableDatabase();
        activity.filterList(activity.edit_key.getText().toString());
    }
}
