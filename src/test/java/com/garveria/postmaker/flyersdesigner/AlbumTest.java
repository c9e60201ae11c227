/*
 * Robolectric tests of the album screen over a real folder. Setup writes two JPEGs with set
 * modification times plus a text file, then opens GoraPosterAlbum. The tests check listing order
 * and title cutting, then open a row's PosterShareDeleteFragment to check delete, share and back.
 * A test ContentProvider registered under the media authority records deletes and answers inserts.
 */
package com.garveria.postmaker.flyersdesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.editor.fragments.PosterShareDeleteFragment;
import app.poster.util.PosterUtils;
import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterAlbum;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Long enough that its title is cut: the test expects the first 25 characters followed by two
     * dots.
     */
    static final String LONG = "poster_made_for_the_summer_fair.jpg";

    GoraPosterAlbum album;
    RecyclerView list;
    /**
     * The app folder on the test's external storage, created in setup.
     */
    File folder;
    /**
     * The long-named poster, written with the earlier time, so it sorts to row 1.
     */
    File older;

    @Before
    public void openTheAlbumOnTwoSavedPosters() throws IOException {
        folder = new File(Environment.getExternalStorageDirectory() + "/" + PosterUtils.appFolder);
        folder.mkdirs();
        older = jpeg(new File(folder, LONG), 1_000_000L);
        // Modified later than older, so new.jpg is row 0.
        jpeg(new File(folder, "new.jpg"), 2_000_000L);
        // Not a .jpg, so the album must leave it out of the count of 2.
        new File(folder, "notes.txt").createNewFile();
        // setup() drives the activity to resumed, so onCreate has listed the folder before the
        // test reads the list.
        album = Robolectric.buildActivity(GoraPosterAlbum.class).setup().get();
        list = album.findViewById(R.id.album_list);
    }

    static File jpeg(File file, long modified) throws IOException {
        // ImageIO runs on the JVM, so the file holds a real 6x4 JPEG rather than empty bytes.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // Sets the time the album sorts by; 1,000,000 ms counts as older than 2,000,000 ms.
        file.setLastModified(modified);
        return file;
    }

    String title(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // visible rows can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.thum_album_img_name)).getText().toString();
    }

    Fragment open(int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The click commits a fragment transaction that runs on the main looper, which must be
        // idled before the container is checked.
        idle();
        Fragment page = album.getSupportFragmentManager().findFragmentById(R.id.album_fragment_container);
        assertTrue(page instanceof PosterShareDeleteFragment);
        return page;
    }

    void click(Fragment page, int id) {
        // Needs the fragment's view to exist, so the page must be open.
        page.getView().findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertClosed(Fragment page) {
        // Closed means the fragment has left, the back stack has popped to empty and the album is
        // still open, so back did not finish the activity.
        assertFalse(page.isAdded());
        assertEquals(0, album.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(album.isFinishing());
    }

    @Test
    public void listsTheSavedJpegsNewestFirstWithLongTitlesCutAndNothingWithoutTheFolder() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("new.jpg", title(0));
        assertEquals(LONG.substring(0, 25) + "..", title(1));

        // Empties the folder first, since File.delete fails on a non-empty directory.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        // A fresh activity finds no folder, listFiles gives null, and the list is empty.
        album = Robolectric.buildActivity(GoraPosterAlbum.class).setup().get();
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.album_list)).getAdapter().getItemCount());
    }

    @Test
    public void deleteDropsTheTappedPosterAndGoesBack() {
        // Registers the provider under the media authority, so the app's MediaStore calls reach
        // it.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Fragment page = open(1);
        click(page, R.id.poster_delete_btn);
        // The poster's path arrives as the first selection argument of the delete.
        assertEquals(older.getAbsolutePath(), media.deleted[0]);
        // The deleted path is also passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(older.getAbsolutePath()));
        // Row 1 was the older poster, so only new.jpg is left.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("new.jpg", title(0));
        assertClosed(page);
    }

    @Test
    public void shareToastsWhenTheMediaStoreRefusesElseOpensAChooserAndBackGoesBack() {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Fragment page = open(0);
        click(page, R.id.poster_share_btn);
        // answer is still null, so insert returns null; the app then shows this toast and starts
        // nothing.
        assertEquals("failed to share image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());

        media.answer = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Gives the inserted Uri a stream the test can read, so the bytes written to it can be
        // counted.
        shadowOf(album.getContentResolver()).registerOutputStream(media.answer, jpeg);
        click(page, R.id.poster_share_btn);
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(media.answer, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Something was written to the inserted Uri before the share started.
        assertTrue(jpeg.size() > 0);

        click(page, R.id.back_press);
        assertClosed(page);
        // Sharing leaves both posters in the list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The MediaStore: insert answers with {@code answer}; delete keeps its arguments. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Null until a test sets it; insert returns it as is.
         */
        Uri answer;
        /**
         * Selection arguments of the latest delete; null before any delete.
         */
        String[] deleted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return answer;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted = args;
            // Reports one row deleted.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries find nothing here.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
