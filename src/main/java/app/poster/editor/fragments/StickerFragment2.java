/*
 * Shows a sticker picker for the poster editor: a horizontal strip of ten categories above a
 * three-column grid of sticker drawables, with the banner set shown first. onCreateView inflates
 * and keeps the layout, then onActivityCreated finds both lists in it and wires their layout
 * managers and adapters, so the two must run in that order. Picking a category calls
 * onPositionSelected, which attaches a new adapter over the matching resource-ID array to the
 * grid. Tapping a sticker calls onIndexClicked, which decodes the drawable to a Bitmap, hands it
 * to the inherited editor's sticker panel and pops the fragment manager's back stack.
 */
package app.poster.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.R;

import app.poster.adapter.ResourceAdapter;
import app.poster.adapter.StickerCategoryAdapter;
import app.poster.callback.IndexClickListener;
import app.poster.callback.PositionSelectListener;

/**
 * Keeps no separate record of the selected category; which category is showing is known only from
 * the adapter currently attached to stickerList.
 */
public class StickerFragment2 extends EditorFragment implements PositionSelectListener, IndexClickListener {
    /**
     * Set in onCreateView and read in onActivityCreated; it stays null until onCreateView has run.
     */
    private View rootView;
    RecyclerView categoryList;
    /**
     * Assigned in onActivityCreated, and onPositionSelected dereferences it, so category callbacks
     * rely on onActivityCreated having run first.
     */
    RecyclerView stickerList;
    StickerCategoryAdapter categoryAdapter;
    /**
     * Replaced by a new instance on every category change; only the latest one is attached to
     * stickerList.
     */
    ResourceAdapter stickerAdapter;
    /**
     * Created once with three columns and kept across category changes, because only the adapter
     * is swapped.
     */
    GridLayoutManager stickerLayoutManager;

    /**
     * Ten icons, index-aligned with the ten categoryTitles; branches 0 to 9 of onPositionSelected
     * pick sticker arrays in this same order, so adding a category means extending both arrays and
     * adding a branch.
     */
    int[] categoryIcons = {R.drawable.stickers_posters_banner_11, R.drawable.sticker_poster_bd_16, R.drawable.stickers_sports_posters_11, R.drawable.stickers_poster_decoration_21, R.drawable.stickers_posters_education_11, R.drawable.stickers_flower_11, R.drawable.stickers_magzine_quote_11, R.drawable.stickers_posters_shapes_170, R.drawable.stickers_poster_science_11, R.drawable.stickers_poster_tourism_11};
    /**
     * Each title holds a \n line break, so a text view showing it renders the title on two lines.
     */
    String[] categoryTitles = {"Banners &\nSquares","Birthday, Party\nCelebrations)","Sports &\nEntertainment", "Decoration &\nArt", "Education &\nEngineering", "Flowers &\nNature", "Poster\nQuotes", "White\nShapes", "Science &\nEducation", "Travel &\nTourism"};


