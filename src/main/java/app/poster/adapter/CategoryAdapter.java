/*
 * Feeds a RecyclerView with one category row per entry, pairing the label names[i] with the
 * drawable resource images[i]; each CategoryViewHolder it creates receives the context and the
 * PositionSelectListener.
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
import app.poster.viewholder.CategoryViewHolder;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private int[] images;
    private Context context;
    private String[] names;
    public PositionSelectListener listener;

    public CategoryAdapter(Context context,int[] images,String[] names,PositionSelectListener listener){
        this.images = images;
        this.names = names;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // names is read at the same index as images, so it needs at least images.length entries or
        // binding throws ArrayIndexOutOfBoundsException.
        holder.nameView.setText(names[position]);
        // Picasso scales the decoded image to 200x200 and shows ic_menu_gallery both while loading
        // and if the load fails.
        Picasso.with(context).load(images[position]).resize(200,200).placeholder(R.drawable.ic_menu_gallery).error(R.drawable.ic_menu_gallery).into(holder.imageView);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gora_poster_categories_items,null);
        return new CategoryViewHolder(v,context,listener);
    }

    @Override
    public int getItemCount() {
        // The row count comes from images alone.
        return images.length;
    }

}
