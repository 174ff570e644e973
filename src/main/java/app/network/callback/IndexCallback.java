/*
 * Single-method callback that reports a chosen position as an int.
 */
package app.network.callback;

public interface IndexCallback {

    void onSelected(int position);
}
