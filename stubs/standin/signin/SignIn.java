package standin.signin;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the music service's sign-in: issues the user's access token, which the Web API
 * stand-in (standin.webapi.WebApiServer) accepts. One token per process, kept in the system
 * property signin.token so every class loader sees the same one.
 */
public class SignIn {
    private static final String KEY = "signin.token";

    /** The signed-in user's token; the first call signs in. */
    public static synchronized String accessToken(Context context) {
        String token = System.getProperty(KEY);
        if (token == null) {
            token = UUID.randomUUID().toString();
            System.setProperty(KEY, token);
        }
        return token;
    }

    public static boolean issued(String token) {
        return token.equals(System.getProperty(KEY));
    }
}
