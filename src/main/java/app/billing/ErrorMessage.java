package app.billing;

/**
 * A message for the user, with the id it was made from.
 */
public class ErrorMessage<A, B> {
    public final A id;
    public final B message;
    public final boolean dismissable;

    public ErrorMessage(A id, B message, boolean dismissable) {
        this.id = id;
        this.message = message;
        this.dismissable = dismissable;
    }

    public static class ErrorMessageBuilder<A, B> {
        public A id;
        public B message;
        public boolean dismissable;

        public ErrorMessage<A, B> build() {
            return new ErrorMessage<>(id, message, dismissable);
        }
    }
}
