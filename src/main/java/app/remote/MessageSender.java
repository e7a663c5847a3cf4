/*
 * Declares the outgoing side of the protocol, with one send method per message kind. Each takes
 * Payload bodies, and most also take a RequestId, MessageKey or string identifier that names the
 * exchange the message belongs to.
 */
package app.remote;

import app.remote.protocol.Payload;
import app.remote.types.MessageKey;
import app.remote.types.RequestId;

public interface MessageSender {
  void sendStatus(int code, Payload payload);

  void sendError(Payload payload, String errorId);

  void sendSubscribe(RequestId requestId, Payload payload, Payload object, Payload extra);

  void sendRequest(RequestId requestId, Payload payload, String requestName);

  void sendCancel(RequestId requestId, MessageKey messageKey);

  void sendAck(MessageKey id, int role, Payload payload);

  void sendWarning(Payload payload, String warningId);

  void sendReply(RequestId id, Payload payload, String replyKey);

  void sendNotice(RequestId requestId, Payload payload, String noticeKey);
}
