package com.seltelix.user;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The server's stand-in, started once for the test run, and a bounded wait for the app's replies to it. */
final class StandIn {

    /**
     * One backend for the whole test run, started on the first call.
     */
    private static Backend backend;

    private StandIn() {
    }

    /**
     * Synchronized so two callers cannot start two backends.
     */
    static synchronized Backend backend() {
        // The device's part: its zone, its VM's name (Retrofit then answers on the main looper, as on a device)
        // the app's package registered for its uid, and its shared storage.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir("sdcard");
        if (backend == null) {
            backend = Backend.start();
            // Set once, right after the start, since both follow that backend's base URL.
            System.setProperty("firebase.database.url", backend.baseUrl());
            SplashActivity.valueurl = backend.baseUrl() + "/";
        }
        return backend;
    }

    /** The device the seeded user 9876543210 registered. */
    static final String DEVICE = "a1b2c3d4e5f60718";

    /** Signs in through Login on the seeded device and opens the screen it starts. */
    static <T extends Activity> T signIn(String mobile, String password, Class<T> screen) {
        return signedIn(mobile, password, screen).get();
    }

    /** The same, giving the screen's controller. */
    static <T extends Activity> ActivityController<T> signedIn(String mobile, String password, Class<T> screen) {
        Intent next = Accounts.started(Accounts.login(DEVICE, mobile, password));
        Accounts.assertStarts(screen, next);
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds of 10 ms sleep, about ten seconds; returns at once if done already
        // holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the last round, so a condition met on the final idle still
        // passes.
        if (!done.getAsBoolean()) throw new AssertionError("the app did not get there in time");
    }

    /** Runs the main looper for a second, so that replies still on their way arrive. */
    static void settle() {
        // A one-element array lets the lambda count; it holds on the 101st check, after 100 rounds
        // of about 10 ms, so about a second.
        int[] runs = {0};
        waitFor(() -> ++runs[0] > 100);
    }
}
