/*
 * Checks the first screen once MainActivity is set up with the music app installed: the toddler
 * view and the gate control are visible and the options view is gone.
 */
package com.melvetra.toddlermusic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Device.reset();
        Device.installMusicApp();
    }

    @Test
    public void startShowsTheToddlersScreenWithTheGateControl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toddler).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.options).getVisibility());
    }
}
