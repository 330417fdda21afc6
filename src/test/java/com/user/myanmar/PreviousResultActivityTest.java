/*
 * Tests the past-results screen. Opened from the home menu's calendar item, it lists every
 * Data/previous_values entry. A date search narrows that list to one date, an entry written while
 * the screen is open appears once, and a destroyed screen stops following the database. Rows are
 * read by asking the ListView's adapter for each row view, so they are checked whether or not they
 * are laid out.
 */
package com.user.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviousResultActivityTest {

    /** The rows' ids, each checked against its date. */
    private static List<String> rows(PreviousResultActivity activity, String date) {
        ListView listView = activity.findViewById(R.id.detailListView);
        List<String> ids = new ArrayList<>();
        // Each row is built through getView. The id is the first character of setNumber1, which
        // TestData.result fills with the id followed by 0: for id 2 it is "20", giving "2". An id
        // longer than one digit would be cut short.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            // A null date skips the check, for lists that span several dates or hold none.
            if (date != null) {
                assertEquals(date, ((TextView) row.findViewById(R.id.dateTextView)).getText().toString());
            }
            ids.add(((TextView) row.findViewById(R.id.setNumber1)).getText().toString().substring(0, 1));
        }
        return ids;
    }

    /**
     * The month is zero-based, as in DatePickerDialog. For example, (2026, 11, 14) picks 14
     * December 2026, which rows show as "14/12/26 Monday". The final idle lets work posted by the
     * confirm run before rows are read.
     */
    private static void search(PreviousResultActivity activity, int year, int month, int day) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarItemListsEveryPastResultAndUpCloses() {
        PreviousResultActivity activity = TestData.openFromMenu(R.id.action_calender, PreviousResultActivity.class);

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(Arrays.asList("1", "2", "3"), rows(activity, null));
        // The first row is entry 1, dated 13/12/26. Its last field, modernNumber2, is the id
        // followed by 9, so it reads "19".
        View row = ((ListView) activity.findViewById(R.id.detailListView)).getAdapter().getView(0, null, null);
        assertEquals("13/12/26 Sunday", ((TextView) row.findViewById(R.id.dateTextView)).getText().toString());
        assertEquals("19", ((TextView) row.findViewById(R.id.modernNumber2)).getText().toString());

        ViewGroup toolbar = activity.findViewById(R.id.my_toolbar);
        // Clicks every ImageButton in the toolbar, which is where Toolbar keeps its navigation
        // button. The click must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsOnlyThePickedDate() {
        PreviousResultActivity activity = TestData.openFromMenu(R.id.action_calender, PreviousResultActivity.class);

        // Entries 2 and 3 share 14/12/26, so both remain, in id order.
        search(activity, 2026, 11, 14);

        assertEquals(Arrays.asList("2", "3"), rows(activity, "14/12/26 Monday"));
    }

    @Test
    public void eachSearchStartsFromAllPastResults() {
        PreviousResultActivity activity = TestData.openFromMenu(R.id.action_calender, PreviousResultActivity.class);
        search(activity, 2026, 11, 14);

        // Searching the 13th right after the 14th still finds entry 1, so each search filters the
        // full list, not the last result. A date with no entry empties the list.
        search(activity, 2026, 11, 13);
        assertEquals(Arrays.asList("1"), rows(activity, "13/12/26 Sunday"));
        search(activity, 2026, 11, 14);
        assertEquals(Arrays.asList("2", "3"), rows(activity, "14/12/26 Monday"));
        search(activity, 2026, 11, 15);
        assertEquals(Arrays.asList(), rows(activity, null));
    }

    @Test
    public void anEntryWrittenWhileOpenLeavesEachEntryListedOnce() {
        PreviousResultActivity activity = TestData.openFromMenu(R.id.action_calender, PreviousResultActivity.class);

        // Only one child is added under previous_values. Whether the screen hears a whole new
        // value or one added child, the list must end with 1 to 4, each listed once.
        TestData.ref("Data/previous_values/4").setValue(TestData.result("4", "15/12/26 Tuesday"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("1", "2", "3", "4"), rows(activity, null));
    }

    @Test
    public void aClosedScreenNoLongerFollowsThePastResults() {
        TestData.write(TestData.data());
        ActivityController<PreviousResultActivity> controller = Robolectric.buildActivity(PreviousResultActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is destroyed before entry 4 is written, so its adapter must keep the three
        // rows it had.
        controller.pause().stop().destroy();

        TestData.ref("Data/previous_values/4").setValue(TestData.result("4", "15/12/26 Tuesday"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("1", "2", "3"), rows(controller.get(), null));
    }
}