    /**
     * The sticker arrays hold drawable resource IDs, not bitmaps; ResourceAdapter gets a whole
     * array, and a tapped ID reaches onIndexClicked to be decoded. This array is both the grid's
     * initial content and the fallback for unknown positions.
     */
    int[] bannerStickers = {R.drawable.stickers_posters_banner_1, R.drawable.stickers_posters_banner_2, R.drawable.stickers_posters_banner_3, R.drawable.stickers_posters_banner_4, R.drawable.stickers_posters_banner_5, R.drawable.stickers_posters_banner_6, R.drawable.stickers_posters_banner_7, R.drawable.stickers_posters_banner_8, R.drawable.stickers_posters_banner_9, R.drawable.stickers_posters_banner_10, R.drawable.stickers_posters_banner_11, R.drawable.stickers_posters_banner_13, R.drawable.stickers_posters_banner_14, R.drawable.stickers_posters_banner_15, R.drawable.stickers_posters_banner_16, R.drawable.stickers_posters_banner_17, R.drawable.stickers_posters_banner_18, R.drawable.stickers_posters_banner_19, R.drawable.stickers_posters_banner_20, R.drawable.stickers_posters_banner_21, R.drawable.stickers_posters_banner_22, R.drawable.stickers_posters_banner_23, R.drawable.stickers_posters_banner_24, R.drawable.stickers_posters_banner_25};
    /**
     * Mixes bd_ and party_ IDs; the array order is the grid order, so the party stickers appear
     * between bd_22 and bd_23.
     */
    int[] birthdayStickers = {R.drawable.sticker_poster_bd_1, R.drawable.sticker_poster_bd_2, R.drawable.sticker_poster_bd_3, R.drawable.sticker_poster_bd_4, R.drawable.sticker_poster_bd_5, R.drawable.sticker_poster_bd_6, R.drawable.sticker_poster_bd_7, R.drawable.sticker_poster_bd_8, R.drawable.sticker_poster_bd_9, R.drawable.sticker_poster_bd_10, R.drawable.sticker_poster_bd_11, R.drawable.sticker_poster_bd_12, R.drawable.sticker_poster_bd_13, R.drawable.sticker_poster_bd_14, R.drawable.sticker_poster_bd_15, R.drawable.sticker_poster_bd_16, R.drawable.sticker_poster_bd_17, R.drawable.sticker_poster_bd_18, R.drawable.sticker_poster_bd_19, R.drawable.sticker_poster_bd_20, R.drawable.sticker_poster_bd_21, R.drawable.sticker_poster_bd_22, R.drawable.sticker_poster_party_23, R.drawable.sticker_poster_party_24, R.drawable.sticker_poster_party_25, R.drawable.sticker_poster_party_26, R.drawable.sticker_poster_party_27, R.drawable.sticker_poster_party_28, R.drawable.sticker_poster_bd_23, R.drawable.sticker_poster_bd_24, R.drawable.sticker_poster_bd_25, R.drawable.sticker_poster_bd_26, R.drawable.sticker_poster_bd_27};
    int[] sportsStickers = {R.drawable.stickers_sports_posters_1, R.drawable.stickers_sports_posters_2, R.drawable.stickers_sports_posters_3, R.drawable.stickers_sports_posters_4, R.drawable.stickers_sports_posters_5, R.drawable.stickers_sports_posters_6, R.drawable.stickers_sports_posters_7, R.drawable.stickers_sports_posters_8, R.drawable.stickers_sports_posters_9, R.drawable.stickers_sports_posters_10, R.drawable.stickers_sports_posters_11, R.drawable.stickers_sports_posters_12, R.drawable.stickers_sports_posters_13, R.drawable.stickers_sports_posters_14, R.drawable.stickers_sports_posters_15, R.drawable.stickers_sports_posters_16, R.drawable.stickers_sports_posters_17, R.drawable.stickers_sports_posters_18, R.drawable.stickers_sports_posters_19, R.drawable.stickers_sports_posters_20};
    int[] decorationStickers = {R.drawable.stickers_poster_decoration_1, R.drawable.stickers_poster_decoration_2, R.drawable.stickers_poster_decoration_3, R.drawable.stickers_poster_decoration_4, R.drawable.stickers_poster_decoration_5, R.drawable.stickers_poster_decoration_6, R.drawable.stickers_poster_decoration_7, R.drawable.stickers_poster_decoration_8, R.drawable.stickers_poster_decoration_9, R.drawable.stickers_poster_decoration_10, R.drawable.stickers_poster_decoration_11, R.drawable.stickers_poster_decoration_12, R.drawable.stickers_poster_decoration_13, R.drawable.stickers_poster_decoration_14, R.drawable.stickers_poster_decoration_15, R.drawable.stickers_poster_decoration_16, R.drawable.stickers_poster_decoration_17, R.drawable.stickers_poster_decoration_18, R.drawable.stickers_poster_decoration_19, R.drawable.stickers_poster_decoration_20, R.drawable.stickers_poster_decoration_21, R.drawable.stickers_poster_decoration_22, R.drawable.stickers_poster_decoration_23, R.drawable.stickers_poster_decoration_24, R.drawable.stickers_poster_decoration_25, R.drawable.stickers_poster_decoration_26, R.drawable.stickers_poster_decoration_27, R.drawable.stickers_poster_decoration_28, R.drawable.stickers_poster_decoration_29, R.drawable.stickers_poster_decoration_30};
    int[] educationStickers = {R.drawable.stickers_posters_education_1, R.drawable.stickers_posters_education_2, R.drawable.stickers_posters_education_3, R.drawable.stickers_posters_education_4, R.drawable.stickers_posters_education_5, R.drawable.stickers_posters_education_6, R.drawable.stickers_posters_education_7, R.drawable.stickers_posters_education_8, R.drawable.stickers_posters_education_9, R.drawable.stickers_posters_education_10, R.drawable.stickers_posters_education_11, R.drawable.stickers_posters_education_12, R.drawable.stickers_posters_education_13, R.drawable.stickers_posters_education_14, R.drawable.stickers_posters_education_15, R.drawable.stickers_posters_education_16, R.drawable.stickers_posters_education_17, R.drawable.stickers_posters_education_18, R.drawable.stickers_posters_education_19, R.drawable.stickers_posters_education_20, R.drawable.stickers_posters_education_21, R.drawable.stickers_posters_education_22, R.drawable.stickers_posters_education_23, R.drawable.stickers_posters_education_24, R.drawable.stickers_posters_education_25, R.drawable.stickers_posters_education_26, R.drawable.stickers_posters_education_27, R.drawable.stickers_posters_education_28, R.drawable.stickers_posters_education_29, R.drawable.stickers_posters_education_30, R.drawable.stickers_posters_education_31, R.drawable.stickers_posters_education_32, R.drawable.stickers_posters_education_33, R.drawable.stickers_posters_education_34, R.drawable.stickers_posters_education_35};
    int[] flowerStickers = {R.drawable.stickers_flower_1, R.drawable.stickers_flower_2, R.drawable.stickers_flower_3, R.drawable.stickers_flower_4, R.drawable.stickers_flower_5, R.drawable.stickers_flower_6, R.drawable.stickers_flower_7, R.drawable.stickers_flower_8, R.drawable.stickers_flower_9, R.drawable.stickers_flower_10, R.drawable.stickers_flower_11, R.drawable.stickers_flower_12, R.drawable.stickers_flower_13, R.drawable.stickers_flower_14, R.drawable.stickers_flower_15, R.drawable.stickers_flower_16, R.drawable.stickers_flower_17, R.drawable.stickers_flower_18, R.drawable.stickers_flower_19, R.drawable.stickers_flower_20, R.drawable.stickers_flower_21, R.drawable.stickers_flower_22, R.drawable.stickers_flower_23, R.drawable.stickers_flower_24, R.drawable.stickers_flower_25, R.drawable.stickers_flower_26};
    int[] quoteStickers = {R.drawable.stickers_magzine_quote_1, R.drawable.stickers_magzine_quote_2, R.drawable.stickers_magzine_quote_3, R.drawable.stickers_magzine_quote_4, R.drawable.stickers_magzine_quote_6, R.drawable.stickers_magzine_quote_7, R.drawable.stickers_magzine_quote_8, R.drawable.stickers_magzine_quote_9, R.drawable.stickers_magzine_quote_10, R.drawable.stickers_magzine_quote_11, R.drawable.stickers_magzine_quote_12, R.drawable.stickers_magzine_quote_13, R.drawable.stickers_magzine_quote_14, R.drawable.stickers_magzine_quote_15, R.drawable.stickers_magzine_quote_16, R.drawable.stickers_magzine_quote_17, R.drawable.stickers_magzine_quote_18, R.drawable.stickers_magzine_quote_19, R.drawable.stickers_magzine_quote_20, R.drawable.stickers_magzine_quote_21, R.drawable.stickers_magzine_quote_22, R.drawable.stickers_magzine_quote_23, R.drawable.stickers_magzine_quote_24, R.drawable.stickers_magzine_quote_25, R.drawable.stickers_magzine_quote_26, R.drawable.stickers_magzine_quote_27, R.drawable.stickers_magzine_quote_28,};
    /**
     * Largest set, 104 IDs from shapes_122 to shapes_225; with three columns that fills 35 rows,
     * the last holding two.
     */
    int[] shapeStickers = {R.drawable.stickers_posters_shapes_122,R.drawable.stickers_posters_shapes_123,R.drawable.stickers_posters_shapes_124,R.drawable.stickers_posters_shapes_125,R.drawable.stickers_posters_shapes_126,R.drawable.stickers_posters_shapes_127,R.drawable.stickers_posters_shapes_128,R.drawable.stickers_posters_shapes_129,R.drawable.stickers_posters_shapes_130,R.drawable.stickers_posters_shapes_131,R.drawable.stickers_posters_shapes_132,R.drawable.stickers_posters_shapes_133,R.drawable.stickers_posters_shapes_134,R.drawable.stickers_posters_shapes_135,R.drawable.stickers_posters_shapes_136,R.drawable.stickers_posters_shapes_137,R.drawable.stickers_posters_shapes_138,R.drawable.stickers_posters_shapes_139,R.drawable.stickers_posters_shapes_140,R.drawable.stickers_posters_shapes_141,R.drawable.stickers_posters_shapes_142,R.drawable.stickers_posters_shapes_143,R.drawable.stickers_posters_shapes_144,R.drawable.stickers_posters_shapes_145,R.drawable.stickers_posters_shapes_146,R.drawable.stickers_posters_shapes_147,R.drawable.stickers_posters_shapes_148,R.drawable.stickers_posters_shapes_149,R.drawable.stickers_posters_shapes_150,R.drawable.stickers_posters_shapes_151,R.drawable.stickers_posters_shapes_152,R.drawable.stickers_posters_shapes_153,R.drawable.stickers_posters_shapes_154,R.drawable.stickers_posters_shapes_155,R.drawable.stickers_posters_shapes_156,R.drawable.stickers_posters_shapes_157,R.drawable.stickers_posters_shapes_158,R.drawable.stickers_posters_shapes_159,R.drawable.stickers_posters_shapes_160,R.drawable.stickers_posters_shapes_161,R.drawable.stickers_posters_shapes_162,R.drawable.stickers_posters_shapes_163,R.drawable.stickers_posters_shapes_164,R.drawable.stickers_posters_shapes_165,R.drawable.stickers_posters_shapes_166,R.drawable.stickers_posters_shapes_167,R.drawable.stickers_posters_shapes_168,R.drawable.stickers_posters_shapes_169,R.drawable.stickers_posters_shapes_170,R.drawable.stickers_posters_shapes_171,R.drawable.stickers_posters_shapes_172,R.drawable.stickers_posters_shapes_173,R.drawable.stickers_posters_shapes_174,R.drawable.stickers_posters_shapes_175,R.drawable.stickers_posters_shapes_176,R.drawable.stickers_posters_shapes_177,R.drawable.stickers_posters_shapes_178,R.drawable.stickers_posters_shapes_179,R.drawable.stickers_posters_shapes_180,R.drawable.stickers_posters_shapes_181,R.drawable.stickers_posters_shapes_182,R.drawable.stickers_posters_shapes_183,R.drawable.stickers_posters_shapes_184,R.drawable.stickers_posters_shapes_185,R.drawable.stickers_posters_shapes_186,R.drawable.stickers_posters_shapes_187,R.drawable.stickers_posters_shapes_188,R.drawable.stickers_posters_shapes_189,R.drawable.stickers_posters_shapes_190,R.drawable.stickers_posters_shapes_191,R.drawable.stickers_posters_shapes_192,R.drawable.stickers_posters_shapes_193,R.drawable.stickers_posters_shapes_194,R.drawable.stickers_posters_shapes_195,R.drawable.stickers_posters_shapes_196,R.drawable.stickers_posters_shapes_197,R.drawable.stickers_posters_shapes_198,R.drawable.stickers_posters_shapes_199,R.drawable.stickers_posters_shapes_200,R.drawable.stickers_posters_shapes_201,R.drawable.stickers_posters_shapes_202,R.drawable.stickers_posters_shapes_203,R.drawable.stickers_posters_shapes_204,R.drawable.stickers_posters_shapes_205,R.drawable.stickers_posters_shapes_206,R.drawable.stickers_posters_shapes_207,R.drawable.stickers_posters_shapes_208,R.drawable.stickers_posters_shapes_209,R.drawable.stickers_posters_shapes_210,R.drawable.stickers_posters_shapes_211,R.drawable.stickers_posters_shapes_212,R.drawable.stickers_posters_shapes_213,R.drawable.stickers_posters_shapes_214,R.drawable.stickers_posters_shapes_215,R.drawable.stickers_posters_shapes_216,R.drawable.stickers_posters_shapes_217,R.drawable.stickers_posters_shapes_218,R.drawable.stickers_posters_shapes_219,R.drawable.stickers_posters_shapes_220,R.drawable.stickers_posters_shapes_221,R.drawable.stickers_posters_shapes_222,R.drawable.stickers_posters_shapes_223,R.drawable.stickers_posters_shapes_224,R.drawable.stickers_posters_shapes_225};
    int[] scienceStickers = {R.drawable.stickers_poster_science_1, R.drawable.stickers_poster_science_2, R.drawable.stickers_poster_science_3, R.drawable.stickers_poster_science_4, R.drawable.stickers_poster_science_5, R.drawable.stickers_poster_science_6, R.drawable.stickers_poster_science_7, R.drawable.stickers_poster_science_8, R.drawable.stickers_poster_science_9, R.drawable.stickers_poster_science_10, R.drawable.stickers_poster_science_11, R.drawable.stickers_poster_science_12, R.drawable.stickers_poster_science_13, R.drawable.stickers_poster_science_14, R.drawable.stickers_poster_science_15, R.drawable.stickers_poster_science_16};
    int[] tourismStickers = {R.drawable.stickers_poster_tourism_1, R.drawable.stickers_poster_tourism_2, R.drawable.stickers_poster_tourism_3, R.drawable.stickers_poster_tourism_4, R.drawable.stickers_poster_tourism_5, R.drawable.stickers_poster_tourism_6, R.drawable.stickers_poster_tourism_7, R.drawable.stickers_poster_tourism_8, R.drawable.stickers_poster_tourism_9, R.drawable.stickers_poster_tourism_10, R.drawable.stickers_poster_tourism_11, R.drawable.stickers_poster_tourism_12, R.drawable.stickers_poster_tourism_13, R.drawable.stickers_poster_tourism_14, R.drawable.stickers_poster_tourism_15};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the super call is ignored; the layout inflated below is what this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState);

        // With a null root, the layout_* attributes on the layout's top element are not applied,
        // and the view is not attached here. rootView is kept because onActivityCreated() looks up both lists in
        // it, so onActivityCreated() depends on this having run first.
        rootView = inflater.inflate(R.layout.gora_poster_addstickers_fragment,null);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both IDs must exist in gora_poster_addstickers_fragment, otherwise findViewById returns
        // null and the following call throws.
        categoryList = rootView.findViewById(R.id.posternail_sticker_categories);
        // Declares that adapter changes never alter the RecyclerView's own size, so it can skip
        // laying itself out again when items change.
        categoryList.setHasFixedSize(true);

        // editor serves as the Context here and for both adapters; reverseLayout false keeps
        // category 0 at the start of the strip.
        LinearLayoutManager listManager = new LinearLayoutManager(editor, RecyclerView.HORIZONTAL, false);

        categoryList.setLayoutManager(listManager);
        // Passing this as the PositionSelectListener is how category taps reach
        // onPositionSelected.
        categoryAdapter = new StickerCategoryAdapter(editor,categoryIcons,categoryTitles,this);
        categoryList.setAdapter(categoryAdapter);
        // With HORIZONTAL orientation the decoration draws a divider along each item's right edge,
        // giving vertical lines between categories; the drawable comes from the activity theme's
        // listDivider attribute.
        categoryList.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.HORIZONTAL));

        // The only list whose adapter onPositionSelected swaps.
        stickerList = rootView.findViewById(R.id.current_postersticker_list);
        stickerList.setHasFixedSize(true);
        // Three spans with vertical scrolling, so stickers fill rows left to right; for example,
        // the 24 banner IDs make 8 full rows.
        stickerLayoutManager = new GridLayoutManager(stickerList.getContext(),3, GridLayoutManager.VERTICAL, false);
        stickerList.setLayoutManager(stickerLayoutManager);
        // Starting on bannerStickers matches position 0, so the grid agrees with the first
        // category before any selection is made.
        stickerAdapter = new ResourceAdapter(editor,bannerStickers,this);
        stickerList.setAdapter(stickerAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to the superclass; nothing is restored from savedInstanceState, so a
        // recreated fragment rebuilds its lists from defaults in onActivityCreated.
        super.onCreate(savedInstanceState);

    }

    public void closePanel(){
        // popBackStack enqueues the pop and runs it later rather than immediately; getActivity()
        // is null once the fragment is detached, so this must be called while attached.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onIndexClicked(int resId) {
        // resId is a drawable ID from the tapped sticker's array; decodeResource scales it for the
        // screen density and returns null when the resource can't be decoded as a bitmap, and that
        // value is passed on unchanged.
        addBitmapToPoster(BitmapFactory.decodeResource(getResources(),resId));
        // Closing comes after the add, so the sticker is already on the editor when the panel is
        // removed.
        closePanel();
    }

    /**
     * The single route by which a decoded sticker reaches the poster; the Bitmap goes to the
     * editor's sticker panel and this fragment keeps no reference to it.
     */
    public void addBitmapToPoster(Bitmap bitmap) {
        // Depends on the inherited editor being set before any sticker tap arrives.
        this.editor.stickerPanel.addSticker(bitmap);
    }

    @Override
    public void onPositionSelected(int position) {
        // The branches differ only in the array passed; each builds a new ResourceAdapter over
        // that category's IDs, for example position 7 loads shapeStickers into the existing
        // three-column grid.
        if (position==0){
            stickerAdapter = new ResourceAdapter(editor,bannerStickers,this);
            stickerList.setAdapter(stickerAdapter);
            // invalidate() only requests a redraw; setAdapter already triggers the relayout that
            // shows the new items.
            stickerList.invalidate();
        }else if (position==1){
            stickerAdapter = new ResourceAdapter(editor,birthdayStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }else if (position==2){
            stickerAdapter = new ResourceAdapter(editor,sportsStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }else if (position==3){
            stickerAdapter = new ResourceAdapter(editor,decorationStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else if (position==4){
            stickerAdapter = new ResourceAdapter(editor,educationStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else if (position==5){
            stickerAdapter = new ResourceAdapter(editor,flowerStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else if (position==6){
            stickerAdapter = new ResourceAdapter(editor,quoteStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else if (position==7){
            stickerAdapter = new ResourceAdapter(editor,shapeStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else if (position==8){
            stickerAdapter = new ResourceAdapter(editor,scienceStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else if (position==9){
            stickerAdapter = new ResourceAdapter(editor,tourismStickers,this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();}
        else {
            // Any position outside 0 to 9, such as -1 or 10, falls back to the banner set, the
            // same result as position 0.
            stickerAdapter = new ResourceAdapter(editor, bannerStickers, this);
            stickerList.setAdapter(stickerAdapter);
            stickerList.invalidate();
        }
    }
}
