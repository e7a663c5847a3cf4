/*
 * Shows a fixed error. On entry it hides the loading flag and publishes a message that cannot be
 * dismissed, with its text looked up from messageId. Only a disconnect or a reconnect request
 * leaves this state, and both start a new connection attempt. Every other event keeps it.
 */
package app.player.state;

import app.billing.ErrorMessage;

/**
 * Shows an error message until the connection is made again.
 */
public class ErrorState extends ConnectionState {
    public final Integer messageId;
    public final PlayerController controller;

    public ErrorState(Integer messageId, PlayerController controller) {
        this.messageId = messageId;
        this.controller = controller;
    }

    @Override
    public void enter() {
        controller.hideLoading();
        ErrorMessage.ErrorMessageBuilder<Integer, String> builder = new ErrorMessage.ErrorMessageBuilder<>();
        builder.id = messageId;
        // messageId must name a string resource, since getString throws otherwise.
        builder.message = controller.context.getString(messageId);
        builder.dismissable = false;
        controller.errorLiveData.setValue(builder.build());
    }

    @Override
    public ConnectionState onDisconnected() {
        return new DisconnectedState(controller);
    }

    @Override
    public ConnectionState onReconnect() {
        return new DisconnectedState(controller);
    }
}
