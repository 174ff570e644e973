/*
 * Callback that reports only an error flag and a message string.
 */
package app.network.callback;

public interface ResultCallback {

    void onResult(boolean error, String message);
}
