package a.b.k;

import android.database.Cursor;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the support library's static helpers that the app calls through j.i.
 */
public class j {
    public static class i {
        /** Store prompts made so far (the store's review service is not on this device). */
        public static int storePrompts = 0;

        /** Index of the named column; a missing column is an error. */
        public static int a(Cursor cursor, String name) {
            return cursor.getColumnIndexOrThrow(name);
        }

        /** Sets the text only when it differs from what the view shows. */
        public static void a(TextView view, String text) {
            CharSequence old = view.getText();
            if (text == null ? old != null && old.length() > 0 : !text.contentEquals(old)) {
                view.setText(text);
            }
        }

        /** Asks the store to prompt for a review: a stand-in that records the request. */
        public static void a(Fragment fragment) {
            storePrompts++;
            Log.i("StorePrompt", "review prompt requested by " + fragment.getClass().getSimpleName());
        }

        /** Boxes a string resource id for the player's error state. */
        public static Integer b(int stringId) {
            return stringId;
        }
    }
}
