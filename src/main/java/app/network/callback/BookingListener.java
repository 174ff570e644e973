/*
 * Empty marker interface; CentreRequestHolder implements it and ApiClient.onCentresLoaded receives
 * it.
 */
package app.network.callback;

public interface BookingListener {
}
