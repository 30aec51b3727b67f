/*
 * Robolectric tests of the number-series screen, opened the way a user opens it from the tools
 * tab. They cover the eight quick-pick popups and the clipboard copy. They also cover two panels
 * that build lists from digit rules plus add and subtract fields, the merge panel's four set
 * operations, and the tab buttons that decide which of three layouts is shown.
 */
package com.fenvalin.nhanhchuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DansoActivityTest extends AppTest {
    private DansoActivity screen;

    @Before
    public void openFromTheToolsTab() {
        startMain();
        // viewPager is a static field of MainActivity; moving to page 1 and idling lets the tools
        // fragment create its list before it is read.
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        ListView tools = (ListView) main.getFragmentManager().getFragments().get(1).getView();
        // Row index 4 is the series tool; getView builds a fresh row, and clicking it fires the
        // intent that open then checks.
        tools.getAdapter().getView(4, null, tools).performClick();
        screen = open(main, DansoActivity.class);
    }

    @Test
    public void everyQuickPickWritesItsListAndCount() {
        ImageButton[] buttons = {screen.headButton, screen.tailButton, screen.sumButton,
                screen.oddEvenButton, screen.bigSmallButton, screen.pairButton,
                screen.differenceButton, screen.zodiacButton};
        // Each button shows a popup, and every item in it is fired through the popup's own
        // listener, the path a tap on the item takes.
        for (ImageButton button : buttons) {
            button.performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertTrue(shadowOf(popup).isShowing());
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                String label = screen.countLabel.getText().toString();
                String[] numbers = screen.daySeriesInput.getText().toString().split(",");
                // The label must give the item's title, a colon, the count of entries written to
                // the series field, and then số.
                assertEquals(item.getTitle() + ": " + numbers.length + " số", label);
                // A set of the entries having the array's size proves the list has no duplicates;
                // the label serves as the failure message.
                assertEquals(label, numbers.length, new HashSet<>(Arrays.asList(numbers)).size());
            }
        }
    }

    @Test
    public void copyPutsANonEmptySeriesOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty series, copy sets no clip and shows no toast.
        screen.copyDayButton.performClick();
        assertNull(clipboard.getPrimaryClip());
        assertNull(ShadowToast.getLatestToast());

        screen.daySeriesInput.setText("00,55");
        screen.copyDayButton.performClick();
        assertEquals("00,55", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã copy!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panelOneNarrowsByEveryRuleComposesAndResets() {
        screen.createTabButton.performClick();
        screen.panel1HeadInput.setText("1");
        screen.panel1TailInput.setText("23");
        screen.panel1AddInput.setText("5");
        // Create keeps only numbers that meet every filled rule: head 1 with tail 2 or 3 gives 12
        // and 13, and the add field then appends 05, padded.
        screen.panel1CreateButton.performClick();
        assertEquals("12,13,05", screen.panel1ResultText.getText().toString());
        screen.panel1SubInput.setText("12");
        // Subtract drops 12 from the narrowed list on the same click.
        screen.panel1CreateButton.performClick();
        assertEquals("13,05", screen.panel1ResultText.getText().toString());

        screen.panel1TailInput.setText("2");
        screen.panel1SubInput.setText("");
        // Compose unions instead of narrowing: all numbers with head 1, then those with tail 2
        // except 12 (already present), then the added 05.
        screen.panel1ComposeButton.performClick();
        assertEquals("10,11,12,13,14,15,16,17,18,19,02,22,32,42,52,62,72,82,92,05",
                screen.panel1ResultText.getText().toString());
        screen.panel1CopyButton.performClick();
        assertEquals("Đã copy!", ShadowToast.getTextOfLatestToast());

        // Reset clears all seven fields, the result field included.
        screen.panel1ResetButton.performClick();
        for (EditText field : new EditText[] {screen.panel1HeadInput,
                screen.panel1TailInput, screen.panel1SumInput, screen.panel1DiffInput,
                screen.panel1AddInput, screen.panel1SubInput, screen.panel1ResultText}) {
            assertEquals("", field.getText().toString());
        }
        screen.panel1SumInput.setText("1");
        screen.panel1DiffInput.setText("1");
        // Sum 1 and difference 1 together leave only 10 and 65, the entries common to both
        // expansion lists from LotteryNumberGeneratorTest.
        screen.panel1CreateButton.performClick();
        assertEquals("10,65", screen.panel1ResultText.getText().toString());
    }

    @Test
    public void panelTwoExpandsTheChamDigitsNarrowedByTheSum() {
        screen.panel2ChamInput.setText("1");
        screen.panel2SumInput.setText("2");
        screen.panel2AddInput.setText("7");
        // Create intersects the expansion of cham 1 (10 to 19) with the numbers whose digit sum
        // ends in 2, which leaves 11, and then appends 07.
        screen.panel2CreateButton.performClick();
        assertEquals("11,07", screen.panel2ResultText.getText().toString());
        screen.panel2SumInput.setText("");
        screen.panel2SubInput.setText("1");
        // With no sum rule, the cham expansion alone gives 10 to 19; the subtract entry 1 matches
        // none of them, so all ten stay.
        screen.panel2CreateButton.performClick();
        assertEquals("10,11,12,13,14,15,16,17,18,19,07", screen.panel2ResultText.getText().toString());

        screen.panel2SumInput.setText("2");
        screen.panel2SubInput.setText("");
        // Compose appends the digit-sum list after the cham list, skipping 11, which is already
        // there.
        screen.panel2ComposeButton.performClick();
        assertEquals("10,11,12,13,14,15,16,17,18,19,02,20,39,48,57,66,75,84,93,07",
                screen.panel2ResultText.getText().toString());
        screen.panel2ResetButton.performClick();
        assertEquals("", screen.panel2ChamInput.getText().toString());
        assertEquals("", screen.panel2ResultText.getText().toString());
    }

    @Test
    public void mergePanelGivesCommonUnionAndEachDifference() {
        screen.mergeTabButton.performClick();
        screen.mergeInput1.setText("01,02,03");
        screen.mergeInput2.setText("03,04");
        // Get gives the common entries and merge gives the union in first-seen order; the last two
        // buttons give what only the first list holds or only the second holds.
        assertEquals("03", merge(screen.mergeGetButton));
        assertEquals("01,02,03,04", merge(screen.mergeButton));
        assertEquals("01,02", merge(screen.mergeOneTwoButton));
        assertEquals("04", merge(screen.mergeTwoOneButton));
    }

    @Test
    public void tabButtonsShowOnePanelAtATime() {
        // The quick-pick panel is the one shown when the screen opens.
        assertPanels(View.VISIBLE, View.GONE, View.GONE);
        screen.createTabButton.performClick();
        assertPanels(View.GONE, View.VISIBLE, View.GONE);
        screen.mergeTabButton.performClick();
        assertPanels(View.GONE, View.GONE, View.VISIBLE);
        screen.quickTabButton.performClick();
        assertPanels(View.VISIBLE, View.GONE, View.GONE);
    }

    /**
     * Every merge button writes into the same result field, so it is read right after each click.
     */
    private String merge(ImageButton button) {
        button.performClick();
        return screen.mergeResultText.getText().toString();
    }

    private void assertPanels(int quick, int create, int merge) {
        assertEquals(quick, screen.quickLayout.getVisibility());
        assertEquals(create, screen.createLayout.getVisibility());
        assertEquals(merge, screen.mergeLayout.getVisibility());
    }
}
