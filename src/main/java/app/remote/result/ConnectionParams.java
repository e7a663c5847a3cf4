/*
 * Holds client identity, device details, version numbers, scopes, token, extras and features in
 * final fields. MessengerSender copies these values into the Info and HelloDetails it builds for
 * the handshake.
 */
package app.remote.result;

import java.util.List;
import java.util.Map;

public class ConnectionParams {
  public final String clientName;
  public final String clientVersion;
  public final String packageName;
  public final String deviceName;
  public final String deviceType;
  /**
   * minVersion and maxVersion are passed unchanged into Info by MessengerSender.
   */
  public final int minVersion;
  public final int maxVersion;
  /**
   * MessengerSender passes protocolVersion to Info twice.
   */
  public final int protocolVersion;
  public final String[] scopes;
  public final String token;
  public final Map<String, String> extras;
  public final List<String> features;

  public ConnectionParams(String clientName, String clientVersion, String packageName, String deviceName, String deviceType, int minVersion, int maxVersion, int reserved, int protocolVersion, String[] scopes, String token, Map<String, String> extras, List<String> features) {
    this.clientName = clientName;
    this.clientVersion = clientVersion;
    this.packageName = packageName;
    this.deviceName = deviceName;
    this.deviceType = deviceType;
    this.minVersion = minVersion;
    this.maxVersion = maxVersion;
    this.protocolVersion = protocolVersion;
    this.scopes = scopes;
    this.token = token;
    this.extras = extras;
    this.features = features;
  }
}
