/*
 * Drives the poster editor under Robolectric the way a user would, and checks the editor's public
 * fields and the bitmap it shows. It opens the editor from the launcher's grid and works each
 * tool: crop ratios, the sticker and poster pickers, the text editor, gallery picks, save and
 * back. The helpers share one flow: open builds the launcher and then the editor from the intent
 * it starts, menu leaves the crop page and taps a tool, crop plays the cropping activity and
 * returns its result, and idle runs posted work before assertions. Bitmaps are Robolectric
 * shadows, so images are told apart by the source their shadow description names, not by pixels.
 * Every test builds fresh activities, after setup grants storage and makes AsyncTask work run
 * inline.
 */
package com.garveria.postmaker.flyersdesigner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.adapter.ResourceAdapter;
import app.poster.editor.fragments.StickerFragment2;
import app.poster.editor.fragments.StickerFragment3;
import app.poster.editor.fragments.TextEditFragment;
import app.poster.util.PosterUtils;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterEditor;
import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterLauncher;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The editor and launcher check this permission before working with storage. Setup grants it
     * so most tests never see the prompt, and the permission test takes it away again.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The fourth poster in the list, which is the grid child at index 3 that open taps. Tests
     * match the editor's bitmap source against this resource's name.
     */
    private static final int POSTER = PosterUtils.posterImages[3];

    @Before
    public void runTasksAtOnce() {
        // AsyncTask work runs where it is started; its onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage is granted before any activity is built, so opening the editor and using a tool
        // goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static void idle() {
        // Runs only main-looper tasks due within the next 300 ms. That covers posted fragment
        // transactions, view flips and onPostExecute, while anything scheduled later stays queued.
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
    }

    /** The launcher's grid tap, then the editor started from the intent the launcher made. */
    private static GoraPosterEditor open() {
        // setup takes the launcher through create, start and resume, so its views exist before
        // they are clicked.
        GoraPosterLauncher launcher = Robolectric.buildActivity(GoraPosterLauncher.class).setup().get();
        // The design button shows the poster grid, and idle lets the grid bind its children before
        // getChildAt is called.
        launcher.findViewById(R.id.poster_stsc_btndesign).performClick();
        idle();
        ((RecyclerView) launcher.findViewById(R.id.postersticker_list)).getChildAt(3).performClick();
        // Pops the intent the launcher started for the tapped poster, which carries that poster's
        // resource.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Building the editor with that intent makes it load the poster exactly as it would when
        // started for real.
        return Robolectric.buildActivity(GoraPosterEditor.class, intent).setup().get();
    }

    /** Closes the crop page the editor opens on, then taps a button of the bottom menu. */
    private static void menu(GoraPosterEditor e, int button) {
        // Mode 3 is the crop page, which the editor opens on. Its back arrow returns to mode 0, so
        // the bottom menu is usable again.
        if (e.editMode == 3) e.cropFragment.getView().findViewById(R.id.back_to_main).performClick();
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives the pager's first
        // page, and that page holds the menu buttons.
        e.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.bottom_gallery + ":0")
                .getView().findViewById(button).performClick();
        idle();
    }

    /**
     * Returns the tool fragment shown under the "fragment_screen" tag, or null once the tool has
     * closed; tests use the null to prove a picker is gone.
     */
    private static Fragment picker(GoraPosterEditor e) {
        return e.getSupportFragmentManager().findFragmentByTag("fragment_screen");
    }

    private static String source(Bitmap b) {
        // A Robolectric shadow bitmap records where it came from, for example ending in
        // "drawable/poster_bd_dec_5". Drawing onto a bitmap appends further sources, so endsWith
        // and contains checks identify images.
        return shadowOf(b).getDescription();
    }

    private static Bitmap shown(GoraPosterEditor e) {
        // Returns the bitmap the zoomable view actually displays. Tests compare it by identity
        // with getEditBitmap to show the view was updated.
        return ((IBitmapDrawable) e.mainImage.getDrawable()).getBitmap();
    }

    private static String name(int res) {
        // Returns the drawable's entry name, which is the text a shadow bitmap's description ends
        // with.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res);
    }

    private static Uri jpeg(int w, int h) throws Exception {
        // Writes a real w×h JPEG into the cache directory and returns a file Uri for it, to be
        // used as the data of a gallery pick result.
        File f = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    /** Runs the crop activity the editor started, taps Crop, and hands its result back. */
    private static void crop(GoraPosterEditor e) {
        // Takes the activity the editor started for a result; this must be the cropper, so no
        // other start may be pending.
        IntentForResult started = shadowOf(e).getNextStartedActivityForResult();
        // The editor must start the cropper with request code 203. receiveResult matches on the
        // same intent, so the result returns under that code.
        assertEquals(203, started.requestCode);
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building the cropper makes it load the image Uri from its intent on its own.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // When the image cannot be loaded the cropper finishes during setup with an error result,
        // so there is no Crop button to press. That result is still handed back below.
        if (!cropper.isFinishing()) {
            // The button at child 1 of the content layout is expected to read "Crop".
            ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Crop", ((TextView) layout.getChildAt(1)).getText().toString());
            layout.getChildAt(1).performClick();
        }
        // Passes back whatever result code and data the cropper set, so the editor receives both
        // successful and failed crops.
        shadowOf(e).receiveResult(started.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    private static void assertToolClosed(GoraPosterEditor e) {
        // The editor's idle state is mode 0, the first page of the menu pager and banner child 0.
        assertEquals(0, e.editMode);
        assertEquals(0, e.bottomGallery.getCurrentItem());
        assertEquals(0, e.bannerFlipper.getDisplayedChild());
    }

    private static void assertCropPageOpen(GoraPosterEditor e) {
        // The crop page is open when the mode is 3, the pager is on page 3 and the banner shows
        // child 1.
        assertEquals(3, e.editMode);
        assertEquals(3, e.bottomGallery.getCurrentItem());
        assertEquals(1, e.bannerFlipper.getDisplayedChild());
    }

    @Test
    public void opensTheTappedPosterFittedOnTheCropPageAndMakesTheSaveFolder() {
        GoraPosterEditor e = open();
        Bitmap b = e.getEditBitmap();
        assertTrue(source(b).endsWith("drawable/" + name(POSTER)));
        // The decoded poster is 120×160 under Robolectric, and later tests rely on that size for
        // their numbers.
        assertEquals(120, b.getWidth());
        assertEquals(160, b.getHeight());
        assertSame(b, shown(e));
        assertEquals(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN, e.mainImage.getDisplayType());
        assertCropPageOpen(e);
        // The editor creates the app's save folder in external storage as soon as it starts.
        assertTrue(new File(Environment.getExternalStorageDirectory(), PosterUtils.appFolder).isDirectory());
    }

    @Test
    public void opensTheDefaultPosterWithoutOne() {
        // When the intent has no poster resource, the editor falls back to poster_abstract_8.
        GoraPosterEditor e = Robolectric.buildActivity(GoraPosterEditor.class,
                new Intent(RuntimeEnvironment.getApplication(), GoraPosterEditor.class)).setup().get();
        assertTrue(source(e.getEditBitmap()).endsWith("drawable/poster_abstract_8"));
    }

    @Test
    public void ratioTapCropsThePosterToThatRatio() {
        GoraPosterEditor e = open();
        ViewGroup ratios = e.cropFragment.getView().findViewById(R.id.list_crop_image_size);
        // The crop page lists 8 ratios, and the entry at index 1 reads "16 : 9".
        assertEquals(8, ratios.getChildCount());
        TextView ratio = (TextView) ratios.getChildAt(1);
        assertEquals("16 : 9", ratio.getText().toString());
        ratio.performClick();
        // The selected ratio turns yellow and the others stay white.
        assertEquals(Color.YELLOW, ratio.getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) ratios.getChildAt(0)).getCurrentTextColor());
        crop(e);
        Bitmap b = e.getEditBitmap();
        assertEquals(120, b.getWidth());
        // Cropping to 16:9 keeps the width of 120 and makes the height 120·9/16 = 1080/16 = 67,
        // using integer division.
        assertEquals(120 * 9 / 16, b.getHeight());
        assertSame(b, shown(e));
        assertToolClosed(e);
    }

    @Test
    public void cropPanelClosesByItsBackArrowByApplyAndByBack() {
        GoraPosterEditor e = open();
        // The crop page closes three ways: its own back arrow, the apply button and the back
        // button. None of them finishes the editor, because a tool was open.
        e.cropFragment.getView().findViewById(R.id.back_to_main).performClick();
        assertToolClosed(e);
        e = open();
        e.findViewById(R.id.apply).performClick();
        assertToolClosed(e);
        e = open();
        e.findViewById(R.id.back_btn).performClick();
        assertToolClosed(e);
        assertFalse(e.isFinishing());
    }

    @Test
    public void stickerPickerPutsTheTappedStickerOnThePanelAndApplyDrawsIt() {
        GoraPosterEditor e = open();
        Bitmap before = e.getEditBitmap();
        menu(e, R.id.btn_add_stickers_poster);
        // Mode 1 is the sticker tool, and opening it shows the sticker panel.
        assertEquals(1, e.editMode);
        assertEquals(View.VISIBLE, e.stickerPanel.getVisibility());
        StickerFragment2 picker = (StickerFragment2) picker(e);
        RecyclerView categories = picker.getView().findViewById(R.id.posternail_sticker_categories);
        RecyclerView grid = picker.getView().findViewById(R.id.current_postersticker_list);
        // The sticker picker has 10 categories. Tapping category 3 fills the grid with that
        // category's drawables.
        assertEquals(10, categories.getAdapter().getItemCount());
        categories.getChildAt(3).performClick();
        idle();
        // images holds the drawable ids the grid is showing, and index 1 belongs to the grid child
        // tapped next.
        int sticker = ((ResourceAdapter) grid.getAdapter()).images[1];
        assertTrue(name(sticker).startsWith("stickers_poster_decoration_"));
        grid.getChildAt(1).performClick();
        idle();
        // A tapped sticker is added to the panel's bank and the picker closes.
        assertEquals(1, e.stickerPanel.getBank().size());
        assertNull(picker(e));
        e.findViewById(R.id.apply).performClick();
        idle();
        Bitmap after = e.getEditBitmap();
        // Apply produces a new bitmap with the sticker drawn in and clears the bank. The old
        // bitmap object is not reused.
        assertNotSame(before, after);
        assertTrue(source(after).contains("drawable/" + name(sticker)));
        assertEquals(0, e.stickerPanel.getBank().size());
        assertEquals(View.GONE, e.stickerPanel.getVisibility());
        assertToolClosed(e);
    }

    @Test
    public void textEditorTypesColoursKeepsAndAppliesTheText() {
        GoraPosterEditor e = open();
        Bitmap before = e.getEditBitmap();
        // Mode 5 is the text tool.
        menu(e, R.id.btn_add_text_poster);
        assertEquals(5, e.editMode);
        TextEditFragment editor = (TextEditFragment) picker(e);
        assertEquals(View.VISIBLE, e.textStickerPanel.getVisibility());
        EditText input = e.findViewById(R.id.media_addtxt_ed);
        TextView preview = e.findViewById(R.id.media_addtxt_outertv);
        // Surrounding spaces are trimmed, so both the preview and the panel hold "Sale".
        input.setText("  Sale ");
        assertEquals("Sale", preview.getText().toString());
        assertEquals("Sale", e.textStickerPanel.text);

        Spinner fonts = e.findViewById(R.id.spinner);
        // The font spinner offers 32 entries. fontMap turns the selected item into the Typeface
        // that the panel and the preview then share.
        assertEquals(32, fonts.getAdapter().getCount());
        fonts.setSelection(5);
        // The spinner's selection callback is posted, so it only runs here.
        idle();
        assertSame(editor.fontMap.get(fonts.getItemAtPosition(5)), e.textStickerPanel.typeface);
        assertSame(e.textStickerPanel.typeface, preview.getTypeface());

        e.findViewById(R.id.poster_btn_txtcolor).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View satVal = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A touch near the top-right of the saturation/brightness square picks a bright colour, so
        // the result cannot be black.
        satVal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, satVal.getWidth() - 1, 1, 0));
        // OK commits the picked colour to both the panel and the preview.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int chosen = e.textStickerPanel.color;
        assertNotEquals(Color.BLACK, chosen);
        assertEquals(chosen, preview.getCurrentTextColor());
        // Reopening the picker and pressing Cancel must leave the last chosen colour in place.
        e.findViewById(R.id.poster_btn_txtcolor).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(chosen, e.textStickerPanel.color);
        assertEquals(chosen, preview.getCurrentTextColor());

        // OK hands the text to the panel and closes the picker, but the tool stays in mode 5 until
        // apply draws the text.
        e.findViewById(R.id.media_addtxt_ok).performClick();
        idle();
        assertNull(picker(e));
        assertEquals(5, e.editMode);
        assertEquals("Sale", e.textStickerPanel.text);
        e.findViewById(R.id.apply).performClick();
        idle();
        assertNotSame(before, e.getEditBitmap());
        // After apply, both the panel's text and the input field are cleared, ready for the next
        // text.
        assertEquals("", e.textStickerPanel.text);
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, e.textStickerPanel.getVisibility());
        assertToolClosed(e);
    }

    @Test
    public void textEditorClosesOnCancelAndOnOkWithAnEmptyField() {
        GoraPosterEditor e = open();
        menu(e, R.id.btn_add_text_poster);
        // Cancel closes the text tool; so does OK with an empty field, which is the state after
        // cancel.
        e.findViewById(R.id.media_addtxt_cancel).performClick();
        idle();
        assertNull(picker(e));
        assertEquals(View.GONE, e.textStickerPanel.getVisibility());
        assertToolClosed(e);
        menu(e, R.id.btn_add_text_poster);
        e.findViewById(R.id.media_addtxt_ok).performClick();
        idle();
        assertNull(picker(e));
        assertEquals(View.GONE, e.textStickerPanel.getVisibility());
        assertToolClosed(e);
    }

    @Test
    public void posterPickerReplacesTheMainImageAndOpensTheCropPage() {
        GoraPosterEditor e = open();
        menu(e, R.id.btn_posternails);
        // Mode 6 is the poster picker, which has 9 categories. In category 2, the entry at index 4
        // is poster_bd_dec_5.
        assertEquals(6, e.editMode);
        StickerFragment3 picker = (StickerFragment3) picker(e);
        RecyclerView categories = picker.getView().findViewById(R.id.posternail_sticker_categories);
        RecyclerView grid = picker.getView().findViewById(R.id.current_postersticker_list);
        assertEquals(9, categories.getAdapter().getItemCount());
        categories.getChildAt(2).performClick();
        idle();
        int poster = ((ResourceAdapter) grid.getAdapter()).images[4];
        assertEquals("poster_bd_dec_5", name(poster));
        grid.getChildAt(4).performClick();
        idle();
        // A picked poster replaces the main image and sends the editor back to the crop page.
        assertTrue(source(e.getEditBitmap()).endsWith("drawable/poster_bd_dec_5"));
        assertSame(e.getEditBitmap(), shown(e));
        assertNull(picker(e));
        assertCropPageOpen(e);
    }

    @Test
    public void galleryPickReplacesTheMainImageAndOpensTheCropPage() throws Exception {
        GoraPosterEditor e = open();
        menu(e, R.id.btn_gallery_posternails);
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri picked = jpeg(40, 30);
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // The legacy ImageDecoder that reads the picked Uri gives no real size, but names its source.
        assertEquals("Bitmap for " + picked, source(e.getEditBitmap()));
        // The decoded gallery image becomes the edit bitmap and is shown, after which the crop
        // page opens.
        assertSame(e.getEditBitmap(), shown(e));
        assertCropPageOpen(e);
    }

    @Test
    public void galleryResultWithoutAnImageKeepsThePoster() {
        GoraPosterEditor e = open();
        Bitmap before = e.getEditBitmap();
        menu(e, R.id.btn_gallery_posternails);
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // A cancelled pick shows nothing. An OK result without data shows the error toast. In both
        // cases the poster is kept and no tool stays open.
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Error in loading image please try again!", ShadowToast.getTextOfLatestToast());
        assertSame(before, e.getEditBitmap());
        assertToolClosed(e);
    }

    @Test
    public void photoStickerGoesThroughTheCropperOntoTheStickerPanel() throws Exception {
        GoraPosterEditor e = open();
        Bitmap before = e.getEditBitmap();
        menu(e, R.id.btn_add_gall_stick_poster);
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // A gallery pick for a photo sticker uses request code 3, which is separate from the
        // main-image pick.
        assertEquals(3, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(jpeg(40, 30)));
        idle();
        // Once the photo is picked, the editor switches to the sticker tool and starts the cropper
        // before the photo is added.
        assertEquals(1, e.editMode);
        assertEquals(View.VISIBLE, e.stickerPanel.getVisibility());
        assertEquals(1, e.bannerFlipper.getDisplayedChild());
        crop(e);
        assertEquals(1, e.stickerPanel.getBank().size());
        Bitmap sticker = e.stickerPanel.getBank().values().iterator().next().bitmap;
        // The crop keeps the picked image's full 40×30 size, and the photo goes only into the
        // sticker bank; the main bitmap stays the same.
        assertEquals(40, sticker.getWidth());
        assertEquals(30, sticker.getHeight());
        assertSame(before, e.getEditBitmap());
        // The flag that sends the next crop result to the sticker panel is cleared after use.
        assertFalse(e.awaitingStickerImage);
    }

    @Test
    public void aFailedCropGivesTheToastAndLeavesTheNextCropForTheMainImage() {
        GoraPosterEditor e = open();
        menu(e, R.id.btn_add_gall_stick_poster);
        IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        // A Uri for a file that does not exist makes the cropper fail.
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(e.getCacheDir(), "missing.jpg"))));
        crop(e);
        assertEquals("Error in loading image please try again!", ShadowToast.getTextOfLatestToast());
        // Back closes the sticker tool that the failed pick left open.
        e.onBackPressed();
        menu(e, R.id.btn_posternails);
        ((RecyclerView) picker(e).getView().findViewById(R.id.current_postersticker_list)).getChildAt(0).performClick();
        idle();
        ((ViewGroup) e.cropFragment.getView().findViewById(R.id.list_crop_image_size)).getChildAt(0).performClick();
        crop(e);
        // A crop result arriving after the failure must change the main image and must not add a
        // sticker.
        assertEquals(0, e.stickerPanel.getBank().size());
        assertEquals(120, e.getEditBitmap().getHeight());
        assertToolClosed(e);
    }

    @Test
    public void saveWritesTheJpegSharesItAndFinishes() {
        GoraPosterEditor e = open();
        e.findViewById(R.id.save_btn).performClick();
        idle();
        // savePath is set by the save task to the file it wrote.
        File saved = new File(e.savePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), PosterUtils.appFolder), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        // The saved JPEG has the poster's height of 160, and the progress dialog is dismissed.
        assertEquals(160, BitmapFactory.decodeFile(e.savePath).getHeight());
        assertTrue(e.isSaved());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSharedAndFinished(e, saved);
    }

    private static void assertSharedAndFinished(GoraPosterEditor e, File file) {
        // On success the editor opens a chooser around an image/jpeg ACTION_SEND of the saved
        // file's Uri, then finishes.
        Intent chooser = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(e.isFinishing());
    }

    @Test
    public void aFailedSaveGivesTheErrorToastAndStays() throws Exception {
        GoraPosterEditor e = open();
        File folder = new File(Environment.getExternalStorageDirectory(), PosterUtils.appFolder);
        // The folder the editor created is still empty, so it can be deleted. A plain file with
        // the same name then makes writing into the folder fail.
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());
        e.findViewById(R.id.save_btn).performClick();
        idle();
        // A failed save shows the save_error toast, dismisses the dialog, starts nothing and keeps
        // the editor open.
        assertEquals(e.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        assertFalse(e.isSaved());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(e).getNextStartedActivity());
        assertFalse(e.isFinishing());
    }

    @Test
    public void backPopsAnOpenPickerAndClosesItsTool() {
        GoraPosterEditor e = open();
        int[] buttons = {R.id.btn_add_stickers_poster, R.id.btn_add_text_poster, R.id.btn_posternails};
        // The same editor is reused for every tool, so each tool must leave the idle state behind
        // for the next one.
        for (int button : buttons) {
            menu(e, button);
            assertNotNull(picker(e));
            // Back with a picker open removes the picker, hides both panels and returns to the
            // idle state.
            e.onBackPressed();
            idle();
            assertNull(picker(e));
            assertEquals(View.GONE, e.stickerPanel.getVisibility());
            assertEquals(View.GONE, e.textStickerPanel.getVisibility());
            assertToolClosed(e);
            assertFalse(e.isFinishing());
        }
    }

    @Test
    public void backWithNoToolOpenFinishesAndSharesOnlyASavedPoster() throws Exception {
        GoraPosterEditor e = open();
        e.cropFragment.getView().findViewById(R.id.back_to_main).performClick();
        // A fragment shown while no tool mode is set is removed by back, and the editor stays
        // open.
        e.showFragment(new StickerFragment2());
        idle();
        e.onBackPressed();
        idle();
        assertNull(picker(e));
        assertFalse(e.isFinishing());

        e = open();
        menu(e, R.id.btn_add_stickers_poster);
        // The first back closes the sticker tool. The second back finishes the editor and shares
        // nothing, because the poster was never saved.
        e.onBackPressed();
        idle();
        e.onBackPressed();
        assertNull(shadowOf(e).getNextStartedActivity());
        assertTrue(e.isFinishing());

        e = open();
        e.cropFragment.getView().findViewById(R.id.back_to_main).performClick();
        // A save that succeeds finishes the editor at once, so the saved state is set as the save task sets it.
        File file = new File(Environment.getExternalStorageDirectory(), PosterUtils.appFolder + "/1.jpg");
        // The file does not need to exist, because only its Uri is shared.
        e.savePath = file.getPath();
        e.markSaved();
        // Back on a saved poster shares the file named by savePath, then finishes.
        e.onBackPressed();
        assertSharedAndFinished(e, file);
    }

    @Test
    public void deleteCornerOfTheLastStickerOrOfTheTextHidesThePanelsAndGoesBack() {
        GoraPosterEditor e = open();
        menu(e, R.id.btn_add_stickers_poster);
        ((RecyclerView) picker(e).getView().findViewById(R.id.current_postersticker_list)).getChildAt(0).performClick();
        idle();
        float[] corner = {0, 0};
        // The sticker's matrix maps its local top-left corner into panel coordinates, and a tap
        // there hits the delete corner.
        e.stickerPanel.getBank().values().iterator().next().matrix.mapPoints(corner);
        tap(e.stickerPanel, corner[0], corner[1]);
        assertEquals(0, e.stickerPanel.getBank().size());
        assertEquals(View.GONE, e.stickerPanel.getVisibility());
        assertToolClosed(e);

        menu(e, R.id.btn_add_text_poster);
        ((EditText) e.findViewById(R.id.media_addtxt_ed)).setText("Sale");
        idle();
        Paint paint = e.textStickerPanel.paint;
        // The paint gets the panel's typeface so that measureText matches the width of the drawn
        // text.
        paint.setTypeface(e.textStickerPanel.typeface);
        // The text is centred, so its left edge is width/2 − textWidth/2. Its top is height/2 +
        // ascent, because ascent is negative.
        tap(e.textStickerPanel, e.textStickerPanel.getWidth() / 2f - paint.measureText("Sale") / 2,
                e.textStickerPanel.getHeight() / 2f + paint.ascent());
        assertEquals("", e.textStickerPanel.text);
        // Deleting the text empties it at once, but the tool closes only after posted work runs.
        idle();
        assertNull(picker(e));
        assertEquals(View.GONE, e.textStickerPanel.getVisibility());
        assertToolClosed(e);
        assertFalse(e.isFinishing());
    }

    private static void tap(View v, float x, float y) {
        // The view must consume the event. A single ACTION_DOWN is enough to trigger the delete.
        assertTrue(v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
    }

    @Test
    public void storagePermissionRefusedForEverGivesTheSettingsDialog() {
        String[] perms = {STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Pass 0 can still show the rationale, so it gets only the toast. Passes 1 and 2 cannot
        // show the rationale and get the settings dialog. Passes 0 and 1 trigger the check with a
        // ratio tap, and pass 2 triggers it with save.
        for (int k = 0; k < 3; k++) {
            // Permission is granted while the editor opens and revoked afterwards, so the request
            // comes from the tool itself.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            GoraPosterEditor e = open();
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
            shadowOf(e.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, k == 0);
            View ratio = ((ViewGroup) e.cropFragment.getView().findViewById(R.id.list_crop_image_size)).getChildAt(1);
            (k < 2 ? ratio : e.findViewById(R.id.save_btn)).performClick();
            // Robolectric records a permission request as a started activity with
            // ACTION_REQUEST_PERMISSIONS.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(e).getNextStartedActivity().getAction());
            e.onRequestPermissionsResult(1, perms, denied);
            // A denial starts nothing further on its own.
            assertNull(shadowOf(e).getNextStartedActivity());
            if (k == 0) {
                assertEquals("By denying this permission application will not perform all features",
                        ShadowToast.getTextOfLatestToast());
                assertNull(ShadowDialog.getLatestDialog());
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent settings = shadowOf(e).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The settings screen opens on this app's own details page.
            assertEquals("package:" + e.getPackageName(), settings.getDataString());
            assertFalse(e.isFinishing());
        }
    }
}
