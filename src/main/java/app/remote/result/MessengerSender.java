/*
 * Serializes outgoing protocol messages to JSON and sends them through the Android Messenger held
 * by the remote service connection. The constructor builds the HelloDetails handshake from
 * ConnectionParams and registers this object as the connection's listener; it casts the connection
 * to RemoteServiceConnection, and sendMessage casts the adapter to ProviderImpl. sendMessage turns
 * the argument array into JSON with the adapter's Gson, encodes it as UTF-8, checks the connection
 * state, and puts the bytes in a Bundle under MESSAGE_BODY. A send failure or a missing messenger
 * is only logged.
 */
package app.remote.result;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import app.client.api.error.ConnectionTerminatedException;
import app.client.api.error.DisconnectedException;
import app.client.ipc.RemoteServiceConnection;
import app.remote.protocol.Adapter;
import app.remote.protocol.json.ProviderImpl;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.HelloDetails;
import com.spotify.protocol.types.Info;
import com.spotify.protocol.types.Roles;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class MessengerSender implements Connection.Listener {

  public final PendingQueue pending;
  public final Connection connection;
  public final Adapter adapter;
  public final HelloDetails helloDetails;

  public MessengerSender(ConnectionParams params, Adapter adapter, Connection connection) {
    this.adapter = adapter;
    this.connection = connection;
    this.pending = new PendingQueue();
    // Roles gets two null entries and two new Empty entries.
    Roles roles = new Roles(null, null, new Empty(), new Empty());
    // protocolVersion fills both of the last two Info arguments, and the eighth argument is null.
    Info info = new Info(1, params.features, params.clientName, params.clientVersion, params.packageName, params.deviceName, params.deviceType, (String) null, params.minVersion, params.maxVersion, params.protocolVersion, params.protocolVersion);
    this.helloDetails = new HelloDetails(roles, info, params.scopes, params.token, params.extras);
    ((RemoteServiceConnection) this.connection).listener = this;
  }

  public final void sendMessage(Object[] arguments) throws ConnectionTerminatedException, DisconnectedException {
    // serialize the arguments to JSON
    List<Object> list = Arrays.asList(arguments);
    Gson gson = ((ProviderImpl) this.adapter).gson;
    String json;
    if (list == null) {
      json = gson.toJson(JsonNull.INSTANCE);
    } else {
      // Serializing against the list's runtime class makes Gson write a JSON array; for example
      // the arguments {1, "x"} become [1,"x"].
      Class<?> type = list.getClass();
      StringWriter writer = new StringWriter();
      try {
        gson.toJson(list, type, gson.newJsonWriter(writer));
      } catch (IOException e) {
        // An IOException from the writer is rethrown unchecked as JsonIOException.
        throw new JsonIOException(e);
      }
      json = writer.toString();
    }
    byte[] data = json.getBytes(Charset.forName("UTF-8"));

    RemoteServiceConnection remote = (RemoteServiceConnection) this.connection;
    RemoteServiceConnection.State state = remote.state;
    // The state is checked after serialization, so a terminated or disconnected connection throws
    // before any Bundle is built.
    if (state == RemoteServiceConnection.State.TERMINATED) {
      throw new ConnectionTerminatedException();
    }
    if (state == RemoteServiceConnection.State.DISCONNECTED) {
      throw new DisconnectedException();
    }
    if (remote.outgoingMessenger != null) {
      Bundle bundle = new Bundle();
      bundle.putByteArray("MESSAGE_BODY", data);
      Message message = Message.obtain();
      message.setData(bundle);
      try {
        remote.outgoingMessenger.send(message);
      } catch (RemoteException e) {
        Log.logger.debug("Couldn't send message to Spotify App: %s", e.getMessage());
      }
    } else {
      Log.logger.debug("No outgoing messenger");
    }
  }
}
