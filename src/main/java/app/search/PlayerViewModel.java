package app.search;

import app.billing.Hub;
import app.player.state.PlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results and the app's one player.
 */
public class PlayerViewModel extends a.n.y {
    public final Hub<List<MediaItem>> results = new Hub<>(new ArrayList<>());
    public final PlayerController controller = new PlayerController();
}
