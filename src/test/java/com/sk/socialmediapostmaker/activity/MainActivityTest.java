/*
 * Drives MainActivity under Robolectric. launch() sets the shadow network, resets responseList to
 * null and waits until the download has ended. choose() selects a spinner position and idles the
 * main looper so the fragment swap and grid layout take place. A local HttpServer bound to the
 * port of server_url answers /catalogue with the catalogue field and every other path with one
 * PNG. The tests cover the offline grid, each category's ids, keys and codes, online stickers
 * appended after local ones, and fallback when the download fails; the server is stopped after
 * each test.
 */
package com.sk.socialmediapostmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.socialmediapostmaker.R;
import com.sk.socialmediapostmaker.main.AppConfig;
import com.sk.socialmediapostmaker.network.ConnectivityReceiver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The app started from its launcher intent, as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Indexed by spinner position, so IDS[7] is the Party array.
     */
    private static final int[][] IDS = {AppConfig.offerStickers, AppConfig.saleStickers, AppConfig.bannerStickers,
            AppConfig.ribbonStickers, AppConfig.sportStickers, AppConfig.birthdayStickers, AppConfig.decorationStickers,
            AppConfig.partyStickers, AppConfig.loveStickers, AppConfig.musicStickers, AppConfig.festivalStickers,
            AppConfig.natureStickers, AppConfig.carStickers, AppConfig.emojiStickers, AppConfig.collegeStickers,
            AppConfig.coffeeStickers, AppConfig.halloweenStickers, AppConfig.shapeStickers, AppConfig.animalStickers,
            AppConfig.cartoonStickers, AppConfig.arrowStickers};
    /**
     * The categoryKey each spinner position must report, compared exactly as spelled here.
     */
    private static final String[] KEYS = {"sticker_offer", "sticker_sale", "sticker_banner", "sticker_ribbon",
            "sticker_sport", "sticker_Birthday", "sticker_decoration", "sticker_party", "sticker_love", "sticker_music",
            "sticker_festival", "sticker_nature", "sticker_car", "sticker_emoji", "sticker_college", "sticker_coffee",
            "sticker_Halloween", "sticker_shapes", "sticker_animal", "sticker_cartton", "sticker_arrow"};
    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile String catalogue;

    /** Records each pick that reaches the activity. */
    public static class PickRecorder extends MainActivity {
        String pick;

        @Override
        public void onArtworkSelected(int position, int code, String categoryKey) {
            super.onArtworkSelected(position, code, categoryKey);
            // Recorded after super, so the preview is already set when a test reads pick.
            pick = position + " " + code + " " + categoryKey;
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            // stop(0) frees the port at once, so the next test can bind the same address.
            server.stop(0);
        }
    }

    /** The README's start command: with the stub serving stubs/stickers, Party shows 2 online stickers too. */
    @Test
    public void startShowsTheChosenCategory() {
        MainActivity activity = launch(MainActivity.class, true);
        assertEquals(21, ((Spinner) activity.findViewById(R.id.category_spinner)).getCount());
        // The spinner reports its initial selection once laid out, so category 0 is shown without
        // any choice.
        assertEquals(0, shown(activity).getInt("category"));
        choose(activity, 7);
        // replace leaves a single fragment, not one per selection.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(7, shown(activity).getInt("category"));
        assertEquals(activity.getResources().getConfiguration().orientation, shown(activity).getInt("orientation"));
        // Printed, not asserted: with no server at server_url the download fails and Party shows
        // its 2 local stickers; with the stub running it shows more.
        System.out.println("MainActivity shows Party: " + grid(activity).getAdapter().getItemCount()
                + " stickers, " + AppConfig.partyStickers.length + " of them local");
    }

    @Test
    public void connectivityFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network.
        assertTrue(ConnectivityReceiver.isConnected());
        launch(MainActivity.class, false);
        assertFalse(ConnectivityReceiver.isConnected());
    }

    @Test
    public void offlineGridShowsTheLocalStickersInFourColumns() {
        MainActivity activity = launch(MainActivity.class, false);
        // Position 12 is the car category.
        choose(activity, 12);
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.drawable.car_2, shadowOf(cell(activity, 1).getDrawable()).getCreatedFromResId());
        assertEquals(4, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
    }

    @Test
    public void pickShowsTheStickerInThePreview() {
        MainActivity activity = launch(MainActivity.class, false);
        choose(activity, 7);
        cell(activity, 1).performClick();
        // Same Bitmap, because the preview's drawable comes from the cell's constant state.
        assertSame(bitmap(cell(activity, 1)), bitmap(activity.findViewById(R.id.preview)));
    }

    @Test
    public void eachCategoryShowsItsStickersAndReportsItsKeyAndCode() {
        PickRecorder activity = launch(PickRecorder.class, false);
        for (int category = 0; category < 21; category++) {
            choose(activity, category);
            assertEquals(IDS[category].length, grid(activity).getAdapter().getItemCount());
            for (int position = 0; position < IDS[category].length; position++) {
                assertEquals(IDS[category][position], shadowOf(cell(activity, position).getDrawable()).getCreatedFromResId());
            }
            cell(activity, 1).performClick();
            // For Party, position 7, this expects 1 40 sticker_party.
            assertEquals("1 " + (33 + category) + " " + KEYS[category], activity.pick);
        }
    }

    @Test
    public void onlineGridAddsTheServersStickersAfterTheLocalOnes() throws Exception {
        String address = startServer();
        // One Party entry is a relative path and one an absolute URL, covering both ways
        // ArtworkAdapter resolves an entry; Birthday is in the catalogue but never shown.
        catalogue = "[{\"sticker\":{\"sticker_party\":[\"party/1.png\",\"" + address + "party/2.png\"],"
                + "\"sticker_Birthday\":[\"birthday/1.png\",\"birthday/2.png\"],\"sticker_emoji\":[\"emoji/1.png\"]}}]";
        MainActivity activity = launch(MainActivity.class, true);
        choose(activity, 7);
        // 2 local plus 2 online.
        assertEquals(4, grid(activity).getAdapter().getItemCount());
        // Online images arrive from background threads, so wait until both cells hold one.
        waitFor(() -> cell(activity, 2).getDrawable() != null && cell(activity, 3).getDrawable() != null);
        assertNotNull(bitmap(cell(activity, 2)));
        assertNotNull(bitmap(cell(activity, 3)));
        cell(activity, 3).performClick();
        assertSame(bitmap(cell(activity, 3)), bitmap(activity.findViewById(R.id.preview)));
        choose(activity, 13);
        // 2 local plus the single emoji entry.
        assertEquals(3, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void failedLookupFallsBackToTheLocalStickers() throws Exception {
        // null means no server, so the connection fails; an empty answer gives
        // NoSuchElementException; [] is a valid empty catalogue; {broken gives JSONException. Each
        // case ends with only Party's 2 local stickers.
        for (String answer : new String[] {null, "", "[]", "{broken"}) {
            // null comes first, while no server is up; the server started for the next answer then
            // serves the rest.
            if (answer != null && server == null) {
                startServer();
            }
            catalogue = answer;
            MainActivity activity = launch(MainActivity.class, true);
            choose(activity, 7);
            // The answer is the assertion message, naming the case that failed.
            assertEquals(answer, 2, grid(activity).getAdapter().getItemCount());
        }
    }

    /** Starts the app from its launcher intent; online, waits until its catalogue download has ended. */
    private <T extends MainActivity> T launch(Class<T> type, boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        if (!online) {
            // A null active network makes isConnected false, so onCreate starts no download.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // null marks the wait: the download always ends by assigning a non-null list, so non-null
        // means it has finished.
        MainActivity.responseList = null;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Offline, the condition holds at once and no download is awaited.
        waitFor(() -> !online || MainActivity.responseList != null);
        return activity;
    }

    /** A content server on the app's server address: the catalogue, and a sticker image at every other path. */
    private String startServer() throws Exception {
        String address = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // Read relative to the working directory; every image path gets these same bytes.
        byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/love_1.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(address).getPort()), 0);
        server.createContext("/", exchange -> {
            boolean isCatalogue = exchange.getRequestURI().getPath().equals("/catalogue");
            byte[] body = isCatalogue ? catalogue.getBytes(StandardCharsets.UTF_8) : image;
            // A length of -1 sends no body, which is how the empty answer reaches the app as an
            // empty body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return address;
    }

    private static void choose(MainActivity activity, int category) {
        ((Spinner) activity.findViewById(R.id.category_spinner)).setSelection(category);
        // Idling runs the selection callback and the fragment commit before the test reads the
        // grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getArguments();
    }

    private static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.overlay_artwork);
    }

    private static ImageView cell(MainActivity activity, int position) {
        // Only laid-out positions have a holder; any other position throws NullPointerException
        // here.
        return (ImageView) grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Bitmap bitmap(ImageView image) {
        // Holds for cells filled from PNG resources or from downloaded bitmaps.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of 25 ms, about 5 seconds; on timeout it returns and the following
        // assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idles after each sleep so that runOnUiThread posts from the worker threads run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Also runs work already posted when the condition held at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
