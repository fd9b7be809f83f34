/*
 * Robolectric tests of PlayGamesActivity, the Andar/Bahar screen on SRIDEVI, started directly
 * after sign-in. A bid goes through the screen's confirm popup to the StandIn backend, and the
 * tests check its wallet and bid history using helpers from MarketBidTest. The backend clock fixed
 * by at is cleared after every test.
 */
package com.seltelix.user;

import static com.seltelix.user.MarketBidTest.MOB;
import static com.seltelix.user.MarketBidTest.at;
import static com.seltelix.user.MarketBidTest.lastBid;
import static com.seltelix.user.MarketBidTest.text;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    @After
    public void realClock() {
        // Passes null to setNow after every test, so a time fixed by at does not carry over.
        backend().setNow(null);
    }

    /** Nothing in the app starts PlayGamesActivity: it is started with the extras its code reads, on market 1 (SRIDEVI). */
    private static PlayGamesActivity play() {
        StandIn.signIn(MOB, "pass123", DrawerActivity.class);
        // The market position "1" and the type "ab" are the extras the screen reads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayGamesActivity.class).putExtra("gmpos", "1").putExtra("strtype", "ab");
        return Robolectric.buildActivity(PlayGamesActivity.class, i).setup().get();
    }

    /** Chooses a side, types the points, taps Sumbit in the confirm popup; returns the popup. */
    private static Dialog bid(PlayGamesActivity play, int side, String points) {
        // Chooses the side card, types the points and taps Add, which opens the confirm popup;
        // card_otime is its submit button.
        play.findViewById(side).performClick();
        ((EditText) play.findViewById(R.id.etGameInput)).setText(points);
        play.findViewById(R.id.buttonAddPts).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.card_otime).performClick();
        return confirm;
    }

    @Test
    public void anAndarBidClearsTheInputAndLowersTheWallet() throws IOException {
        at(10, 0);
        PlayGamesActivity play = play();
        double before = backend().wallet(MOB);
        EditText points = play.findViewById(R.id.etGameInput);
        // The points field starts hidden; bid sets its text all the same.
        assertEquals(View.GONE, points.getVisibility());
        Dialog confirm = bid(play, R.id.carda, "50");
        assertEquals("Andar Bahar\n\nType: Andar\nPoints: 50", text(confirm.findViewById(R.id.card_title)));
        assertEquals("Sumbit", text(confirm.findViewById(R.id.card_otime)));
        // The input is cleared only after the bid succeeds, so the test waits for it.
        waitFor(() -> points.getText().toString().isEmpty());
        assertEquals(before - 50, backend().wallet(MOB), 0);
        // The history records an Andar bid as number 1 in the Open session.
        assertEquals("SRIDEVI 1 Andar-Open 50", lastBid());
    }

    @Test
    public void refusalsShowTheStandInsMessageAndKeepTheInput() {
        // At 13:00 SRIDEVI is past its close time, so the first bid is refused.
        at(13, 0);
        PlayGamesActivity play = play();
        double before = backend().wallet(MOB);
        bid(play, R.id.cardb, "50");
        waitFor(() -> "Game is closed for today".equals(ShadowToast.getTextOfLatestToast()));
        at(10, 0);
        // Back at 10:00 the bid is refused for balance instead; the typed points stay and the
        // wallet stays as it was.
        bid(play, R.id.cardb, "99999999");
        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99999999", ((EditText) play.findViewById(R.id.etGameInput)).getText().toString());
        assertEquals(before, backend().wallet(MOB), 0);
    }

    @Test
    public void anHttpErrorOnTheBidShowsAnErrorAndClosesTheLoadingDialog() {
        at(10, 0);
        PlayGamesActivity play = play();
        // Only the bid request fails; the error toast has to show and the loading dialog has to
        // close.
        backend().failNext("TestingDemo/playAB", 500);
        bid(play, R.id.carda, "50");
        waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(play.progress.isShowing());
    }
}
