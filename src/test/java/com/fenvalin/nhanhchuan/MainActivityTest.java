/*
 * Tests of the main screen. They check its two tabs, paging and the back-button behaviour. They
 * also check how the settings file is read at each start, including the defaults when the file is
 * missing and the fallbacks when its fields are out of range or malformed.
 */
package com.fenvalin.nhanhchuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.core.AdHolder;
import app.core.MainMenuFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startsOnResultsWithToolsOneTabAway() {
        startMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("SỐ HÔM NAY", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("SOI CẦU & THỐNG KÊ", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertTrue(results().getView().isShown());
        assertTrue(results().resultList.isShown());
        // The action bar is hidden on this screen.
        assertFalse(main.getActionBar().isShowing());

        // Clicking the tab moves the pager, and idling lets the page change finish before
        // visibility is checked.
        tabs.getChildAt(1).performClick();
        idle();
        MainMenuFragment tools = (MainMenuFragment) main.getFragmentManager().getFragments().get(1);
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertTrue(tools.getView().isShown());
        assertFalse(results().getView().isShown());
        // The tools list has six rows, one per icon that MainMenuFragment passes.
        assertEquals(6, ((ListView) tools.getView()).getAdapter().getCount());
        assertTrue(tabs.getChildAt(1).isSelected());

        // Back steps one page left, then leaves from the first page.
        main.onBackPressed();
        idle();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(main.isFinishing());
        // On page 0, back finishes the activity instead of paging.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void readsTheSettingsFileOrFallsBack() throws Exception {
        startMain();
        // With no settings file, the limit is 20 and lastUpdate holds a built-in default date.
        assertEquals(20, AdHolder.resultLimit);
        assertEquals("20190906", new SimpleDateFormat("yyyyMMdd").format(AdHolder.lastUpdate));
        assertEquals("1.0", AdHolder.versionName);

        // Fields are split on #: the limit, the date as yyyyMMdd, 1 to hide details, and the saved
        // setting.
        write("30#20261201#1#abc");
        // A fresh start rereads the file into the AdHolder statics.
        startMain();
        assertEquals(30, AdHolder.resultLimit);
        assertEquals("20261201", new SimpleDateFormat("yyyyMMdd").format(AdHolder.lastUpdate));
        assertTrue(AdHolder.hideDetails);
        assertEquals("abc", AdHolder.savedSetting);

        // A limit of zero or less falls back to 20; a date not of eight digits keeps the default.
        write("0#2026");
        startMain();
        assertEquals(20, AdHolder.resultLimit);
        assertEquals("20190906", new SimpleDateFormat("yyyyMMdd").format(AdHolder.lastUpdate));
    }

    private void write(String content) throws Exception {
        // Mode 0 is private mode, which replaces any earlier content of the file.
        OutputStreamWriter writer = new OutputStreamWriter(
                main.openFileOutput("SP_NC_FILEUPDATE.txt", 0));
        writer.write(content);
        writer.close();
    }
}
