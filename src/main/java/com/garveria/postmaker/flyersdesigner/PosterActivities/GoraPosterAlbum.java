/*
 * Album screen. On creation it lists the app folder on external storage, sorts the files newest
 * first and keeps only .jpg files as PosterItems in a list shared with PosterAlbumAdapter.
 * Fragments opened over the list go on the back stack, and removePoster keeps the shared list and
 * the adapter in step.
 */
package com.garveria.postmaker.flyersdesigner.PosterActivities;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.R;

import app.poster.adapter.PosterAlbumAdapter;
import app.poster.model.PosterItem;
import app.poster.util.PosterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the saved posters (.jpg files of the app folder), newest first. Back closes an open
 * fragment first, then the activity.
 */
public class GoraPosterAlbum extends AppCompatActivity {

    /**
     * Owned here and handed to the adapter, so removals must go through removePoster to be
     * announced.
     */
    private List<PosterItem> items = new ArrayList<>();
    private PosterAlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gora_poster_activity_album);
        // listFiles returns null when the folder does not exist or is not a directory; the list
        // then stays empty.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/" + PosterUtils.appFolder).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Descending by modification time: a file modified at 2,000,000 ms sorts
                    // before one at 1,000,000 ms. Long.compareTo avoids the overflow a subtraction
                    // cast to int could give.
                    return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
                }
            });
            for (File file : files) {
                // Filtering after the sort keeps the newest-first order. The suffix check is
                // case-sensitive, and files such as notes.txt are skipped.
                if (file.getName().endsWith(".jpg")) {
                    items.add(new PosterItem(file.getName(), file.getAbsolutePath()));
                }
            }
        }
        RecyclerView list = findViewById(R.id.album_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PosterAlbumAdapter(items, this, false, false);
        list.setAdapter(adapter);
    }

    /** Shows the fragment over the list; back removes it. */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.album_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Removes the poster at this position from the list (after its file was deleted). */
    public void removePoster(int position) {
        // Removing and notifying with the same position keeps the RecyclerView rows matching the
        // list; the position must lie within the list.
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
