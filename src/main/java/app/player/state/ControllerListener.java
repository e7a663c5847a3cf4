package app.player.state;

import b.d.a.a.a.e;

/**
 * Holds the controller it was created for and declares no methods of its own.
 */
public class ControllerListener implements e.a_2 {
    public final PlayerController controller;

    public ControllerListener(PlayerController controller) {
        this.controller = controller;
    }
}
