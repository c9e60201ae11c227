/*
 * Shows a list of drawable resource ids, each loaded into its ResourceViewHolder by Glide, with a
 * per-row loading view hidden once that load ends. Every holder receives the context, the whole
 * images array and the IndexClickListener; this adapter sets no click handling itself.
 */
package app.poster.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.R;

import app.poster.callback.IndexClickListener;
import app.poster.viewholder.ResourceViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceViewHolder> {
    public int[] images;
    public Context context;
    IndexClickListener listener;

    public ResourceAdapter(Context context,int[] images,IndexClickListener listener){
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {

        // The request is built first so a listener can be attached before into() starts the load.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(images[position]);
        // Hide the loading view whether the image loads or fails
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.loadingView.setVisibility(View.GONE);
                // Returning false lets Glide carry on as usual and apply any error drawable to the
                // target; true would mean the listener had handled the failure itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loadingView.setVisibility(View.GONE);
                // false again, so Glide still places the loaded drawable into imageView; returning
                // true would leave the view unset.
                return false;
            }
        });
        requestBuilder.into(holder.imageView);
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gora_poster_resources_items,null);
        return new ResourceViewHolder(v,context,images,listener);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

}
