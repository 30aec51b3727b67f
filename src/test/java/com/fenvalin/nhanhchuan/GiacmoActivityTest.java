/*
 * Tests of the dream-book screen, opened from the tools tab. The bundled book is copied in by a
 * task that runs later than the opening idle, so the list starts empty and is full after three
 * seconds of fake time. A marker file then stops a later open from copying again. The search test
 * checks matching with and without diacritics, and that the previous cursor is closed on each
 * change.
 */
package com.fenvalin.nhanhchuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GiacmoActivityTest extends AppTest {

    @Test
    public void firstOpenInstallsTheBookAndALaterOpenKeepsIt() throws Exception {
        giacmoActivity screen = openDreams();
        // open idled only 100 ms of fake time, so the copy has not run yet and the list is empty.
        assertEquals(0, screen.listView.getAdapter().getCount());
        wait3Seconds();
        assertEquals(8, screen.listView.getAdapter().getCount());
        View first = row(screen, 0);
        View second = row(screen, 1);
        assertEquals("Mơ thấy cá", text(first, R.id.info_giacmo_giacmo));
        assertEquals("06, 46", text(first, R.id.info_giacmo_so));
        assertEquals("Mơ thấy nước\nnước trong", text(row(screen, 6), R.id.info_giacmo_giacmo));
        // Rows bound one after another take the two colours in turn.
        assertEquals(screen.getColor(R.color.color_giacmo) + screen.getColor(R.color.color_giacmo_old),
                color(first) + color(second));
        // This marker holding 1 is what a later open checks before deciding to copy.
        assertEquals("1", read(screen, "SP_NC_FILEGIACMO.txt"));

        // With the marker there, a later open does not copy the book again.
        screen.dreamBook.database.delete("tblGiacMo", "KHONGDAU like ?", new String[] {"%meo%"});
        screen.finish();
        // main is already set, so openDreams only clicks the tools row again.
        giacmoActivity later = openDreams();
        wait3Seconds();
        // Seven rows means the edited database was kept rather than overwritten.
        assertEquals(7, later.listView.getAdapter().getCount());
    }

    @Test
    public void searchMatchesWithOrWithoutDiacritics() {
        giacmoActivity screen = openDreams();
        wait3Seconds();
        Cursor shown = screen.cursorAdapter.getCursor();
        screen.edit_key.setText("ran");
        // Changing the key refilters at once and closes the cursor that was shown before.
        assertTrue(shown.isClosed());
        assertEquals(1, screen.listView.getAdapter().getCount());
        assertEquals("32, 72", text(row(screen, 0), R.id.info_giacmo_so));
        // The accented form finds the same single row as the plain one.
        screen.edit_key.setText("rắn");
        assertEquals(1, screen.listView.getAdapter().getCount());
        screen.edit_key.setText("không có");
        assertEquals(0, screen.listView.getAdapter().getCount());
        screen.edit_key.setText("");
        assertEquals(8, screen.listView.getAdapter().getCount());

        screen.edit_key.getText().append("thay c");
        // The search button filters on the current text, and thay c matches three rows.
        screen.imgTim.performClick();
        assertEquals(3, screen.listView.getAdapter().getCount());
    }

    private giacmoActivity openDreams() {
        // Only the first call starts MainActivity and moves to the tools page; later calls reuse
        // it, so a second open takes the same route a user would.
        if (main == null) {
            startMain();
            MainActivity.viewPager.setCurrentItem(1);
            idle();
        }
        ListView tools = (ListView) main.getFragmentManager().getFragments().get(1).getView();
        // Row index 5 is the dream-book tool.
        tools.getAdapter().getView(5, null, tools).performClick();
        return open(main, giacmoActivity.class);
    }

    private static void wait3Seconds() {
        // This is enough fake time for the delayed copy task to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static View row(giacmoActivity screen, int position) {
        return screen.listView.getAdapter().getView(position, null, screen.listView);
    }

    private static int color(View row) {
        return ((ColorDrawable) row.findViewById(R.id.info_giacmo_layout).getBackground()).getColor();
    }
}
