/*
 * A RecyclerView adapter over a list of image URLs. Each holder wraps one inflated item_image
 * layout and keeps its ivImage view. On bind, the holder's context, the URL at that position and
 * the ImageView go to Glide. An ActionClickListener built from this adapter is then attached. The
 * list is kept by reference, so later changes to it need a notify call before they show.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldalin.mibandvelabox.R;

import java.util.List;

import app.click.ActionClickListener;
import app.util.Checks;

public final class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder> {

    public final List<String> imageUrls;
    /**
     * Public and never assigned here, so it stays null until set from outside.
     */
    public OnItemClickListener listener;

    public ImagePreviewAdapter(List<String> imageUrls) {
        super();
        // Fails at construction on a null list, because getItemCount and binding read it with no
        // further check.
        Checks.checkParameterNotNull(imageUrls,"imageUrls");
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent,"parent");
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Checks.checkParameterNotNull(holder,"holder");
        Glide.with(holder.itemView.getContext()).load(imageUrls.get(position)).into(holder.imageView);
        // Set again on every bind, which replaces the listener left from the view's previous
        // position.
        holder.imageView.setOnClickListener(new ActionClickListener(this,22));
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not repeat findViewById.
            imageView = itemView.findViewById(R.id.ivImage);
        }
    }
}
