/*
 * Spinner adapter that shows every font name in the typeface it names. Both the closed row and
 * each drop-down row come from the stock ArrayAdapter views, which are then given the typeface
 * looked up by that row's name.
 */
package app.poster.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Font spinner rows: each font name shown in its own typeface.
 */
public class FontSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Typefaces keyed by font name. A name missing from the map gets a null typeface, which
     * TextView treats as the default.
     */
    private final Map<String, Typeface> fonts;

    public FontSpinnerAdapter(Context context, Map<String, Typeface> fonts, List<String> names) {
        super(context, android.R.layout.simple_spinner_item, names);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fonts = fonts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withTypeface(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withTypeface(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The stock spinner layouts are single TextViews, so the cast holds; recycled rows get their
     * typeface reset on every call.
     */
    private View withTypeface(View row, int position) {
        ((TextView) row).setTypeface(fonts.get(getItem(position)));
        return row;
    }
}
