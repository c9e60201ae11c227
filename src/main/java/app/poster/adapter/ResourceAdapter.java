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
import d.c.a.j;
import d.c.a.o.o.p;
import d.c.a.s.i.h;

/**
 * Each ResourceViewHolder receives the whole images array and the click listener, not just its own
 * id.
 */
public class ResourceAdapter extends RecyclerView.g<ResourceViewHolder> {
    public int[] images;
    public Context context;
    IndexClickListener listener;

    public ResourceAdapter(Context context,int[] images,IndexClickListener listener){
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void b(ResourceViewHolder holder, int position) {

        j<Drawable> requestBuilder = d.c.a.c_2.e(context)
                .a(Integer.valueOf(images[position]));
        // Hide the loading view whether the image loads or fails
        requestBuilder.b(new d.c.a.s.d_2<Drawable>() {
            @Override
            public boolean a(p e, Object model, h<Drawable> target, boolean isFirstResource) {
                // Runs on the holder captured at bind time, so a recycled holder can have its
                // loading view hidden by an older row's request.
                holder.loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, h<Drawable> target, d.c.a.o.a_2 dataSource, boolean isFirstResource) {
                holder.loadingView.setVisibility(View.GONE);
                return false;
            }
        });
        requestBuilder.a(holder.imageView);
    }

    @Override
    public ResourceViewHolder b(ViewGroup parent, int viewType) {
        // With no parent given, the item layout's root layout_ attributes are ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gora_poster_resources_items,null);
        return new ResourceViewHolder(v,context,images,listener);
    }

    @Override
    public int a() {
        // The count is images.length, so an empty array shows no rows.
        return images.length;
    }

}
