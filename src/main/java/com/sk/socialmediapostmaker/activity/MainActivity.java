/*
 * Every spinner selection, and the end of a catalogue download, replaces the fragment container
 * with a new ArtworkFragment for the selected category and the current orientation. The download
 * runs on a background thread only when a network is present at creation. Its result reaches the
 * shared static responseList on the UI thread. Taps in the grid come back through
 * onArtworkSelected, which copies the tapped cell's image into the preview.
 */
package com.sk.socialmediapostmaker.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.socialmediapostmaker.R;
import com.sk.socialmediapostmaker.model.StickerResponse;
import com.sk.socialmediapostmaker.network.ConnectivityReceiver;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.artwork.ArtworkFragment;
import listeners.ArtworkListener;

/** The main screen: a chooser of the sticker categories, a preview of the picked sticker, and the category's grid. */
public class MainActivity extends FragmentActivity implements ArtworkListener, AdapterView.OnItemSelectedListener {
    /** The content server's sticker catalogue; empty until it has been downloaded, or when the server gave none. */
    public static ArrayList<StickerResponse> responseList = new ArrayList<>();
    private Spinner categories;
    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preview = findViewById(R.id.preview);
        categories = findViewById(R.id.category_spinner);
        categories.setOnItemSelectedListener(this);
        if (ConnectivityReceiver.isConnected()) {
            new Thread(this::downloadCatalogue).start();
        }
    }

    /** Fetches the catalogue, then shows the chosen category again, now with its online stickers. */
    private void downloadCatalogue() {
        ArrayList<StickerResponse> catalogue = new ArrayList<>();
        try (Scanner in = new Scanner(new URL(new URL(getString(R.string.server_url)), "catalogue").openStream(), "UTF-8")) {
            // The \\A delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException instead.
            JSONArray array = new JSONArray(in.useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                catalogue.add(new StickerResponse(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException | NoSuchElementException e) {
            // Server down, or an empty or broken answer: no catalogue, so the grid shows the local stickers only.
            catalogue.clear();
        }
        runOnUiThread(() -> {
            // Set on the UI thread, where the fragments are built, and replaced as a whole rather
            // than filled in place; the redraw that follows picks up the online stickers.
            responseList = catalogue;
            showCategory(categories.getSelectedItemPosition());
        });
    }

    private void showCategory(int category) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        ArtworkFragment.newInstance(getResources().getConfiguration().orientation, category))
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showCategory(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Shows the picked sticker, local or online, in the preview: the image that its grid cell shows. */
    @Override
    public void onArtworkSelected(int position, int code, String categoryKey) {
        RecyclerView grid = findViewById(R.id.overlay_artwork);
        // Needs the tapped position to be laid out, as findViewHolderForAdapterPosition gives null
        // otherwise.
        Drawable sticker = ((ImageView) grid.findViewHolderForAdapterPosition(position).itemView).getDrawable();
        // A null drawable, such as an online cell still loading, clears the preview; otherwise the
        // copy made from the constant state shares the cell's bitmap but not its drawable state.
        preview.setImageDrawable(sticker == null ? null : sticker.getConstantState().newDrawable());
    }
}
