package app.player.state;

import app.billing.ErrorMessage;

import com.melvetra.toddlermusic.R;

/**
 * Connects to the music app, showing the loading flag and no error meanwhile.
 */
public class DisconnectedState extends ConnectionState {
    public final PlayerController controller;

    public DisconnectedState(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void enter() {
        controller.watchdogPaused = false;
        controller.showLoading();
        ErrorMessage.ErrorMessageBuilder<Integer, String> builder = new ErrorMessage.ErrorMessageBuilder<>();
        builder.message = "";
        builder.dismissable = true;
        controller.errorLiveData.setValue(builder.build());
        b.d.a.a.a.i.a(controller.context, new ControllerListener(controller));
    }

    @Override
    public ConnectionState onConnected() {
        return new IdleState(controller);
    }

    @Override
    public ConnectionState onConnectionFailed(String context) {
        // "query" and "capabilities" are the lost connection's calls failing late, not this attempt.
        if (context.equals("query") || context.equals("capabilities")) {
            return this;
        }
        return new ErrorState(a.b.k.j.i.b(R.string.connectionFailed), controller);
    }
}
