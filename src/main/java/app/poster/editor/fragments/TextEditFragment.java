/*
 * Edits the text of the editor's text sticker: the user types in a field, picks a font from a
 * spinner and a color from a picker. Each change is mirrored in a preview label and in the
 * TextStickerView found in the activity. onCreateView gets the input method service and inflates
 * the layout, then onActivityCreated finds the views, loads the font table, links the sticker to
 * the input field and installs all the listeners. OK and Cancel both pop the fragment back stack.
 * closeEditor, which Cancel always calls and OK calls only for empty text, hides the keyboard and
 * the sticker and returns the editor to mode 0.
 */
package app.poster.editor.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.poster.adapter.FontSpinnerAdapter;
import app.poster.util.PosterUtils;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.PosterViews.TextStickerView;
import com.garveria.postmaker.flyersdesigner.R;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextEditFragment extends EditorFragment {

    public Spinner fontSpinner;
    public Map<String, Typeface> fontMap;
    public List<String> fontNames;
    private TextView previewText;
    private EditText inputText;
    private Button colorButton, cancelButton, okButton;
    /**
     * currentText is set from the field when OK is pressed; accumulatedText is built by the text
     * watcher below.
     */
    String currentText, accumulatedText;
    /**
     * Color last confirmed in the picker; it is reset to defaultColor each time onActivityCreated
     * runs.
     */
    private int selectedColor = Color.BLACK;     //default color
    public int defaultColor = Color.BLACK;
    public AmbilWarnaDialog colorPicker;
    private Typeface _currentTypeface;
    private TextStickerView _textSticker;
    public View rootView;
    private InputMethodManager _inputMethodManager;

    /**
     * Reverses the setup done by showTextPanel: mode 0, gallery page 0, main image visible, one
     * showPrevious on the banner, and the text sticker hidden.
     */
    public void closeEditor() {
        hideKeyboard();
        editor.editMode = 0;
        editor.bottomGallery.setCurrentItem(0);
        editor.mainImage.setVisibility(View.VISIBLE);
        editor.bannerFlipper.showPrevious();
        _textSticker.setVisibility(View.GONE);
    }

    public void commitEdits() {
            // Despite the name, this only pops the activity's fragment back stack; the text has
            // already been pushed to the sticker by the text watcher.
            getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * loads fonts and adds them into Map alond with label
     */
    public void loadFonts() {
        // This is a HashMap, so fontNames and the spinner follow the map's iteration order, not
        // the order of the put calls; the initial capacity of 5 just grows as the 32 entries go
        // in.
        fontMap = new HashMap<String, Typeface>(5);
        fontMap.put("Main Font", PosterUtils.getAbeezFont(editor));
        fontMap.put("Advertise", PosterUtils.getAdvertiseFont(editor));
        fontMap.put("Amazing", PosterUtils.getAmazingFont(editor));
        fontMap.put("العربیہ", PosterUtils.getArabicFont(editor));
        fontMap.put("Beyond Text", PosterUtils.getBeyondFont(editor));
        fontMap.put("Bold Note", PosterUtils.getBoldBlackFont(editor));
        fontMap.put("Note Shaded", PosterUtils.getBoldBlackShadedFont(editor));
        fontMap.put("Brick Text", PosterUtils.getBrickDownFont(editor));
        fontMap.put("Font Burner", PosterUtils.getBurnerFont(editor));
        fontMap.put("Calligraphy", PosterUtils.getCaligraphFont(editor));
        fontMap.put("Poster Checker", PosterUtils.getCheckerFont(editor));
        fontMap.put("Distract", PosterUtils.getDistractFont(editor));
        fontMap.put("Writer Font", PosterUtils.getExtraWriterFont(editor));
        fontMap.put("Poster Font 27", PosterUtils.getFont27(editor));
        fontMap.put("Poster Font 28", PosterUtils.getFont28(editor));
        fontMap.put("Poster Font 29", PosterUtils.getFont29(editor));
        fontMap.put("Poster Font 30", PosterUtils.getFont30(editor));
        fontMap.put("اردو نستعلیق", PosterUtils.getNastleeqFont(editor));
        fontMap.put("Horizon", PosterUtils.getHorizonFont(editor));
        fontMap.put("Joker Quotes", PosterUtils.getJockerFont(editor));
        fontMap.put("Modified", PosterUtils.getModifiedFont(editor));
        fontMap.put("Musical", PosterUtils.getMusicalFont(editor));
        fontMap.put("News Title", PosterUtils.getNewsFont(editor));
        fontMap.put("Magazine Note", PosterUtils.getNoteFont(editor));
        fontMap.put("Smooth Text", PosterUtils.getSmoothFont(editor));
        fontMap.put("Spring Caption", PosterUtils.getSpringFont(editor));
        fontMap.put("Syntax focus", PosterUtils.getSyntaxFont(editor));
        fontMap.put("Text inLine", PosterUtils.getTextInlineFont(editor));
        fontMap.put("Text not inline", PosterUtils.getTextNtFont(editor));
        fontMap.put("Poster Title", PosterUtils.getTitleFont(editor));
        fontMap.put("Poster Shaded", PosterUtils.getShadedTitleFont(editor));
        fontMap.put("اردو", PosterUtils.getUrduFont(editor));
        // fontNames gives the spinner a position-to-key list, and onItemSelected maps a position
        // back to its Typeface through it.
        fontNames = new ArrayList<>(fontMap.keySet().size());
        fontNames.addAll(fontMap.keySet());
    }

    /**
     * Hides keyboard in use
     */
    public void hideKeyboard() {
        // Both the activity and a focused view are required, because the window token comes from
        // the focused view.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && isKeyboardActive()) {
            _inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isKeyboardActive() {
        // isActive with no argument reports whether any view is active in the input method, not
        // whether the keyboard is on screen.
        return _inputMethodManager.isActive();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //we need reference of mediaTextSticker View to access its properties
        _textSticker = getActivity().findViewById(R.id.text_sticker_panel);

        previewText = rootView.findViewById(R.id.media_addtxt_outertv);
        inputText = rootView.findViewById(R.id.media_addtxt_ed);
        colorButton = rootView.findViewById(R.id.poster_btn_txtcolor);
        cancelButton = rootView.findViewById(R.id.media_addtxt_cancel);
        okButton = rootView.findViewById(R.id.media_addtxt_ok);
        //obtain reference to spinner
        fontSpinner = rootView.findViewById(R.id.spinner);

        //load fonts
        loadFonts();

        //ad adapter to spinner to provide data to it
        fontSpinner.setAdapter(new FontSpinnerAdapter(getActivity(), fontMap, fontNames));
        //listen for font changes
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes fontNames, whose key picks the Typeface; that same face is
                // then given to the sticker, the input field and the preview.
                _currentTypeface = fontMap.get(fontNames.get(position));
                _textSticker.setInputTypeface(_currentTypeface);
                inputText.setTypeface(_currentTypeface);
                previewText.setTypeface(_currentTypeface);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //set filter to remove any applied filter
        inputText.getBackground().clearColorFilter();
        selectedColor = defaultColor;
        currentText = "Empty Text";
        //link the sticker to the input field
        _textSticker.setEditText(inputText);
        _textSticker.setTextColor(defaultColor);
        //open TextMediaSticker by default
        _textSticker.setVisibility(View.VISIBLE);

        //add listener to listen for text editor actions
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only non-empty text is saved, so deleting the last character keeps the previous
                // value in accumulatedText.
                if (s.length() > 0) {
                    accumulatedText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text goes to the preview and the sticker, so typing "  Sale " shows
                // "Sale", while the field itself keeps the spaces.
                String newText = s.toString().trim();
                accumulatedText += newText;
                previewText.setText(newText);
                _textSticker.setText(newText);
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at defaultColor, not at the color chosen earlier.
                colorPicker = new AmbilWarnaDialog(getActivity(), defaultColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        Log.i("selected color", String.valueOf(color));
                        selectedColor = color;
                        previewText.setTextColor(selectedColor);
                        _textSticker.setTextColor(selectedColor);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // Cancel keeps the color picked earlier, or defaultColor if none was.
                        previewText.setTextColor(selectedColor);
                        _textSticker.setTextColor(selectedColor);
                    }
                });
                colorPicker.show();
                hideKeyboard();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read raw, without the trim the watcher applies, so text made only of
                // spaces is not treated as empty below.
                currentText = inputText.getText().toString();

                Log.i("current text", currentText + String.valueOf(_currentTypeface) + selectedColor);
                commitEdits();
                hideKeyboard();
                // For non-empty text the sticker stays visible with its text and only the back
                // stack is popped; empty text closes the editor as Cancel does.
                if (currentText.equals("")) {
                    closeEditor();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitEdits();
                closeEditor();
                _textSticker.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Fetched here because hideKeyboard and isKeyboardActive use it, and it must exist before
        // any listener set up in onActivityCreated can call them.
        _inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Passing the container with attachToRoot false lets the root's layout parameters apply
        // while the fragment manager does the attaching.
        rootView = inflater.inflate(R.layout.gora_poster_addtext_fragment, container, false);

        return rootView;
    }


}
