/*
 * Dialog fragment showing the privacy policy text with a single OK button; the button has no
 * listener, so pressing it only dismisses the dialog.
 */
package app.poster.editor.core.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garveria.postmaker.flyersdesigner.R;

/**
 * Shows the privacy policy; OK closes it.
 */
public class PrivacyFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.privacy_policy)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
