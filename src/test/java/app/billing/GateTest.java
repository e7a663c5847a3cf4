/*
 * Exercises the grown-up gate dialog that MainActivity opens from its gate view. Each test presses
 * the view and takes the latest dialog, then answers its six word prompts, presses a wrong button,
 * or lets time pass on the main looper. buttonFor maps the word a prompt shows to the button
 * carrying that word, so the tests hold whatever order the dialog shows its words in. A fully
 * answered gate leads to the Options screen and its tabbed pager; a failed gate leaves the Toddler
 * screen in place.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.search.FavoritesFragment;
import app.search.PlaylistFragment;
import app.search.SearchFragment;

import com.google.android.material.tabs.TabLayout;
import com.melvetra.toddlermusic.Device;
import com.melvetra.toddlermusic.MainActivity;
import com.melvetra.toddlermusic.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GateTest {
    /**
     * TEXTS, BUTTONS and WORDS line up by index: WORDS[i] is the word that BUTTONS[i] answers, and
     * TEXTS[i] is the prompt shown at step i.
     */
    static final int[] TEXTS = {R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four, R.id.text_five, R.id.text_six};
    static final int[] BUTTONS = {R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four, R.id.button_five, R.id.button_six};
    static final String[] WORDS = {"one", "two", "three", "four", "five", "six"};

    MainActivity activity;
    Dialog gate;

    @Before
    public void setUp() {
        // Device.reset drops the repository singleton, the music app and store state and the
        // prompt counter, so no test sees another's state. The music app must be installed before
        // the activity is built.
        Device.reset();
        Device.installMusicApp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper and background tasks so the activity's start-up work is done before
        // the gate is pressed.
        Device.settle();
        activity.findViewById(R.id.gate).performClick();
        gate = ShadowDialog.getLatestDialog();
    }

    /** The button that stands for the word shown at the step. */
    View buttonFor(int step) {
        // Finds the shown word in WORDS and returns the button at the same index; a prompt reading
        // "four" gives index 3 and so button_four. A word outside WORDS gives -1 and an
        // ArrayIndexOutOfBoundsException.
        String word = ((TextView) gate.findViewById(TEXTS[step])).getText().toString();
        return gate.findViewById(BUTTONS[java.util.Arrays.asList(WORDS).indexOf(word)]);
    }

    Screen screen() {
        return new a.n.z(activity).a(MainViewModel.class).currentScreen.a();
    }

    @Test
    public void theWordsInOrderOpenOptions() {
        assertTrue(gate.isShowing());
        // At each step the current prompt must be black and bold and the next one gray, and no
        // prompt may repeat the word before it.
        for (int step = 0; step < 6; step++) {
            TextView text = gate.findViewById(TEXTS[step]);
            if (step > 0) {
                assertNotEquals(((TextView) gate.findViewById(TEXTS[step - 1])).getText(), text.getText());
            }
            assertEquals(Color.BLACK, text.getCurrentTextColor());
            assertEquals(Typeface.BOLD, text.getTypeface().getStyle() & Typeface.BOLD);
            if (step < 5) {
                assertEquals(Color.GRAY, ((TextView) gate.findViewById(TEXTS[step + 1])).getCurrentTextColor());
            }
            buttonFor(step).performClick();
        }
        assertFalse(gate.isShowing());
        assertEquals(Screen.Options, screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.options).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toddler).getVisibility());

        activity.onBackPressed();
        assertEquals(Screen.Toddler, screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toddler).getVisibility());
    }

    @Test
    public void aWrongPressClosesTheGate() {
        buttonFor(0).performClick();
        // Picks a button that is not the right answer for step 1: button_two when the right one is
        // button_one, otherwise button_one.
        View wrong = buttonFor(1) == gate.findViewById(BUTTONS[0]) ? gate.findViewById(BUTTONS[1]) : gate.findViewById(BUTTONS[0]);
        wrong.performClick();
        assertFalse(gate.isShowing());
        assertEquals(Screen.Toddler, screen());
    }

    @Test
    public void theBarsEmptyAndTheGateClosesUnlessARightPressRefillsThem() {
        int[] bars = {R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4, R.id.progress5};
        // After 6000 ms bar 1 is still shown but bar 2 is hidden. A right press shows all five
        // bars again, and the gate then stays open through 9000 ms more before closing within the
        // following 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(View.VISIBLE, gate.findViewById(bars[1]).getVisibility());
        assertEquals(View.INVISIBLE, gate.findViewById(bars[2]).getVisibility());
        buttonFor(0).performClick();
        assertEquals(View.VISIBLE, gate.findViewById(bars[4]).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertTrue(gate.isShowing());
        assertEquals(View.INVISIBLE, gate.findViewById(bars[0]).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(gate.isShowing());
        assertEquals(Screen.Toddler, screen());
    }

    @Test
    public void aSecondStartKeepsOneCountdown() {
        ToddlerProtectionFragment check = new ToddlerProtectionFragment();
        check.show(activity);
        check.z();
        // After show and the extra z() call, 6000 ms must give exactly three ticks with the dialog
        // still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(3, check.tickCount);
        assertTrue(check.j0.isShowing());
    }

    @Test
    public void optionsShowThreePagesWhoseTabsFollowThem() {
        new a.n.z(activity).a(MainViewModel.class).currentScreen.a(Screen.Options);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getChildCount());
        assertTrue(pager.pages.get(0) instanceof SearchFragment);

        // Clicking the third tab moves the pager to page 2, whose view becomes the pager's first
        // child. Setting the pager to page 1 then moves the tab selection, so the link runs both
        // ways.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pager.pages.get(2) instanceof FavoritesFragment);
        assertEquals(pager.pages.get(2).view, pager.getChildAt(0));

        pager.setCurrentItem(1);
        assertEquals(1, tabs.selected);
        assertTrue(pager.pages.get(1) instanceof PlaylistFragment);
    }
}
