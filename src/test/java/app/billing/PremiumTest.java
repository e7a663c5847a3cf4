/*
 * Checks how BillingManager handles the premium upgrade inside MainActivity, with the store's
 * billing service either bound through Device.installStore or absent. Tests build the activity and
 * wait, across other threads, for the premium price to arrive. They then drive the upgrade dialog,
 * either from showUpgradeDialog or from the Favourites page once the free playlist cap is reached.
 * Purchases complete only after StoreBillingService.allowPurchases, and ownership is checked on
 * the running manager and again after starting a new activity.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.tracks.InsertTracksTask;
import app.tracks.Track;
import app.tracks.TrackBySpotifyUriTask;
import app.tracks.TrackRepository;
import app.tracks.TrackRepositoryTest;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.material.tabs.TabLayout;
import com.melvetra.toddlermusic.Device;
import com.melvetra.toddlermusic.MainActivity;
import com.melvetra.toddlermusic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.billing.StoreBillingService;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private MainActivity activity;
    private BillingManager billing;

    @Before
    public void setUp() {
        Device.reset();
        Device.installMusicApp();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        billing = new a.n.z(activity).a(BillingManager.class);
        Device.settle();
    }

    /**
     * The store must be installed before the activity starts so billing can bind to it. The price
     * arrives off the main thread, so this helper polls until premiumDetails is set.
     */
    private void startWithStore() {
        Device.installStore();
        start();
        Device.until(() -> billing.premiumDetails != null);
    }

    /**
     * While premium is not owned, showUpgradeDialog returns false and opens the cap dialog; this
     * helper checks the dialog is showing and returns it.
     */
    private AlertDialog capDialog() {
        assertFalse(billing.showUpgradeDialog(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void startReadsThePriceAndTheCapDialogShowsItAndCancelChangesNothing() {
        startWithStore();
        assertFalse(billing.premiumOwned);

        AlertDialog dialog = capDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(R.string.upgrade_title), shadow.getTitle().toString());
        assertEquals(activity.getText(R.string.playlist_limit).toString(), shadow.getMessage().toString());
        assertEquals("Buy (" + StoreBillingService.PRICE + ")",
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Cancelling must leave ownership off in both the manager and the store, and must start no
        // purchase activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle();
        assertFalse(dialog.isShowing());
        assertFalse(billing.premiumOwned);
        assertFalse(StoreBillingService.isOwned());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyLaunchesTheFlowButTheUnpaidStoreSellsNothing() {
        startWithStore();

        // Buy starts the billing proxy activity with a BUY_INTENT extra. Without allowPurchases
        // the store never completes the sale, so premium stays off and the cap dialog still opens.
        capDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        assertTrue(flow.hasExtra("BUY_INTENT"));
        assertFalse(billing.premiumOwned);
        assertFalse(StoreBillingService.isOwned());
        capDialog();
    }

    private void store(String uri, boolean playlist) {
        // Stores one non-album track that is either in the playlist or in favourites, never both.
        new InsertTracksTask(TrackRepository.getInstance(activity),
                new Track[]{TrackRepositoryTest.track(uri, playlist, !playlist, false)}).execute();
    }

    private View favoriteRowsPlaylistButton() {
        new a.n.z(activity).a(MainViewModel.class).currentScreen.a(Screen.Options);
        ((TabLayout) activity.findViewById(R.id.tabs)).getChildAt(2).performClick();
        Device.settle();
        GridView list = activity.findViewById(R.id.favorites);
        // The grid has row views only after measure and layout. Child 2 of the first row is its
        // playlist button, the one RowsTest calls button 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return ((ViewGroup) list.getChildAt(0)).getChildAt(2);
    }

    @Test
    public void aCompletedPurchaseTurnsPremiumOnIsAcknowledgedAndLiftsTheCaps() throws Exception {
        StoreBillingService.allowPurchases();
        startWithStore();
        // Eight playlist tracks reach the free playlist cap, so adding favourite f to the playlist
        // opens the upgrade dialog, whose Buy button is pressed next.
        for (int i = 0; i < 8; i++) {
            store("spotify:track:p" + i, true);
        }
        store("spotify:track:f", false);
        TrackRepository.getInstance(activity).refreshCounts();
        Device.settle();

        favoriteRowsPlaylistButton().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Purchase and acknowledgement finish on other threads, so the test polls the store until
        // it reports acknowledgement.
        Device.until(StoreBillingService::isAcknowledged);
        assertTrue(billing.premiumOwned);
        // Clears the dialog record so the null check below sees only a dialog opened after
        // premium.
        ShadowAlertDialog.reset();
        favoriteRowsPlaylistButton().performClick();
        Device.settle();
        assertTrue(new TrackBySpotifyUriTask(TrackRepository.getInstance(activity), "spotify:track:f").execute().get().isInPlaylist);
        assertTrue(billing.showUpgradeDialog(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A new activity and manager must read the existing purchase back from the store.
        startWithStore();
        assertTrue(billing.premiumOwned);
    }

    @Test
    public void withoutTheStorePremiumStaysOffAndTheDialogDoesNotOpen() {
        start();
        assertFalse(billing.premiumOwned);
        assertNull(billing.premiumDetails);
        // Without a store there is no price, and showUpgradeDialog returns false without opening a
        // dialog.
        assertFalse(billing.showUpgradeDialog(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
