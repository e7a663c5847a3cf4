package b.d.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import standin.music.MusicApp;

/**
 * Stand-in for the connected music-app remote; a(context, listener) connects to the music app on
 * the device.
 */
public class i {
    public final j b_4;

    public i(j b_4) {
        this.b_4 = b_4;
    }

    /**
     * Connects to the music app if the device has it installed, otherwise fails; the listener is
     * told on the main thread.
     */
    public static void a(Context context, e.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                context.getPackageManager().getPackageInfo(MusicApp.PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                listener.a(new Exception("The music app (" + MusicApp.PACKAGE + ") is not installed"));
                return;
            }
            listener.a(new i(new j(MusicApp.get().connect())));
        });
    }
}
