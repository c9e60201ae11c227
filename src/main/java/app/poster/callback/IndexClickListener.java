/*
 * Callback for a click, carrying a single int argument named resId.
 */
package app.poster.callback;

public interface IndexClickListener {
    void onIndexClicked(int resId);
}
