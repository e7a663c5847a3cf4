package com.melvetra.toddlermusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Looper;

import app.tracks.TrackRepository;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.billing.StoreBillingService;
import standin.music.MusicApp;

/**
 * The test device: puts the stand-ins of stubs/ in place as the device's other apps and servers,
 * and waits for the app's background work.
 */
public final class Device {

    /** A new device: no stored tracks, no apps, stand-ins at their start. */
    public static Application reset() {
        TrackRepository.INSTANCE = null;
        MusicApp.reset();
        StoreBillingService.reset();
        a.b.k.j.i.storePrompts = 0;
        return RuntimeEnvironment.getApplication();
    }

    /** Installs the stand-in music app. */
    public static void installMusicApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.spotify.music";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Installs the stand-in store with its billing service. */
    public static void installStore() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(StoreBillingService.PACKAGE, StoreBillingService.class.getName());
        ServiceInfo service = new ServiceInfo();
        service.packageName = component.getPackageName();
        service.name = component.getClassName();
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        Intent bind = new Intent(StoreBillingService.ACTION).setPackage(StoreBillingService.PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolve);
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                Robolectric.setupService(StoreBillingService.class).onBind(bind));
    }

    /** Runs the main looper and the background tasks until both are idle. */
    public static void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch drained = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
            try {
                drained.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (shadowOf(Looper.getMainLooper()).isIdle() && round > 1) {
                return;
            }
        }
    }

    /** Settles until the condition holds, for work on other threads (HTTP, billing). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }
}
