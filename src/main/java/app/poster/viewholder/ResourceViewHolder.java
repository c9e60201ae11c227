/*
 * Recycler row holder for a drawable thumbnail with a loading indicator. A tap reports the images
 * array entry at this row's position, not the position itself.
 */
package app.poster.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.R;

import app.poster.callback.IndexClickListener;

/**
 * One poster thumbnail; a tap hands the listener the drawable id at this holder's position.
 */
public class ResourceViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ProgressBar loadingView;

    public ResourceViewHolder(View itemView, Context context, final int[] images, final IndexClickListener listener) {
        super(itemView);
        imageView = itemView.findViewById(R.id.resource_image);
        loadingView = itemView.findViewById(R.id.resource_loading);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position indexes the shared images array, so the array must hold at
                // least as many entries as the adapter has rows.
                listener.onIndexClicked(images[getAdapterPosition()]);
            }
        });
    }
}
