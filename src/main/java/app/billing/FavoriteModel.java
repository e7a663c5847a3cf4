package app.billing;

import android.view.View;

import app.player.state.PlayerController;
import app.tracks.Track;

/**
 * A tile of the toddler's screen: one playlist entry, shown in its AvatarStyle look. A click plays
 * the entry, or pauses it while it is the one playing.
 */
public class FavoriteModel {
    public final Track track;
    public final PlayerController controller;
    public final int icon;
    public final int iconTint;
    public final int iconBackground;
    public final a.n.q<Boolean> visible = new a.n.q<>(true);
    public final View.OnTouchListener touchListener = null;

    public FavoriteModel(Track track, PlayerController controller) {
        this.track = track;
        this.controller = controller;
        AvatarStyle style = new AvatarStyle(track.spotifyUri);
        icon = style.iconResId;
        iconTint = style.primaryColor;
        iconBackground = style.backgroundResId;
    }

    public void togglePlay() {
        if (controller.uriLiveData.value.equals(track.spotifyUri)) {
            controller.setState(controller.state.onSuspend());
        } else if (track.isAlbum) {
            controller.setState(controller.state.onPlayerContext(track));
        } else {
            controller.setState(controller.state.onTrackSelected(track.spotifyUri));
        }
    }
}
