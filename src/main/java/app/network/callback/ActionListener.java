/*
 * Empty marker interface with no methods; PanelRequestHolder implements it.
 */
package app.network.callback;

public interface ActionListener {
}
