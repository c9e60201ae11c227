/*
 * Feeds a RecyclerView with sticker category rows, binding the label names[i] and the drawable
 * images[i] into a StickerViewHolder and passing the PositionSelectListener to each holder it
 * creates.
 */
package app.poster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.R;
import com.squareup.picasso.Picasso;

import app.poster.callback.PositionSelectListener;
import app.poster.viewholder.StickerViewHolder;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerViewHolder> {
    private int[] images;
    private Context context;
    private String[] names;
    public PositionSelectListener listener;


    public StickerCategoryAdapter(Context context,int[] images,String[] names,PositionSelectListener listener){
        this.images = images;
        this.names = names;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Indexed alongside images, so names must be at least as long as images or binding throws
        // ArrayIndexOutOfBoundsException.
        holder.nameView.setText(names[position]);
        // Thumbnails are resized to 130x130, smaller than the 200x200 in CategoryAdapter, with
        // ic_menu_gallery shown while loading and on error.
        Picasso.with(context).load(images[position]).resize(130,130).placeholder(R.drawable.ic_menu_gallery).error(R.drawable.ic_menu_gallery).into(holder.imageView);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gora_poster_categories_stickers_items,null);
        return new StickerViewHolder(v,context,listener);
    }

    @Override
    public int getItemCount() {
        // The row count follows images only.
        return images.length;
    }

}
