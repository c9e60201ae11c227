/*
 * Recycler row holder for a named thumbnail. It finds the name and image views once and reports
 * each tap to the listener by adapter position, leaving the meaning of that position to the
 * caller.
 */
package app.poster.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.R;

import app.poster.callback.PositionSelectListener;

/**
 * A named thumbnail; a tap hands the listener this holder's position.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView imageView;

    public CategoryViewHolder(View itemView, Context context, final PositionSelectListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.category_name);
        imageView = itemView.findViewById(R.id.category_image);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than stored at construction, so it stays
                // correct after items move.
                listener.onPositionSelected(getAdapterPosition());
            }
        });
    }
}
