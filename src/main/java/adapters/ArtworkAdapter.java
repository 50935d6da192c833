/*
 * Serves a grid whose first ids.length cells show the given drawable ids and whose remaining cells
 * show onlineList's entries. Each entry is downloaded on its own thread from its address resolved
 * against server_url, and the result is set back on the UI thread. A tap sends the holder's
 * current position, with the online list, the category key and the activity, to the callback given
 * by setCallback. That callback must be set before the first tap, since the listener calls it
 * unchecked.
 */
package adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.socialmediapostmaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import callbacks.ResultCallback;

/** A category's stickers: the local drawables first, then the online ones, each loaded from the content server. */
public class ArtworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final int[] ids;
    private final ArrayList<String> onlineList;
    private final String categoryKey;
    private ResultCallback<ArrayList<String>, Integer, String, Activity> callback;

    /** onlineList is null offline; each entry locates an image, an absolute URL or a path on the server. */
    public ArtworkAdapter(Activity activity, int[] ids, ArrayList<String> onlineList, String categoryKey, int category) {
        this.activity = activity;
        this.ids = ids;
        this.onlineList = onlineList;
        this.categoryKey = categoryKey;
    }

    /** Told of each tap: the online list, the tapped position, the category key and the activity. */
    public void setCallback(ResultCallback<ArrayList<String>, Integer, String, Activity> callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_artwork, parent, false)) { };
        // The position is read at tap time, not at creation, because one holder is rebound to many
        // positions as the grid scrolls.
        holder.itemView.setOnClickListener(view ->
                callback.onResult(onlineList, holder.getBindingAdapterPosition(), categoryKey, activity));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // Local cells come first: with 2 ids and 2 online entries, positions 0 and 1 are drawables
        // and position 3 is onlineList index 1.
        if (position < ids.length) {
            image.setImageResource(ids[position]);
            return;
        }
        // Clears the image a recycled holder still shows, so an earlier sticker does not linger
        // while this one downloads.
        image.setImageDrawable(null);
        String entry = onlineList.get(position - ids.length);
        new Thread(() -> {
            // An entry with its own scheme replaces the base URL; a relative path such as
            // party/1.png is resolved against server_url.
            try (InputStream in = new URL(new URL(activity.getString(R.string.server_url)), entry).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                activity.runOnUiThread(() -> {
                    // The holder may have been rebound to another position before the download
                    // ended; then the bitmap is dropped rather than drawn into the wrong cell.
                    if (holder.getBindingAdapterPosition() == position) {
                        image.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                // The cell stays empty when the server can't give the image.
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return ids.length + (onlineList == null ? 0 : onlineList.size());
    }
}
