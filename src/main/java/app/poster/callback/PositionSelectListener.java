/*
 * Callback taking the selected int position; both category adapters hand it to their holders.
 */
package app.poster.callback;

public interface PositionSelectListener {
    void onPositionSelected(int position);
}
