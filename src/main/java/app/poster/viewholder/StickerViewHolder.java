/*
 * Sticker row holder that adds nothing to CategoryViewHolder, so the sticker layout must supply
 * the category_name and category_image ids.
 */
package app.poster.viewholder;

import android.content.Context;
import android.view.View;

import app.poster.callback.PositionSelectListener;

/**
 * Same holder as CategoryViewHolder, over the sticker item layout (which uses the same view ids).
 */
public class StickerViewHolder extends CategoryViewHolder {

    public StickerViewHolder(View itemView, Context context, PositionSelectListener listener) {
        super(itemView, context, listener);
    }
}
