/*
 * Callback that receives one boolean telling whether something became visible.
 */
package app.poster.callback;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
