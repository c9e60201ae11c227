/*
 * Checks the launcher screen under Robolectric: its storage permission handling, the design grid
 * that opens the editor with a tapped poster, the album, the store and share links, the privacy
 * dialog and the exit flow. launch can grant storage before building the activity and stores the
 * result in launcher. click and answer then act on that activity and drain the main looper, so
 * dialogs and started intents can be asserted.
 */
package com.garveria.postmaker.flyersdesigner;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.util.PosterUtils;
import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterAlbum;
import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The toast shown after a denial when the permission can still be asked for again.
     */
    static final String DENIED = "By denying this permission application will not perform all features";
    /**
     * The prefix shared by the more-apps link and the rate link the launcher opens.
     */
    static final String STORE = "https://play.google.com/store/apps/";

    GoraPosterLauncher launcher;

    GoraPosterLauncher launch(boolean granted) {
        // Without the grant, the launcher asks for storage as soon as it starts.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return launcher = Robolectric.buildActivity(GoraPosterLauncher.class).setup().get();
    }

    void click(int id) {
        launcher.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs everything queued on the main looper, with no time limit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * results is varargs, and an empty array is a request that came back with no answer.
     */
    void answer(int requestCode, String[] permissions, int... results) {
        launcher.onRequestPermissionsResult(requestCode, permissions, results);
        idle();
    }

    @Test
    public void startsWithThePosterGridHidden() {
        GoraPosterLauncher launcher = Robolectric.buildActivity(GoraPosterLauncher.class).setup().get();
        // The poster grid stays hidden until the design button is used.
        assertEquals(View.GONE, launcher.findViewById(R.id.postersticker_list).getVisibility());
    }

    @Test
    public void refusedStoragePermissionToastsOrOffersTheAppSettings() {
        launch(false);
        assertEquals(STORAGE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // If the rationale can still be shown, a denial gives only the toast. Once it can't, a
        // denial opens a dialog whose positive button opens the app's settings page.
        answer(1, new String[] {STORAGE}, PERMISSION_DENIED);
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        answer(1, new String[] {STORAGE}, PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + launcher.getPackageName(), settings.getDataString());
    }

    @Test
    public void buttonsAskAgainAndActOnlyOnTheirOwnGrant() {
        launch(false);
        RecyclerView grid = launcher.findViewById(R.id.postersticker_list);
        click(R.id.poster_stsc_btndesign);
        // An answer under code 2 does not show the grid. An empty answer under code 1 gives the
        // denial toast, and a grant under code 1 shows the grid.
        answer(2, new String[] {STORAGE}, PERMISSION_GRANTED);
        assertEquals(View.GONE, grid.getVisibility());
        // The toast record is cleared so the next check sees only the toast from this answer.
        ShadowToast.reset();
        answer(1, new String[0]);
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
        answer(1, new String[] {STORAGE}, PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void designShowsThePosterGridAndATappedPosterOpensTheEditor() {
        launch(true);
        RecyclerView grid = launcher.findViewById(R.id.postersticker_list);
        click(R.id.poster_stsc_btndesign);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(194, grid.getAdapter().getItemCount());
        // The grid is measured and laid out at 480×800 so that child 4 exists and is bound to
        // adapter position 4.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        View poster = grid.getChildAt(4);
        assertEquals(4, grid.getChildAdapterPosition(poster));
        poster.performClick();
        // Tapping a poster hides the grid and starts the editor with that poster's resource in the
        // "current_resource" extra.
        assertEquals(View.GONE, grid.getVisibility());
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GoraPosterEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(PosterUtils.posterImages[4], editor.getIntExtra("current_resource", 0));
    }

    @Test
    public void creationOpensTheAlbum() {
        launch(true);
        click(R.id.poster_stsc_btncreation);
        Intent album = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GoraPosterAlbum.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void moreRateShareAndPrivacyOpenTheirTargets() {
        launch(true);
        // The details link is built from the store prefix and this app's package name; both rate
        // and share use it.
        String details = STORE + "details?id=" + launcher.getPackageName();
        click(R.id.poster_stsc_moreapps);
        Intent more = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(STORE + "developer?id=Sample+Studio", more.getDataString());
        click(R.id.poster_stsc_rateapp);
        Intent rate = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(details, rate.getDataString());
        click(R.id.poster_stsc_shareapp);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Make your own posters and flyers with this app: " + details,
                share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.poster_stsc_privacy);
        // The privacy notice is a DialogFragment added under the "fragment_dialog" tag.
        DialogFragment privacy = (DialogFragment) launcher.getSupportFragmentManager()
                .findFragmentByTag("fragment_dialog");
        assertTrue(privacy.getDialog().isShowing());
    }

    @Test
    public void backClosesTheGridThenAsksBeforeExiting() {
        launch(true);
        click(R.id.poster_stsc_btndesign);
        View grid = launcher.findViewById(R.id.postersticker_list);
        // The first back only hides the open grid and shows no dialog.
        launcher.onBackPressed();
        assertEquals(View.GONE, grid.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With the grid hidden, back asks before exiting. The negative button dismisses the dialog
        // and keeps the launcher open, and the positive button finishes it.
        launcher.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(launcher.isFinishing());

        launcher.onBackPressed();
        // Each back builds a new exit dialog, so the latest one is fetched again.
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertTrue(launcher.isFinishing());
    }
}
