/*
 * Checks, under Robolectric, what the app's tool screens do: which activity each row of the second
 * tab starts, which URL each screen's web view loads, which dialogs the screens raise and what
 * font size the settings screen saves. toolsTab starts the main activity and switches its pager to
 * page 1. openTool clicks a row there and opens the activity that the click started, reusing the
 * running main activity once one exists. Each expected URL carries key as keyaccess, so the
 * screens must compute the same date code as the one taken when the test object is built.
 */
package com.fenvalin.nhanhchuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import app.core.AdHolder;
import app.core.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends AppTest {
    private final String key = new AppUtils().getDateCode();

    @Test
    public void eachToolsEntryOpensItsScreen() {
        ListView tools = toolsTab();
        View first = tools.getAdapter().getView(0, null, tools);
        assertEquals("Lô gan", text(first, R.id.phanloailist_tieude));
        // Row i must start screens[i], so the list and this array have to stay in the same order;
        // a row beyond the array's end is not checked.
        Class<?>[] screens = {LottoGanActivity.class, ViewcaplomatrixActivity.class,
                CaulientucActivity.class, Cau2so3soActivity.class, DansoActivity.class, giacmoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tools.getAdapter().getView(i, null, tools).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the start caused by its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void lottoGanLoadsTheChosenRangeOrShowsNoInternet() {
        LottoGanActivity screen = openTool(0, LottoGanActivity.class);
        // Spinner position 2 must send biendo=15 in the request below.
        screen.spinner.setSelection(2);
        screen.findButton.performClick();
        assertEquals("http://app-server.example/nc_mlgan.aspx?biendo=15&keyaccess=" + key
                + "&vercode=1&verapp=1.0", loaded(screen.webView));
        // With the network off, the same button loads the no-internet page as data rather than a
        // URL, so it is read with loadedData instead of loaded.
        networkOff();
        screen.findButton.performClick();
        assertEquals(noInternet(), loadedData(screen.webView));
    }

    @Test
    public void tuSoiCauTakesTheDayCountAndRefusesAnEmptyEntry() {
        startMain();
        results().bridgeButton.performClick();
        TusoicauActivity screen = open(main, TusoicauActivity.class);
        screen.<android.widget.Spinner>findViewById(R.id.spinnerTusoi_thoigian).setSelection(2);
        // idle() lets the queued layout and selection callback run before numberText is read;
        // position 2 must show 30 days.
        idle();
        assertEquals("30", screen.numberText.getText().toString());
        // The saved pick sets 45, and the cancelled pick of 99 leaves it unchanged, so the request
        // below carries dodaimatrix=45.
        pickNumber(screen, 45, R.id.btnAnswerSave);
        pickNumber(screen, 99, R.id.btnAnswerCancel);
        assertEquals("45", screen.numberText.getText().toString());

        screen.edit_listso.setText("12, 34");
        View find = screen.findViewById(R.id.Tudoicau_btnFind);
        find.performClick();
        // The number list goes into the URL just as typed, with its comma and space.
        assertEquals("http://app-server.example/nc_tsc.aspx?keyaccess=" + key + "&IdAndroid="
                + AdHolder.androidId + "&listnumber=12, 34&dodaimatrix=45&verapp=1.0", loaded(screen.webView));

        // Whitespace alone counts as no entry. A known page is loaded first, so the last check
        // proves that the refused click loaded nothing new.
        screen.edit_listso.setText("  ");
        screen.webView.loadUrl("file:///android_asset/guide.html");
        find.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Bạn chưa nhập số!", shadowOf(alert).getMessage().toString());
        assertEquals("file:///android_asset/guide.html", loaded(screen.webView));
    }

    @Test
    public void dateScreenPicksTheDayAndTheNumberType() {
        Cau2so3soActivity screen = openTool(3, Cau2so3soActivity.class);
        screen.dateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March: the field shows 5-3-2026, and
        // requests send date=05032026, with day and month padded to two digits.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5-3-2026", screen.dateText.getText().toString());

        View request = screen.findViewById(R.id.btnCap2soSoicau);
        request.performClick();
        assertEquals("https://service.example/nc_2so.aspx?keyaccess=" + key
                + "&vercode=1&phuongphap=UNION&date=05032026&verapp=1.0", loaded(screen.webView));
        // Type position 1 switches both the page (nc_2so to nc_3so) and phuongphap (UNION to LON),
        // while the date stays the same.
        screen.typeSpinner.setSelection(1);
        request.performClick();
        assertEquals("https://service.example/nc_3so.aspx?keyaccess=" + key
                + "&vercode=1&phuongphap=LON&date=05032026&verapp=1.0", loaded(screen.webView));

        screen.dateText.performClick();
        // Reopening must start the picker on the saved day, again with the month counted from 0.
        ShadowDatePickerDialog reopened = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog());
        assertEquals(2026, reopened.getYear());
        assertEquals(2, reopened.getMonthOfYear());
        assertEquals(5, reopened.getDayOfMonth());
    }

    @Test
    public void matrixAndContinuousBridgePagesLoadOrShowNoInternet() {
        // These two screens load on opening, with no button; the second openTool reuses the same
        // main activity's list.
        ViewcaplomatrixActivity matrix = openTool(1, ViewcaplomatrixActivity.class);
        assertEquals("http://lottery-data.example/nc_viewmatrix.aspx?keyaccess=" + key + "&verapp=1.0",
                loaded(matrix.webView));
        CaulientucActivity bridges = openTool(2, CaulientucActivity.class);
        assertEquals("http://app-server.example/nc_caulientuc.aspx?keyaccess=" + key + "&verapp=1.0",
                loaded(bridges.webView));
        networkOff();
        // A fresh matrix screen opened with the network off shows the no-internet page instead.
        assertEquals(noInternet(), loadedData(openTool(1, ViewcaplomatrixActivity.class).webView));
    }

    @Test
    public void settingsZoomSavesTheSizeNeverBelow14() throws Exception {
        // fontSize is static and read when the screen is built, so it is set first. Trace: 15,
        // zoomIn gives 16 (saved as 1#FONTSIZE#16), and three zoomOuts give 15, 14, 14, held at
        // the floor.
        AdHolder.fontSize = 15;
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(15f, screen.previewText.getTextSize(), 0.01f);
        zoom(screen, "zoomIn");
        assertEquals(16f, screen.previewText.getTextSize(), 0.01f);
        assertEquals("1#FONTSIZE#16", read(screen, "SP_NC_FILESETTING.txt"));
        zoom(screen, "zoomOut");
        zoom(screen, "zoomOut");
        zoom(screen, "zoomOut");
        assertEquals(14, AdHolder.fontSize);
        assertEquals("1#FONTSIZE#14", read(screen, "SP_NC_FILESETTING.txt"));
        // From 10, a zoomIn would give 11, yet the size must come out 14: the floor holds on the
        // way up too.
        AdHolder.fontSize = 10;
        zoom(screen, "zoomIn");
        assertEquals(14f, screen.previewText.getTextSize(), 0.01f);

        // The rate button must open the store page for this package.
        screen.rateButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.fenvalin.nhanhchuan"),
                shadowOf(screen).getNextStartedActivity().getData());
    }

    private ListView toolsTab() {
        startMain();
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        // Page 0's fragment is added when the pager gets its adapter and page 1's on this switch,
        // so with pages added on first visit, index 1 is this tab's list.
        return (ListView) main.getFragmentManager().getFragments().get(1).getView();
    }

    private <T extends android.app.Activity> T openTool(int position, Class<T> type) {
        // Once main exists, its list is reused, so several tools can be opened from one main
        // activity without starting it again.
        ListView tools = main == null ? toolsTab() : (ListView) main.getFragmentManager().getFragments().get(1).getView();
        tools.getAdapter().getView(position, null, tools).performClick();
        return open(main, type);
    }

    private static void pickNumber(TusoicauActivity screen, int value, int buttonId) {
        screen.numberText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.txtAnswerNumber)).setValue(value);
        // The button id decides whether the value set on the picker is kept (Save) or dropped
        // (Cancel).
        dialog.findViewById(buttonId).performClick();
    }

    private static void zoom(SettingActivity screen, String button) {
        // ZoomControls' buttons carry framework ids named zoomIn and zoomOut that android.R.id
        // does not expose, so the id is looked up by name in the system resources.
        int id = Resources.getSystem().getIdentifier(button, "id", "android");
        screen.zoomControls.findViewById(id).performClick();
    }
}
