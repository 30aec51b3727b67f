/*
 * Tests of the results tab against a LotteryService started in each test that needs data. A fetch
 * stores the newest days and writes the settings file, and a later fetch replaces a stored day and
 * skips rows of the wrong width. Further tests cover the expand menu's prize trimming, detail
 * toggle and web pages, the day popup, and the rate fallback. The last ones check the two buttons
 * that open other screens and vibration by ringer mode.
 */
package com.fenvalin.nhanhchuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import app.core.AdHolder;
import app.core.AppUtils;
import app.core.ResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.LotteryService;

@RunWith(RobolectricTestRunner.class)
public class ResultsFragmentTest extends AppTest {

    @Test
    public void fetchStoresTheNewestDaysAndTheNextStartReadsTheSettings() throws Exception {
        // try-with-resources closes the service when the block ends, even when an assertion fails.
        try (LotteryService service = LotteryService.start(LotteryService.DATA)) {
            startMain();
            // The limit is set after the start, so this fetch keeps only the five newest days.
            AdHolder.resultLimit = 5;
            ResultsFragment fragment = fetch();
            assertEquals(5, fragment.resultList.getAdapter().getCount());
            View row = row(fragment, 0);
            // Rows run newest first: row 0 holds the latest day and row 1 the day before.
            assertEquals("Thứ ba - 15/12/2026", text(row, R.id.info_ngay));
            assertEquals("26056", text(row, R.id.info_db));
            assertEquals("15835 - 81405", text(row, R.id.info_nhi));
            assertEquals("76 - 88 - 64 - 37", text(row, R.id.info_bay));
            assertEquals("5,8,9,9,2", text(row, R.id.info_dau0));
            assertEquals("Thứ hai - 14/12/2026", text(row(fragment, 1), R.id.info_ngay));

            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // After a fetch, the file holds the limit, today's date, 0 for details shown and an
            // empty saved setting, joined by #.
            assertEquals("5#" + today + "#0#", read(main, "SP_NC_FILEUPDATE.txt"));
            startMain();
            assertEquals(5, AdHolder.resultLimit);
            assertEquals(today, new SimpleDateFormat("yyyyMMdd").format(AdHolder.lastUpdate));
            // The second start shows five stored rows without any button press.
            assertEquals(5, results().resultList.getAdapter().getCount());
        }
    }

    @Test
    public void aStoredDateIsUpdatedAndARowWithout29FieldsIsSkipped() throws Exception {
        // The feed holds one full day, plus a second day cut to 28 fields by dropping its last
        // #-separated segment.
        Path data = Files.createTempFile("mienbac", ".txt");
        String shortRow = day("2026-12-02", "22222");
        Files.write(data, List.of(day("2026-12-01", "11111"),
                shortRow.substring(0, shortRow.lastIndexOf('#'))), StandardCharsets.UTF_8);
        try (LotteryService service = LotteryService.start(data)) {
            startMain();
            // The same file, opened so that every cursor of a date lookup is kept.
            List<Cursor> lookups = new ArrayList<>();
            results().dbHelper.database = SQLiteDatabase.openDatabase(results().dbHelper.database.getPath(),
                    (db, driver, table, query) -> {
                        Cursor cursor = new SQLiteCursor(driver, table, query);
                        // Only cursors built for a named table are kept.
                        if (table != null) {
                            lookups.add(cursor);
                        }
                        return cursor;
                    }, SQLiteDatabase.OPEN_READWRITE);
            ResultsFragment fragment = fetch();
            // Only the 29-field day is stored, and the 28-field one is skipped.
            assertEquals(1, fragment.resultList.getAdapter().getCount());
            assertEquals("11111", text(row(fragment, 0), R.id.info_db));

            // The same date is now served with a new special prize; after the refetch there is
            // still one row, showing the new value, so the stored day was replaced rather than
            // added.
            Files.write(data, List.of(day("2026-12-01", "99999")), StandardCharsets.UTF_8);
            AdHolder.lastUpdate = new SimpleDateFormat("yyyy-MM-dd").parse("2026-11-30");
            fetch();
            assertEquals(1, fragment.resultList.getAdapter().getCount());
            assertEquals("99999", text(row(fragment, 0), R.id.info_db));
            // Three table cursors were opened across both fetches, and each must have been closed
            // by the fragment.
            assertEquals(3, lookups.size());
            for (Cursor lookup : lookups) {
                assertTrue(lookup.isClosed());
            }
        }
    }

