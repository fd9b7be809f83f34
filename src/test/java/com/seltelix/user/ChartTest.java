/*
 * Robolectric tests of the chart screens reached from the home screen's market and slot rows.
 * ChartActivity shows a market's results week by week. StarlineChartActivity shows one day's slot
 * results and has a date picker that loads another day. Tests fix the backend clock with at(hour,
 * minute) so that markets count as running. They follow each started Intent into the next activity
 * with open and wait on bound RecyclerView holders through rows, because replies land
 * asynchronously.
 */
package com.seltelix.user;

import static com.seltelix.user.HomeTest.at;
import static com.seltelix.user.HomeTest.home;
import static com.seltelix.user.HomeTest.market;
import static com.seltelix.user.HomeTest.next;
import static com.seltelix.user.HomeTest.tapForNext;
import static com.seltelix.user.HomeTest.text;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    @After
    public void realClock() {
        // setNow(null) puts the backend back on the real clock, so a time fixed with at() cannot
        // carry into the next test.
        backend().setNow(null);
    }

    /** The rows of a list once its adapter holds at least n of them. */
    private static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        // Waits for an adapter, at least n items and a bound holder at position 0; an item count
        // alone can be reached before layout has bound any row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A holder is only found for a row that is laid out, so callers wait with rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out one row high, runs the change, then scrolls the list before the stand-in's reply. */
    static void scrollWhile(RecyclerView list, Runnable change) {
        // A 30-pixel-high list leaves rows below the visible area, so the later scrollBy has
        // something to scroll through.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30);
        // The change runs first, so the scroll happens while its request is still out and before
        // the reply replaces the rows.
        change.run();
        list.scrollBy(0, 1000);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checking the target first makes a wrong navigation fail here rather than later as a cast
        // or missing-view error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void marketInfoShowsTheWeeklyChartWithEqualPairsInRedAndScrolls() {
        at(12, 0);
        DrawerActivity home = home();
        // With the clock at noon, row 0 is a running market, and its info icon starts the chart.
        market(home, 0, "Game is running for today").findViewById(R.id.tv_info1).performClick();
        Intent intent = next(home);
        // The "oid" extra carries the market id to ChartActivity.
        assertEquals("1", intent.getStringExtra("oid"));
        ChartActivity chart = open(intent, ChartActivity.class);
        assertEquals("SRIDEVI", text(chart, R.id.mainname));
        RecyclerView list = rows(chart, R.id.recyclerViewChart, 4);
        View week = row(list, 0);
        // Seeded weeks from Monday 19-05-2025: 260-158, 380-136, 160-990, 360-246, 124-359, 130-568, 457-123.
        assertEquals("19-05-2025 to 25-05-2025", text(week, R.id.tvDateRange));
        ViewGroup days = week.findViewById(R.id.daysContainer);
        assertEquals(7, days.getChildCount());
        TextView pair = days.getChildAt(0).findViewById(R.id.tvPair);
        // Worked example: 260 gives 2+6+0 = 8 and 158 gives 1+5+8 = 14, whose last digit is 4, so
        // the first day's pair reads "84", in black.
        assertEquals("84", pair.getText().toString());
        assertEquals(Color.BLACK, pair.getCurrentTextColor());
        // Each panna is shown one digit per line.
        assertEquals("2\n6\n0", text(days.getChildAt(0), R.id.tvOpan));
        assertEquals("1\n5\n8", text(days.getChildAt(0), R.id.tvCpan));
        TextView equal = days.getChildAt(4).findViewById(R.id.tvPair);
        assertEquals("77", equal.getText().toString());
        // The fifth day, 124-359, gives 7 and 17, so its pair is 77; a pair of equal digits turns
        // the pair and its pannas red.
        assertEquals(Color.RED, equal.getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) days.getChildAt(4).findViewById(R.id.tvOpan)).getCurrentTextColor());

        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        int last = list.getAdapter().getItemCount() - 1;
        chart.findViewById(R.id.btnGoToBottom).performClick();
        // The scroll may not finish inside the click, so the test waits for the last row to become
        // visible.
        waitFor(() -> lm.findLastVisibleItemPosition() == last);
        // Shows that the list is longer than the screen, so reaching the bottom really moved the
        // first visible row.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        chart.findViewById(R.id.btnGoToTop).performClick();
        waitFor(() -> lm.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void slotInfoShowsTodaysSlotChartAnotherDateReloadsAndBackReturns() {
        at(12, 0);
        DrawerActivity home = home();
        // tvjackpot opens the ABActivity whose chart is titled Starline, with gm "ks" as asserted
        // below.
        ABActivity starline = open(tapForNext(home.findViewById(R.id.tvjackpot), home), ABActivity.class);
        row(rows(starline, R.id.abgamesRecycler, 4), 0).findViewById(R.id.tv_info1).performClick();
        Intent intent = next(starline);
        assertEquals("ks", intent.getStringExtra("gm"));
        StarlineChartActivity chart = open(intent, StarlineChartActivity.class);
        assertEquals("Starline", text(chart, R.id.tv_starchartname));
        RecyclerView list = rows(chart, R.id.starChartRecycler, 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("10:00 AM", text(row(list, 0), R.id.tv_starChartTime));
        // A slot shows either a panna with its digit or the all-asterisk form.
        assertTrue(text(row(list, 0), R.id.tv_starChartRes).matches("\\d{3}-\\d|\\*\\*\\*-\\*"));

        chart.findViewById(R.id.btn_selectDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is the sixth month, which matches the "06" in
        // the label checked below.
        picker.updateDate(2025, 5, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the OK click posted, so the button label is updated
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08-06-2025", text(chart, R.id.btn_selectDate));
        // Seeded Starline results of 08-06-2025: 379, 349, 260, 356.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && text(row(list, 0), R.id.tv_starChartRes).equals("379-9"));
        assertEquals("356-4", text(row(list, 3), R.id.tv_starChartRes));

        // Back starts ABActivity again with the same gm and finishes the chart; it does not rely
        // on the back stack.
        chart.findViewById(R.id.ib_back).performClick();
        Intent back = next(chart);
        assertEquals(ABActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("ks", back.getStringExtra("gm"));
        assertTrue(chart.isFinishing());

        // tvab opens the other ABActivity, whose chart is titled Jackpot and has three slots.
        home.findViewById(R.id.tvab).performClick();
        ABActivity jackpot = open(next(home), ABActivity.class);
        row(rows(jackpot, R.id.abgamesRecycler, 3), 0).findViewById(R.id.tv_info1).performClick();
        StarlineChartActivity jchart = open(next(jackpot), StarlineChartActivity.class);
        assertEquals("Jackpot", text(jchart, R.id.tv_starchartname));
        RecyclerView jlist = rows(jchart, R.id.starChartRecycler, 3);
        assertEquals(3, jlist.getAdapter().getItemCount());
        assertEquals("11:15 AM", text(row(jlist, 0), R.id.tv_starChartTime));
    }

    @Test
    public void anotherDateChosenWhileRowsShowLetsTheListScrollBeforeTheReply() {
        // Starts the backend before the chart is built straight from an Intent, with no sign-in.
        backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarlineChartActivity.class).putExtra("gm", "ks");
        StarlineChartActivity chart = open(intent, StarlineChartActivity.class);
        RecyclerView list = rows(chart, R.id.starChartRecycler, 4);
        chart.findViewById(R.id.btn_selectDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 5, 8);
        // onClick is called directly so that it runs inside scrollWhile, between layout and
        // scroll; the test passes if scrolling before the reply does not throw and the list ends
        // with four rows.
        scrollWhile(list, () -> picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)); // as its OK button does
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }
}
