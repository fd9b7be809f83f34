/*
 * Tests the start-up path through SplashActivity and the update download in UpdateActivity. When
 * the version check finds the current version, the splash finishes into Login and leaves the
 * backend's base URL plus "/" in SplashActivity.valueurl. A failed service-account fetch still
 * leads to Login. A version-check error shows a toast and asks again only after five seconds of
 * looper time, and not at all once the splash is destroyed. A newer version shows an update
 * dialog, which opens the browser or UpdateActivity depending on the api status string.
 * UpdateActivity downloads the file, then hands the installer a content URI.
 */
package com.seltelix.user;

import static android.os.Looper.getMainLooper;
import static com.seltelix.user.Accounts.waitForToast;
import static com.seltelix.user.StandIn.backend;
import static com.seltelix.user.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void currentVersion() {
        // Runs after every test so the tests that raise the latest version to 2 do not leave later
        // splashes facing the update dialog.
        backend().setLatestVersion(1, "1");
    }

    /**
     * Drains the application's started activities in order, returning the first whose class is
     * screen; with screen null it returns the first ACTION_VIEW Intent. Every Intent passed over
     * is consumed, so a later call cannot see it.
     */
    private static Intent next(SplashActivity splash, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(splash.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
            if (screen == null && Intent.ACTION_VIEW.equals(intent.getAction())) return intent;
        }
        return null;
    }

    /** Starts with a newer version on the stand-in: the update dialog shows; returns the splash. */
    private static SplashActivity withUpdateDialog(String apiSts) {
        // Version 2 is above the 1 that startOpensLoginWhenTheVersionIsCurrent treats as current,
        // so the splash shows the dialog instead of moving on.
        backend().setLatestVersion(2, apiSts);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the version reply reaches the main looper, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please update this app to new version", dialogText(R.id.card_title).getText().toString());
        return splash;
    }

    private static TextView dialogText(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void startOpensLoginWhenTheVersionIsCurrent() {
        // Called only for its side effects: the time zone, VM name, package registration and
        // external storage, plus starting the backend and setting valueurl on the first call.
        backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertNotNull(next(splash, Login.class));
        // The splash must leave valueurl as the backend's base URL with one trailing slash.
        assertEquals(backend().baseUrl() + "/", SplashActivity.valueurl);
    }

    @Test
    public void aFailedServiceAccountFetchStillOpensLogin() {
        backend().failNext("service-account.json", 500);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertNotNull(next(splash, Login.class));
    }

    /** Starts the splash with the version check answering a server error, and waits for the error shown. */
    private static ActivityController<SplashActivity> afterAVersionError() throws InterruptedException {
        // Only the next version check fails, so the retry gets a normal answer and can move on to
        // Login.
        backend().failNext("TestingDemo/checkVer", 500);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitForToast("Server error");
        // Lets any reply still in flight arrive in real time while the looper clock stands still,
        // so a delayed retry cannot run early.
        idleAWhile();
        return splash;
    }

    /** Runs the main looper for half a second of real time, its clock standing still. */
    private static void idleAWhile() throws InterruptedException {
        // 50 passes of 10 ms sleep give about half a second of real time.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aVersionErrorIsShownAndAskedAgainOnlyAfterAPause() throws Exception {
        SplashActivity splash = afterAVersionError().get();
        // Right after the error the splash has not moved on: the retry is still waiting for its
        // delay.
        assertFalse(splash.isFinishing());
        // Advancing the looper clock by five seconds releases the delayed retry, which now
        // succeeds and finishes the splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(splash::isFinishing);
        assertNotNull(next(splash, Login.class));
    }

    @Test
    public void aSplashLeftAfterAVersionErrorAsksNoMore() throws Exception {
        ActivityController<SplashActivity> splash = afterAVersionError();
        // The splash is destroyed before the pause elapses; after the same five seconds and
        // real-time idling, no Login may start.
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleAWhile();
        assertNull(next(splash.get(), Login.class));
    }

    @Test
    public void updateOpensTheBrowserForApiStatusZero() {
        SplashActivity splash = withUpdateDialog("0");
        dialogText(R.id.card_otime).performClick();
        // The null screen selects the first ACTION_VIEW Intent, which is the browser launch.
        Intent view = next(splash, null);
        assertEquals(backend().baseUrl().replace("http://", "https://") + "/files/update.apk", view.getDataString());
    }

    @Test
    public void updateOpensUpdateActivityForApiStatusOneAndExitFinishes() {
        SplashActivity splash = withUpdateDialog("1");
        dialogText(R.id.card_otime).performClick();
        // For status "1" the URL keeps the backend's own scheme and goes to UpdateActivity as the
        // "url" extra.
        assertEquals(backend().baseUrl() + "/files/update.apk", next(splash, UpdateActivity.class).getStringExtra("url"));
        // The dialog's other button exits by finishing the splash.
        dialogText(R.id.card_ctime).performClick();
        assertTrue(splash.isFinishing());
    }

    private static UpdateActivity update(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    @Test
    public void updateDownloadsTheFileThenAsksTheInstallerToViewIt() {
        UpdateActivity update = update(backend().baseUrl() + "/files/update.apk");
        Button install = update.findViewById(R.id.BTN_INSTALL);
        // Install is enabled only once the download has finished, so waiting on it waits for the
        // whole file.
        waitFor(install::isEnabled);
        assertTrue(((TextView) update.findViewById(R.id.TXT_UPDATE)).getText().toString().contains("100"));
        // The file is written under the app's external "Download" directory, which exists because
        // StandIn.backend registers the external storage.
        assertTrue(new File(update.getExternalFilesDir("Download"), "update.apk").length() > 0);
        install.performClick();
        Intent view = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", view.getType());
        // The installer gets a content URI under the app's provider authority rather than a file
        // path, and the read-grant flag lets it open that URI.
        assertEquals("content://com.seltelix.user.provider/downloads/update.apk", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aMissingFileShowsTheErrorAndInstallStaysDisabled() {
        UpdateActivity update = update(backend().baseUrl() + "/files/missing.apk");
        TextView text = update.findViewById(R.id.TXT_UPDATE);
        // A missing file makes the backend answer 404, and the status text must show that code.
        waitFor(() -> text.getText().toString().contains("404"));
        // A failed download must leave the install button disabled.
        assertTrue(!((Button) update.findViewById(R.id.BTN_INSTALL)).isEnabled());
    }
}