    @Test
    public void expandMenuTrimsPrizesAndHidesDetails() throws Exception {
        try (LotteryService service = LotteryService.start(LotteryService.DATA)) {
            startMain();
            ResultsFragment fragment = fetch();
            // 2So shows the last two digits of each prize, so 26056 shows as 56, while two-digit
            // prizes are unchanged.
            menu(fragment, R.id.main_result2So);
            assertEquals("56", text(row(fragment, 0), R.id.info_db));
            assertEquals("76 - 88 - 64 - 37", text(row(fragment, 0), R.id.info_bay));
            // A value shorter than the mode's width comes back unchanged.
            assertEquals("7", fragment.resultAdapter.trimByMode("7"));
            menu(fragment, R.id.main_result3So);
            // 3So keeps the last three digits, so 26056 becomes 056.
            assertEquals("056", text(row(fragment, 0), R.id.info_db));
            assertEquals("484 - 602 - 134", text(row(fragment, 0), R.id.info_sau));
            assertEquals("37", fragment.resultAdapter.trimByMode("37"));
            menu(fragment, R.id.main_resultAll);
            assertEquals("26056", text(row(fragment, 0), R.id.info_db));

            // The same item toggles the details: hidden on the first click, shown again on the
            // second.
            menu(fragment, R.id.main_resultHiddentDetail);
            assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.linearDetailResult).getVisibility());
            menu(fragment, R.id.main_resultHiddentDetail);
            assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.linearDetailResult).getVisibility());
        }
    }

    @Test
    public void tappingADayOpensItsDauDuoiPopup() throws Exception {
        try (LotteryService service = LotteryService.start(LotteryService.DATA)) {
            startMain();
            ResultsFragment fragment = fetch();
            row(fragment, 0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View popup = dialog.getWindow().getDecorView();
            assertEquals("Thứ ba - 15/12/2026", text(popup, R.id.popup_ketqua_ngay));
            assertEquals("5,5,5,4,7", text(popup, R.id.popup_ketqua_dau3));
            assertEquals("8,2,8,8,3,6", text(popup, R.id.popup_ketqua_duoi4));
            // A group with no entries is shown as empty text.
            assertEquals("", text(popup, R.id.popup_ketqua_duoi1));
            // The popup's back button dismisses the dialog.
            dialog.findViewById(R.id.popup_ketqua_btnBack).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void specialPrizeAndMatrixPagesLoadOrShowNoInternet() {
        startMain();
        ResultsFragment fragment = results();
        // The key is computed here the same way the page does, so the expected address matches
        // while both read the same date code.
        String key = new AppUtils().getDateCode();
        menu(fragment, R.id.main_resultDacbiet);
        assertEquals(View.GONE, fragment.resultList.getVisibility());
        assertEquals(View.VISIBLE, fragment.resultWebView.getVisibility());
        // The special-prize page also carries the result limit, 20 by default, as its top
        // parameter.
        assertEquals("http://lottery-data.example/nc_viewdacbiet.aspx?keyaccess=" + key + "&top=20&verapp=1.0",
                loaded(fragment.resultWebView));
        // loadResults picks a page by index; 3 loads the matrix page, which has no top parameter.
        ResultsFragment.loadResults(fragment, 3);
        assertEquals("http://lottery-data.example/nc_viewmatrix.aspx?keyaccess=" + key + "&verapp=1.0",
                loaded(fragment.resultWebView));

        networkOff();
        // With no network, index 2 loads the no-internet text instead of a page.
        ResultsFragment.loadResults(fragment, 2);
        assertEquals(noInternet(), loadedData(fragment.resultWebView));
        // Without a network the fetch is not started.
        fragment.resultButton.performClick();
        idle();
        assertEquals(View.VISIBLE, fragment.resultList.getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheStoreListingOrTheWebListing() {
        startMain();
        menu(results(), R.id.main_rate);
        // Robolectric records a started intent by default, so the market address is what appears
        // first.
        assertEquals(Uri.parse("market://details?id=com.fenvalin.nhanhchuan"),
                shadowOf(main).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.fenvalin.nhanhchuan"));
        // With activity checks on and only the web intent resolvable, the market intent cannot
        // start, so the rate item falls back to the web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        menu(results(), R.id.main_rate);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void hotNumbersAndBridgeButtonsOpenTheirScreens() {
        startMain();
        results().hotNumbersButton.performClick();
        // This screen goes through WebPageActivity, so its page gets the same keyaccess and verapp
        // parameters.
        HomnaycongiActivity hot = open(main, HomnaycongiActivity.class);
        assertEquals("http://app-server.example/nc_homnaycongi.aspx?keyaccess="
                + new AppUtils().getDateCode() + "&verapp=1.0", loaded(hot.webView));
        results().bridgeButton.performClick();
        TusoicauActivity bridge = open(main, TusoicauActivity.class);
        // The bridge screen loads a bundled guide page instead of a server page.
        assertEquals("file:///android_asset/guide.html", loaded(bridge.webView));
    }

    @Test
    public void buttonsVibrateUnlessTheRingerIsSilent() {
        startMain();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        results().hotNumbersButton.performClick();
        // In silent mode, the click leaves the vibrator shadow at 0 ms.
        assertEquals(0, shadowOf(results().vibrator).getMilliseconds());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        results().hotNumbersButton.performClick();
        // In vibrate mode, the click vibrates for 10 ms.
        assertEquals(10, shadowOf(results().vibrator).getMilliseconds());
    }

    private ResultsFragment fetch() {
        ResultsFragment fragment = results();
        fragment.resultButton.performClick();
        // Because task work runs inline, idling delivers the fetch's result to the main looper
        // before the fragment is returned.
        idle();
        return fragment;
    }

    private static void menu(ResultsFragment fragment, int itemId) {
        fragment.expandButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is fired through the popup's listener, the path a tap on it takes.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private static View row(ResultsFragment fragment, int position) {
        return fragment.resultList.getAdapter().getView(position, null, fragment.resultList);
    }

    /** A day of 29 fields: date, weekday, the special prize and 26 more prizes. */
    private static String day(String date, String db) {
        // Fields 1 to 3 are date, weekday and special prize; the loop adds fields 4 to 29 as 013
        // up to 038, so each day has 29 fields.
        StringBuilder row = new StringBuilder(date + "#Thứ hai#" + db);
        for (int i = 3; i < 29; i++) {
            row.append("#0").append(10 + i);
        }
        return row.toString();
    }
}
