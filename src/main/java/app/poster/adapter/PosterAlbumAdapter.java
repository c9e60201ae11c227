/*
 * Lists saved posters from a List of PosterItem. Each row shows the title, cut to 25 characters,
 * and the image Glide loads from the item's path, then plays a scale-in animation. A tap on a row
 * reads the holder's current adapter position and calls openAlbum. openAlbum packs that item's
 * path and index into the arguments of a new PosterShareDeleteFragment and asks the hosting
 * GoraPosterAlbum to show it, so the context passed in must be that activity.
 */
package app.poster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garveria.postmaker.flyersdesigner.PosterActivities.GoraPosterAlbum;
import com.garveria.postmaker.flyersdesigner.R;

import com.bumptech.glide.Glide;

import app.poster.editor.fragments.PosterShareDeleteFragment;
import app.poster.model.PosterItem;
import app.poster.util.PosterUtils;

import java.util.List;

public class PosterAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String title;
    Bundle extras = new Bundle();
    private List<PosterItem> items;
    Context context;


    /**
     * The list is held by reference, so changes made to it later by its owner are what getItem and
     * getItemCount see.
     */
    public PosterAlbumAdapter(List<PosterItem> data, Context context, boolean StrColor,boolean checkStorageView) {
        this.items = data;
        this.context = context;
    }

    private void animateIn(View imageView) {
        // Scales from 0 to full size on both axes about the view's centre (pivot at 0.5 of its own
        // width and height) over 1000 ms; it runs on every bind, so a row animates again each time
        // it is rebound.
        ScaleAnimation firstAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        firstAnim.setDuration(1000);
        imageView.startAnimation(firstAnim);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gora_poster_album_items, parent, false);
        AlbumViewHolder vh = new AlbumViewHolder(v);
        v.setTag(vh);
        return vh;
    }


    /**
     * imagePosition must be a valid index into items; the cast below throws ClassCastException if
     * the adapter's context is not a GoraPosterAlbum.
     */
    public void openAlbum(int imagePosition){
        String imagePath = getItem(imagePosition).getImagePath();
        Fragment posterShareFragment = new PosterShareDeleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PosterUtils.imagePathKey,imagePath);
        bundle.putInt(PosterUtils.imagePositionKey,imagePosition);
        posterShareFragment.setArguments(bundle);
        ((GoraPosterAlbum)context).showFragment(posterShareFragment);
    }

    protected PosterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        PosterItem item = getItem(position);
        title = item.getTitle();
        // Titles over 25 characters are cut: a 30-character title shows its first 25 plus "..", 27
        // characters in all, while one of exactly 25 shows whole; a null title throws here.
        if(title.length() > 25){
            ((AlbumViewHolder) holder).nameView.setText(title.substring(0,25)+"..");
        }else {
            ((AlbumViewHolder) holder).nameView.setText(title);
        }
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        albumViewHolder.imageView.setImageResource(R.color.AntiqueWhite);
        albumViewHolder.imageUrl = item.getImagePath();
        albumViewHolder.context = this.context;
        albumViewHolder.extras = extras;
        albumViewHolder.position = position;
        Glide.with(context).load(item.getImagePath()).into(albumViewHolder.imageView);
        animateIn(albumViewHolder.imageView);
    }

    /**
     * Non-static inner class, so its click handler can call the enclosing adapter's openAlbum.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder{

        protected String imageUrl;
        protected ImageView imageView;
        protected TextView nameView;
        protected Context context;
        protected Bundle extras;
        protected int position;

        public AlbumViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.thum_album_img_name);
            imageView = v.findViewById(R.id.poster_album_image);
            // Set once when the holder is created; the holder is later rebound to other items, so
            // the position has to be read at click time.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes getAdapterPosition(), not the position field set at bind time.
                    openAlbum(getAdapterPosition());
                }
            });


        }

    }
}
