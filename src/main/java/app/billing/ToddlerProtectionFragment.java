/*
 * Runs a timed six-step button test: six word slots spell out a random order of button indices,
 * and pressing the six image buttons in that order sets the MainViewModel screen to
 * Screen.Options. Method a inflates the layout, wires each button to its index and draws the
 * sequence; z starts a Handler tick that hides five progress bars one by one and calls a(true,
 * false) after they run out. Click listeners and the tick share currentStep and tickCount.
 */
package app.billing;

import a.l.d.c_2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvetra.toddlermusic.R;

import java.util.Random;

public class ToddlerProtectionFragment extends c_2 {

    public View rootView;
    public View[] progressBars = new View[5];
    /**
     * Button index (0 to 5) expected at each step; adjacent entries always differ.
     */
    public int[] correctSequence = new int[6];
    /**
     * wordResIds[k] is the word for button k, while textViewIds[i] is the slot for step i.
     */
    public int[] wordResIds = new int[]{R.string.one, R.string.two, R.string.three, R.string.four, R.string.five, R.string.six};
    public int[] textViewIds = new int[]{R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four, R.id.text_five, R.id.text_six};
    public TextView[] textViews = new TextView[6];
    /**
     * Step awaited next, an index into correctSequence; it reaches 6 only when every press was
     * right.
     */
    public int currentStep = 0;
    public Handler handler = new Handler();
    public int tickCount = 0;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toddler_protection, container, false);

        // Initialisiere die ProgressBars
        progressBars[0] = rootView.findViewById(R.id.progress1);
        progressBars[1] = rootView.findViewById(R.id.progress2);
        progressBars[2] = rootView.findViewById(R.id.progress3);
        progressBars[3] = rootView.findViewById(R.id.progress4);
        progressBars[4] = rootView.findViewById(R.id.progress5);

        // Setup buttons
        setupButton(rootView, R.id.button_one, 0);
        setupButton(rootView, R.id.button_two, 1);
        setupButton(rootView, R.id.button_three, 2);
        setupButton(rootView, R.id.button_four, 3);
        setupButton(rootView, R.id.button_five, 4);
        setupButton(rootView, R.id.button_six, 5);


        // Generiere eine zufällige Sequenz
        Random random = new Random();
        correctSequence[0] = random.nextInt(6);
        for (int i = 1; i < 6; i++) {
            // Draws from 0 to 4 and shifts values at or above the previous one up by one, giving
            // each of the five other indices equal odds. Example: previous 2, draw 2 becomes 3,
            // draw 1 stays 1, draw 4 becomes 5.
            int nextValue = random.nextInt(6 - 1);
            // Ensure that next value is different from previous one
            if (nextValue >= correctSequence[i - 1]) {
                nextValue++;
            }
            correctSequence[i] = nextValue;
        }

        // Initialize TextViews with the words of the sequence
        for (int i = 0; i < 6; i++) {
            textViews[i] = rootView.findViewById(textViewIds[i]);
            // Slot i shows the word of the button expected at step i, so one word can recur in
            // slots that are not adjacent.
            textViews[i].setText(wordResIds[correctSequence[i]]);
        }

        // Highlight the first word
        updateWordStyles();
        return rootView;
    }

    @Override
    public void z() {
        H = true;
        if (j0 != null) {
            k0 = false;
            j0.show();
        }
        // Start the timer only when the dialog is shown, replacing one left from an earlier start
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 3000); // Initial delay of 3 seconds
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before the check, so ticks keep firing every 1.5 s until
            // removeCallbacks runs in onDismiss or z.
            handler.postDelayed(tickRunnable, 1500); // Set for every 1.5 seconds
            // Timeline: ticks at 3, 4.5, 6, 7.5, 9 and 10.5 s raise tickCount to 6; the tick at 12
            // s finds 6 > 5 and calls a(true, false).
            if (tickCount > 5) {
                //Timeout
                a(true, false);
            } else {
                tickCount++;
                updateProgressBars();
            }
        }
    };

    public final void updateProgressBars() {
        for (int i = 0; i < 5; i++) {
            // Bar i stays visible while tickCount + i <= 4. Example: tickCount 2 shows bars 0 to 2
            // and hides 3 and 4; tickCount 5 or more hides all.
            if ((tickCount + i) > 4) {
                progressBars[i].setVisibility(View.INVISIBLE);
            } else {
                progressBars[i].setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateWordStyles() {
        for (int i = 0; i < 6; i++) {
            if (currentStep == i) {
                textViews[i].setTypeface(textViews[i].getTypeface(), Typeface.BOLD);
                textViews[i].setTextColor(Color.BLACK);
            } else {
                // Typeface.create with NORMAL derives a regular face from the current one, so a
                // word bolded on an earlier step loses its weight.
                textViews[i].setTypeface(Typeface.create(textViews[i].getTypeface(), Typeface.NORMAL));
                textViews[i].setTextColor(Color.GRAY);
            }
        }
    }

    // Button-Handler basierend auf der aktuellen Schritt-Logik
    public void setupButton(View rootView, int buttonId, final int index) {
        ImageButton button = rootView.findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Überprüfe, ob der geklickte Button dem aktuellen Wort entspricht
                if (index == correctSequence[currentStep]) {
                    currentStep++; // Nächstes Wort hervorheben

                    if (currentStep == 6) {
                        MainViewModel viewModel = new a.n.z(h()).a(MainViewModel.class);
                        viewModel.currentScreen.a(Screen.Options);
                        // close the dialog
                        a(false, false);
                    } else {
                        // Resetting tickCount gives each new word a fresh time budget.
                        tickCount = 0;
                        updateProgressBars();
                        updateWordStyles(); // Update text color and style
                    }
                } else {
                    //Failed
                    a(false, false);
                }
            }
        });
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing the self-reposting tick here stops it once the dialog goes away.
        handler.removeCallbacks(tickRunnable);
    }
}
