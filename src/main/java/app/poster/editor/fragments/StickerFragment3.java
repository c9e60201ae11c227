/*
 * Shows a poster picker for the editor: a horizontal strip of nine categories, each with a preview
 * image and a name, above a three-column grid of drawable posters for the chosen category.
 * onCreateView inflates the layout and keeps its root, which onActivityCreated then uses to wire
 * both lists, with the grid starting on adventurePosters. The fragment passes itself to both
 * adapters as their listener. onPositionSelected swaps in a new ResourceAdapter over the chosen
 * category's array. onIndexClicked decodes the picked drawable, gives it to the editor as the
 * bitmap to edit, pops this panel off the back stack and resets the editor's controls.
 */
package app.poster.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.adapter.CategoryAdapter;
import app.poster.adapter.ResourceAdapter;
import app.poster.callback.IndexClickListener;
import app.poster.callback.PositionSelectListener;
import com.garveria.postmaker.flyersdesigner.R;

/**
 * Because it implements both listener interfaces, the fragment can pass itself as the callback to
 * CategoryAdapter and to ResourceAdapter, with no separate listener objects.
 */
public class StickerFragment3 extends EditorFragment implements PositionSelectListener,
        IndexClickListener{

    /**
     * Set in onCreateView and read in onActivityCreated to find both RecyclerViews, so it must not
     * be used before onCreateView has run.
     */
    private View rootView;
    RecyclerView categoryList;
    RecyclerView stickerList;
    CategoryAdapter categoryAdapter;
    /**
     * Replaced by a fresh ResourceAdapter on every category selection; only the latest instance is
     * attached to stickerList.
     */
    ResourceAdapter stickerAdapter;
    /**
     * Kept for the life of the view and not rebuilt when the adapter changes, so every category is
     * laid out in the same three-column grid.
     */
    GridLayoutManager gridManager;


    /**
     * Each category array holds drawable ids in grid order. The first five arrays are static and
     * can be read without a fragment instance, while lovePosters, patternPosters, texturePosters
     * and weddingPosters further down are instance fields.
     */
    public static int[] abstractPosters = {
            R.drawable.poster_abstract_1,
            R.drawable.poster_abstract_2,
            R.drawable.poster_abstract_3,
            R.drawable.poster_abstract_4,
            R.drawable.poster_abstract_5,
            R.drawable.poster_abstract_6,
            R.drawable.poster_abstract_7,
            R.drawable.poster_abstract_8,
            R.drawable.poster_abstract_9,
            R.drawable.poster_abstract_10,
            R.drawable.poster_abstract_11,
            R.drawable.poster_abstract_12,
            R.drawable.poster_abstract_13,
            R.drawable.poster_abstract_14,
            R.drawable.poster_abstract_15
    };

    public static int[] adventurePosters = {
            R.drawable.poster_adventure_1,
            R.drawable.poster_adventure_2,
            R.drawable.poster_adventure_3,
            R.drawable.poster_adventure_4,
            R.drawable.poster_adventure_5,
            R.drawable.poster_adventure_6,
            R.drawable.poster_adventure_7,
            R.drawable.poster_adventure_8,
            R.drawable.poster_adventure_9,
            R.drawable.poster_adventure_10,
            R.drawable.poster_adventure_11,
            R.drawable.poster_adventure_12,
            R.drawable.poster_adventure_13,
            R.drawable.poster_adventure_14,
            R.drawable.poster_adventure_15,
            R.drawable.poster_adventure_16
    };
    public static int[] birthdayPosters = {
            R.drawable.poster_bd_dec_1,
            R.drawable.poster_bd_dec_2,
            R.drawable.poster_bd_dec_3,
            R.drawable.poster_bd_dec_4,
            R.drawable.poster_bd_dec_5,
            R.drawable.poster_bd_dec_6,
            R.drawable.poster_bd_dec_7,
            R.drawable.poster_bd_dec_8,
            R.drawable.poster_bd_dec_9,
            R.drawable.poster_bd_dec_10,
            R.drawable.poster_bd_dec_11,
            R.drawable.poster_bd_dec_12,
            R.drawable.poster_bd_dec_13,
            R.drawable.poster_bd_dec_14,
            R.drawable.poster_bd_dec_15,
            R.drawable.poster_bd_dec_16,
            R.drawable.poster_bd_dec_17,
            R.drawable.poster_bd_dec_18,
            R.drawable.poster_bd_dec_19,
            R.drawable.poster_bd_dec_20
    };

    public static int[] sportsPosters = {
            R.drawable.poster_ed_sports_1,
            R.drawable.poster_ed_sports_2,
            R.drawable.poster_ed_sports_3,
            R.drawable.poster_ed_sports_4,
            R.drawable.poster_ed_sports_5,
            R.drawable.poster_ed_sports_6,
            R.drawable.poster_ed_sports_7,
            R.drawable.poster_ed_sports_8,
            R.drawable.poster_ed_sports_9,
            R.drawable.poster_ed_sports_10,
            R.drawable.poster_ed_sports_11,
            R.drawable.poster_ed_sports_12,
            R.drawable.poster_ed_sports_13,
            R.drawable.poster_ed_sports_14,
            R.drawable.poster_ed_sports_15,
            R.drawable.poster_ed_sports_16,
            R.drawable.poster_ed_sports_17,
            R.drawable.poster_ed_sports_18,
            R.drawable.poster_ed_sports_19,
            R.drawable.poster_ed_sports_20,
            R.drawable.poster_ed_sports_21
    };

    public static int[] festivalPosters = {
            R.drawable.poster_festival_1,
            R.drawable.poster_festival_2,
            R.drawable.poster_festival_3,
            R.drawable.poster_festival_4,
            R.drawable.poster_festival_5,
            R.drawable.poster_festival_6,
            R.drawable.poster_festival_7,
            R.drawable.poster_festival_8,
            R.drawable.poster_festival_9,
            R.drawable.poster_festival_10,
            R.drawable.poster_festival_11,
            R.drawable.poster_festival_12,
            R.drawable.poster_festival_13,
            R.drawable.poster_festival_14,
            R.drawable.poster_festival_15
    };

    // one preview image per category, in the order of categoryNames
    int[] featuredStickers = {
            R.drawable.poster_abstract_4,R.drawable.poster_adventure_8,
            R.drawable.poster_bd_dec_6,R.drawable.poster_ed_sports_6,
            R.drawable.poster_festival_11,R.drawable.poster_love_flowers_9,
            R.drawable.poster_pattern_wood_17,R.drawable.poster_texture_vector_16,
            R.drawable.poster_wedding_music_13
    };
    /**
     * Index i here pairs with featuredStickers[i] and with branch i of onPositionSelected, so all
     * three must stay aligned at nine entries. For example, index 6 is "Pattern and Woody", with
     * preview poster_pattern_wood_17 and grid patternPosters.
     */
    String[] categoryNames = { "Abstract",
            "Adventure & Nature", "Birthday and Decorations", "Education and Sports",
            "Festival", "Love and Flowers", "Pattern and Woody",
            "Textures and Vectors", "Wedding and Music"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With a null parent, the inflater returns the layout's own root without attaching it, and
        // the fragment system then adds the returned view to container.
        rootView = inflater.inflate(R.layout.gora_poster_addstickers_fragment, null);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so rootView already holds the inflated layout when these
        // lookups happen.
        categoryList = rootView.findViewById(R.id.posternail_sticker_categories);
        // Declares that adapter changes will not resize the RecyclerView itself, so it can skip
        // measuring itself again when items change.
        categoryList.setHasFixedSize(true);
        // The editor is passed as the Context here, so this needs the inherited editor field to be
        // set by the time the activity is created. The false argument keeps the strip in normal,
        // non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(editor,
                LinearLayoutManager.HORIZONTAL,false);
        categoryList.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(editor, featuredStickers, categoryNames,this);
        categoryList.setAdapter(categoryAdapter);

        stickerList = rootView.findViewById(R.id.current_postersticker_list);
        stickerList.setHasFixedSize(true);
        // Three columns means a category's item count is split into rows of three. For example,
        // the 16 adventure posters give five full rows and a sixth row with one item.
        gridManager = new GridLayoutManager(stickerList.getContext(),3,GridLayoutManager.VERTICAL,    false);
        stickerList.setLayoutManager(gridManager);
        // The grid opens on adventurePosters, the same array that position 1 loads, before any
        // category has been chosen.
        stickerAdapter = new ResourceAdapter(editor, adventurePosters,this);
        stickerList.setAdapter(stickerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This sets edit mode 0, then moves the bottom gallery to item 0, flips the banner back one
     * view, and leaves the gallery on item 3. The crop panel is opened last.
     */
    public void resetEditor(){

        // Every step acts on the hosting editor through the inherited editor field, so
        // bottomGallery, bannerFlipper and cropFragment must all exist before this runs. The steps
        // run in the order the comment above lists.
        editor.editMode = 0;
        editor.bottomGallery.setCurrentItem(0);
        editor.bannerFlipper.showPrevious();
        editor.bottomGallery.setCurrentItem(3);
        editor.cropFragment.showCropPanel();
    }

    public void dismissPanel(){

        // popBackStack only queues the pop, so this panel may still be on screen while resetEditor
        // runs right after. getActivity() must be non-null here, so the fragment must still be
        // attached.
        getActivity().getSupportFragmentManager().popBackStack();
        resetEditor();
    }
    @Override
    public void onIndexClicked(int resId) {
            // resId must be a drawable resource id, since it is decoded against this fragment's
            // resources. If decoding fails, decodeResource returns null and that null goes on to
            // setEditBitmap as is.
            Bitmap posterBitmap = BitmapFactory.decodeResource(getResources(),resId);
            // The bitmap is handed to the editor before the panel is dismissed, so it is already
            // set when resetEditor opens the crop panel.
            editor.setEditBitmap(posterBitmap, true);
            dismissPanel();
    }

    /**
     * Unlike the static arrays above, this one and the three after it belong to each fragment
     * instance, yet onPositionSelected reads all of them the same way.
     */
    public int[] lovePosters = {
            R.drawable.poster_love_flowers_1,
            R.drawable.poster_love_flowers_2,
            R.drawable.poster_love_flowers_3,
            R.drawable.poster_love_flowers_4,
            R.drawable.poster_love_flowers_5,
            R.drawable.poster_love_flowers_6,
            R.drawable.poster_love_flowers_7,
            R.drawable.poster_love_flowers_8,
            R.drawable.poster_love_flowers_9,
            R.drawable.poster_love_flowers_10,
            R.drawable.poster_love_flowers_11,
            R.drawable.poster_love_flowers_12,
            R.drawable.poster_love_flowers_13,
            R.drawable.poster_love_flowers_14,
            R.drawable.poster_love_flowers_15,
            R.drawable.poster_love_flowers_16,
            R.drawable.poster_love_flowers_17,
            R.drawable.poster_love_flowers_18,
            R.drawable.poster_love_flowers_19,
            R.drawable.poster_love_flowers_20,
            R.drawable.poster_love_flowers_21,
            R.drawable.poster_love_flowers_22,
            R.drawable.poster_love_flowers_23,
            R.drawable.poster_love_flowers_24,
            R.drawable.poster_love_flowers_25,
            R.drawable.poster_love_flowers_26,
            R.drawable.poster_love_flowers_27
    };


    public int[] patternPosters = {
            R.drawable.poster_pattern_wood_1,
            R.drawable.poster_pattern_wood_2,
            R.drawable.poster_pattern_wood_3,
            R.drawable.poster_pattern_wood_4,
            R.drawable.poster_pattern_wood_5,
            R.drawable.poster_pattern_wood_6,
            R.drawable.poster_pattern_wood_7,
            R.drawable.poster_pattern_wood_8,
            R.drawable.poster_pattern_wood_9,
            R.drawable.poster_pattern_wood_10,
            R.drawable.poster_pattern_wood_11,
            R.drawable.poster_pattern_wood_12,
            R.drawable.poster_pattern_wood_13,
            R.drawable.poster_pattern_wood_14,
            R.drawable.poster_pattern_wood_15,
            R.drawable.poster_pattern_wood_16,
            R.drawable.poster_pattern_wood_17,
            R.drawable.poster_pattern_wood_18,
            R.drawable.poster_pattern_wood_19,
            R.drawable.poster_pattern_wood_20,
            R.drawable.poster_pattern_wood_21,
            R.drawable.poster_pattern_wood_22,
            R.drawable.poster_pattern_wood_23,
            R.drawable.poster_pattern_wood_24,
            R.drawable.poster_pattern_wood_25,
            R.drawable.poster_pattern_wood_26,
            R.drawable.poster_pattern_wood_27,
            R.drawable.poster_pattern_wood_28,
            R.drawable.poster_pattern_wood_29,
            R.drawable.poster_pattern_wood_30
    };

    public int[] texturePosters = {
            R.drawable.poster_texture_vector_1,
            R.drawable.poster_texture_vector_2,
            R.drawable.poster_texture_vector_3,
            R.drawable.poster_texture_vector_4,
            R.drawable.poster_texture_vector_5,
            R.drawable.poster_texture_vector_6,
            R.drawable.poster_texture_vector_7,
            R.drawable.poster_texture_vector_8,
            R.drawable.poster_texture_vector_9,
            R.drawable.poster_texture_vector_10,
            R.drawable.poster_texture_vector_11,
            R.drawable.poster_texture_vector_12,
            R.drawable.poster_texture_vector_13,
            R.drawable.poster_texture_vector_14,
            R.drawable.poster_texture_vector_15,
            R.drawable.poster_texture_vector_16,
            R.drawable.poster_texture_vector_17,
            R.drawable.poster_texture_vector_18,
            R.drawable.poster_texture_vector_19,
            R.drawable.poster_texture_vector_20,
            R.drawable.poster_texture_vector_21,
            R.drawable.poster_texture_vector_22,
            R.drawable.poster_texture_vector_23,
            R.drawable.poster_texture_vector_24,
            R.drawable.poster_texture_vector_25
    };

    public int[] weddingPosters = {
            R.drawable.poster_wedding_music_1,
            R.drawable.poster_wedding_music_2,
            R.drawable.poster_wedding_music_3,
            R.drawable.poster_wedding_music_4,
            R.drawable.poster_wedding_music_5,
            R.drawable.poster_wedding_music_6,
            R.drawable.poster_wedding_music_7,
            R.drawable.poster_wedding_music_8,
            R.drawable.poster_wedding_music_9,
            R.drawable.poster_wedding_music_10,
            R.drawable.poster_wedding_music_11,
            R.drawable.poster_wedding_music_12,
            R.drawable.poster_wedding_music_13,
            R.drawable.poster_wedding_music_14,
            R.drawable.poster_wedding_music_15,
            R.drawable.poster_wedding_music_16,
            R.drawable.poster_wedding_music_17,
            R.drawable.poster_wedding_music_18,
            R.drawable.poster_wedding_music_19,
            R.drawable.poster_wedding_music_20,
            R.drawable.poster_wedding_music_21,
            R.drawable.poster_wedding_music_22,
            R.drawable.poster_wedding_music_23,
            R.drawable.poster_wedding_music_24,
            R.drawable.poster_wedding_music_25
    };

    // shows the stickers of the chosen category; unknown positions fall back to the first one
    @Override
    public void onPositionSelected(int position) {
        // Each branch builds a new adapter over one array and swaps it in, rather than changing
        // the data of the current one. invalidate() then asks for a redraw of the grid. For
        // example, position 5 loads the 27 love posters, which fill nine full rows of three.
        if(position==0){
            stickerAdapter = new ResourceAdapter(editor, abstractPosters,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
        else if(position==1){
            stickerAdapter = new ResourceAdapter(editor, adventurePosters,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
        else if(position==2) {
            stickerAdapter = new ResourceAdapter(editor, birthdayPosters, this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
        else if(position==3){
            stickerAdapter = new ResourceAdapter(editor, sportsPosters,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
        else if(position==4){
            stickerAdapter = new ResourceAdapter(editor, festivalPosters,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
        else if(position==5){
            stickerAdapter = new ResourceAdapter(editor, lovePosters, this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }

        else if(position==6){
            stickerAdapter = new ResourceAdapter(editor, patternPosters, this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }

        else if(position==7){
            stickerAdapter = new ResourceAdapter(editor, texturePosters, this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }

        else if(position==8){
            stickerAdapter = new ResourceAdapter(editor, weddingPosters, this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }

        else {
            // This covers any position outside 0 to 8, including negative ones, by showing the
            // same abstractPosters grid as position 0.
            stickerAdapter = new ResourceAdapter(editor, abstractPosters,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
    }
}
