// Stand-in for the shrunk CursorAdapter class: g(...) makes a row view, d(...) binds it.
// Hands on to android.widget.CursorAdapter.
package b.i.a;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class a_2 extends CursorAdapter {

    public a_2(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    public abstract View g(Context context, Cursor cursor, ViewGroup parent);

    public abstract void d(View view, Context context, Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return g(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        d(view, context, cursor);
    }
}
