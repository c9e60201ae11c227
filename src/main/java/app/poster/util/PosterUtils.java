/*
 * Holds app-wide static data and helpers: an int array of poster drawable ids grouped by theme,
 * getters that each build a Typeface from a font file in the app's assets, shared string constants
 * such as the Bundle keys PosterAlbumAdapter uses, and a helper that deletes an image's MediaStore
 * entry. All state lives in public static fields set at class load, so nothing needs initialising
 * before use. The font getters do their whole job, file reading included, on every call.
 */
package app.poster.util;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.MediaStore;

import com.garveria.postmaker.flyersdesigner.R;

import java.io.File;

public class PosterUtils {

    /**
     * Ids are listed in theme blocks, so an index picks a theme by position: abstract 0-14,
     * adventure 15-30, bd_dec 31-50, ed_sports 51-71, festival 72-86, love_flowers 87-113,
     * pattern_wood 114-143, texture_vector 144-168 and wedding_music 169-193, 194 entries in all.
     * For example, posterImages[31] is poster_bd_dec_1, and inserting or removing an entry shifts
     * every later index. It has the same int[] type that ResourceAdapter, CategoryAdapter and
     * StickerCategoryAdapter take as their images.
     */
    public static int[] posterImages = {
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
            R.drawable.poster_abstract_15,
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
            R.drawable.poster_adventure_16,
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
            R.drawable.poster_bd_dec_20,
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
            R.drawable.poster_ed_sports_21,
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
            R.drawable.poster_festival_15,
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
            R.drawable.poster_love_flowers_27,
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
            R.drawable.poster_pattern_wood_30,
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
            R.drawable.poster_texture_vector_25,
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

    /**
     * The context supplies the AssetManager through getAssets(), and Typeface.createFromAsset runs
     * on each call with no caching, so every call reads the file again and returns a new Typeface;
     * a caller styling many views can keep the result. A missing or unreadable asset makes
     * createFromAsset throw a RuntimeException, and the same holds for every getter below.
     */
    public static Typeface getSyntaxFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_syntax.ttf");
    }

    /**
     * Asset paths are relative to the assets root; none of these getters looks in a subfolder.
     */
    public static Typeface getTextInlineFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_text_inline.ttf");
    }

    public static Typeface getTextNtFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_text_nt.ttf");
    }

    public static Typeface getTitleFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_title.ttf");
    }

    /**
     * The shaded title is its own asset file, loaded on its own, not an effect applied to
     * poster_title.ttf.
     */
    public static Typeface getShadedTitleFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_title_shaded.ttf");
    }

    /**
     * The extension is upper-case .TTF; asset names are matched exactly, case included, so the
     * file must be named this way.
     */
    public static Typeface getUrduFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_urdu.TTF");
    }




    /**
     * An OpenType file, which createFromAsset reads as well as TrueType; unlike every other asset
     * here, its name has no poster_ prefix.
     */
    public static Typeface getAbeezFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"abeezreg.otf");
    }

    public static Typeface getAdvertiseFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_advertise.ttf");
    }


    public static Typeface getAmazingFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_amazing.ttf");
    }

    /**
     * Another upper-case .TTF name, as in getUrduFont.
     */
    public static Typeface getArabicFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_arabic.TTF");
    }

    public static Typeface getBeyondFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_beyond.ttf");
    }

    public static Typeface getBoldBlackFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_bold_black.ttf");
    }

    /**
     * Paired with getBoldBlackFont; each variant lives in its own asset file.
     */
    public static Typeface getBoldBlackShadedFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_bold_black_shaded.ttf");
    }

    /**
     * Upper-case .TTF as well.
     */
    public static Typeface getBrickDownFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_brick_down.TTF");
    }

    public static Typeface getBurnerFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_burner.ttf");
    }
    /**
     * The method name and the asset poster_caligraph.ttf share one spelling; renaming one without
     * the other breaks the lookup.
     */
    public static Typeface getCaligraphFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_caligraph.ttf");
    }

    public static Typeface getCheckerFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_checker.ttf");
    }


    public static Typeface getDistractFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_distract.ttf");
    }



    /**
     * Asset names are plain strings, so a typo here shows up only at run time, when the getter is
     * first called, not at build time.
     */
    public static Typeface getExtraWriterFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_extra_writer.ttf");
    }

    /**
     * getFont27 to getFont30 take their numbers from the asset names; only getFont27 uses .TTF,
     * and only getFont30 is an .otf.
     */
    public static Typeface getFont27(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_font_27.TTF");
    }

    public static Typeface getFont28(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_font_28.ttf");
    }

    public static Typeface getFont29(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_font_29.ttf");
    }

    public static Typeface getFont30(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_font_30.otf");
    }

    public static Typeface getHorizonFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_horizon.ttf");
    }

    public static Typeface getJockerFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_jocker.ttf");
    }
    public static Typeface getModifiedFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_modified.ttf");
    }

    public static Typeface getMusicalFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_musical.ttf");
    }

    /**
     * The asset carries an extra font_ in its name, poster_font_nastleeq.ttf, so the getter name
     * alone does not give the file name.
     */
    public static Typeface getNastleeqFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_font_nastleeq.ttf");
    }

    public static Typeface getNewsFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_news.ttf");
    }

    public static Typeface getNoteFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_note.ttf");
    }

    public static Typeface getSmoothFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_smooth.ttf");
    }

    public static Typeface getSpringFont(Context context){
        return Typeface.createFromAsset(context.getAssets(),"poster_spring.ttf");
    }



    /**
     * This and the strings below are public static but not final, so any class can reassign them,
     * and every reader then sees the new value.
     */
    public static String logTag = "DemoFlyerApp";

    /**
     * Folder under external storage that the editor saves posters into and the album lists.
     */
    public static String appFolder = "PosterMaker";

    public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Bundle key under which PosterAlbumAdapter.openAlbum stores the chosen poster's file path for
     * PosterShareDeleteFragment; code reading those arguments has to use this same constant.
     */
    public static String imagePathKey = "image_path";

    /**
     * Companion key under which openAlbum stores, as an int, that poster's index in the album
     * list.
     */
    public static String  imagePositionKey = "image_position";

    /**
     * Deletes rows of the external images MediaStore table whose DATA column equals the file's
     * absolute path, passing the path as the bind value for the ? placeholder. file must be
     * non-null, since getAbsolutePath is called on it. If no row matches, nothing is removed, and
     * because the count returned by delete is dropped, the caller cannot tell that case from a
     * match.
     */
    public static void deleteMediaFile(Context context,File file){
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?",new String[]{file.getAbsolutePath()});
    }

}
