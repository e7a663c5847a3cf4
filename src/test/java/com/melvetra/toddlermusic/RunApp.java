package com.melvetra.toddlermusic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.webapi.WebApiServer;

/**
 * Starts the app under Robolectric with the stand-ins in place and prints what the first screen
 * shows. Run with: mvn -q test -Dtest=RunApp (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Device.reset();
        Device.installMusicApp();
        Device.installStore();
        System.setProperty("webapi.url", WebApiServer.start());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Device.settle();
            System.out.println("Screen of " + activity.getTitle() + ":");
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        } finally {
            WebApiServer.stop();
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
