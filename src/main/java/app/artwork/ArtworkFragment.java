/*
 * Shows one sticker category as a four-column grid and passes the user's pick to the host
 * activity. A factory stores an orientation and a category number in the fragment's arguments.
 * When the view is created, those are read back and a switch picks a bundled sticker array and a
 * key string for that category. If the device reports a connection, the matching online list from
 * the first cached server response goes to the adapter as well, and any exception while building
 * falls back to an adapter with no online list. A callback on the adapter turns each tap into a
 * listener call carrying the grid position and a code derived from the category.
 */
package app.artwork;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.socialmediapostmaker.R;
import com.sk.socialmediapostmaker.activity.MainActivity;
import com.sk.socialmediapostmaker.main.AppConfig;
import com.sk.socialmediapostmaker.network.ConnectivityReceiver;

import java.util.ArrayList;

import adapters.ArtworkAdapter;
import listeners.ArtworkListener;
import callbacks.ResultCallback;

/**
 * The host activity must implement ArtworkListener, because onCreateView casts getActivity() to
 * that type and uses the result for every reported tap.
 */
public class ArtworkFragment extends Fragment{
    RecyclerView recyclerView;
    /**
     * Only category values 0 to 20 have a sticker set in the switch and a listener code in the
     * callback. The orientation value is read from the arguments alongside it.
     */
    private int category,orientation;
    ArtworkAdapter adapter;
    ArtworkListener listener;
    /**
     * This field is static, so every instance of the fragment shares one array. Each onCreateView
     * overwrites it with its own category's stickers, so code that reads it later sees the set of
     * whichever fragment built its view last.
     */
    public static int[] artworkIds;
    /**
     * Each case sets this before any call that can throw, so the catch block can reuse the same
     * category's key when it rebuilds the adapter.
     */
    private String categoryKey;
    /**
     * The values go into the arguments Bundle rather than fields so the framework restores them
     * when it recreates the fragment. onCreateView reads them back under the same two keys, so the
     * fragment must be created through this method or have equivalent arguments set.
     */
    public static ArtworkFragment newInstance(int orientation, int category) {
        ArtworkFragment fragment = new ArtworkFragment();
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }
    private void setupRecyclerView(){
        // Four items per row, using the activity as the context.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getActivity(),4);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // need not re-measure itself when items change.
        recyclerView.setHasFixedSize(true);
        // This attaches whatever the adapter field holds at call time. That is why every branch
        // and the catch call it only after assigning a new adapter.
        recyclerView.setAdapter(adapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.mainart_fragment, container, false);
        recyclerView=view.findViewById(R.id.overlay_artwork);
        // The cast sits outside the try block, so a host that does not implement ArtworkListener
        // throws ClassCastException here instead of reaching the fallback adapter.
        listener= (ArtworkListener) getActivity();
        // These reads depend on the Bundle written by newInstance; without arguments,
        // getArguments() returns null and the getInt calls fail before any view is built.
        category=getArguments().getInt("category");
        orientation=getArguments().getInt("orientation");
        // The try covers every read of the cached server response. If responseList is null or
        // empty, or its first entry yields no sticker object, control jumps to the catch. For
        // example, with an empty responseList and category 3, get(0) throws
        // IndexOutOfBoundsException after artworkIds and categoryKey already hold the ribbon
        // values, so the fallback still shows the bundled ribbon stickers.
        try {
            // Every case follows one pattern: choose the bundled array and key, then pass the
            // online list only when connected. When offline, null takes the list's place.
            switch (category) {
                case 0:
                    artworkIds = AppConfig.offerStickers;
                    categoryKey = "sticker_offer";
                    // The connectivity check decides whether MainActivity.responseList is read at
                    // all. Offline, the cached response is never touched, so its contents cannot
                    // throw on that path.
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerOffer(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        // The offline branch passes the same array, key and category as the online
                        // branch, so the two adapters differ only in the missing online list.
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 1:
                    // Case 1 repeats the case 0 shape with the sale array, key and list. Only the
                    // three category-specific values change from case to case.
                    artworkIds = AppConfig.saleStickers;
                    categoryKey = "sticker_sale";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerSale(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 2:
                    artworkIds = AppConfig.bannerStickers;
                    categoryKey = "sticker_banner";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerBanner(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 3:
                    artworkIds = AppConfig.ribbonStickers;
                    categoryKey = "sticker_ribbon";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerRibbon(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 4:
                    artworkIds = AppConfig.sportStickers;
                    categoryKey = "sticker_sport";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerSport(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 5:
                    artworkIds = AppConfig.birthdayStickers;
                    // The key strings go to the adapter exactly as written, capital letters
                    // included, so changing one changes what the adapter receives and may pass
                    // back to the callback.
                    categoryKey = "sticker_Birthday";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerBirthday(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 6:
                    artworkIds = AppConfig.decorationStickers;
                    categoryKey = "sticker_decoration";
                    if (ConnectivityReceiver.isConnected()) {
                        // This case passes the online list on the same line as the constructor
                        // call; its arguments match the other cases' order.
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, MainActivity.responseList.get(0).getSticker().getStickerDecoration(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 7:
                    artworkIds = AppConfig.partyStickers;
                    categoryKey = "sticker_party";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerParty(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 8:
                    artworkIds = AppConfig.loveStickers;
                    categoryKey = "sticker_love";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerLove(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 9:
                    artworkIds = AppConfig.musicStickers;
                    categoryKey = "sticker_music";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerMusic(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 10:
                    artworkIds = AppConfig.festivalStickers;
                    categoryKey = "sticker_festival";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerFestival(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 11:
                    artworkIds = AppConfig.natureStickers;
                    categoryKey = "sticker_nature";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerNature(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 12:
                    artworkIds = AppConfig.carStickers;
                    categoryKey = "sticker_car";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerCar(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 13:
                    artworkIds = AppConfig.emojiStickers;
                    categoryKey = "sticker_emoji";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerEmoji(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 14:
                    artworkIds = AppConfig.collegeStickers;
                    categoryKey = "sticker_college";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerCollege(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 15:
                    artworkIds = AppConfig.coffeeStickers;
                    categoryKey = "sticker_coffee";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerFestival(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 16:
                    artworkIds = AppConfig.halloweenStickers;
                    // Like "sticker_Birthday", this key begins its second word with a capital
                    // letter, unlike most other keys.
                    categoryKey = "sticker_Halloween";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerNature(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 17:
                    artworkIds = AppConfig.shapeStickers;
                    categoryKey = "sticker_shapes";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStrickerShapes(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 18:
                    artworkIds = AppConfig.animalStickers;
                    categoryKey = "sticker_animal";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerCar(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 19:
                    artworkIds = AppConfig.cartoonStickers;
                    // The key is used exactly as spelled here.
                    categoryKey = "sticker_cartton";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getStickerEmoji(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
                case 20:
                    artworkIds = AppConfig.arrowStickers;
                    // Case 20 is the highest category the switch handles and matches the last
                    // branch of the callback below.
                    categoryKey = "sticker_arrow";
                    if (ConnectivityReceiver.isConnected()) {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds,
                                MainActivity.responseList.get(0).getSticker().getSticker_arrow(), categoryKey, category);
                        setupRecyclerView();
                    } else {
                        adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
                        setupRecyclerView();
                    }
                    break;
            }
        }catch (Exception e){
            // The fallback reuses whatever artworkIds and categoryKey the switch set before the
            // exception and drops the online list. If the exception came from the adapter
            // constructor itself, this second construction runs with the same array and key.
            adapter = new ArtworkAdapter(getActivity(), artworkIds, null, categoryKey, category);
            setupRecyclerView();
        }
        // The callback is attached after both the switch and the catch, so it applies to whichever
        // adapter was built. It reads the category field when a tap arrives, not when the callback
        // is registered.
        adapter.setCallback(new ResultCallback<ArrayList<String>, Integer, String, Activity>() {
            // Categories 0-20 are reported with codes 33-53
            @Override
            public void onResult(ArrayList<String> onlineList, Integer position, String categoryKey, Activity activity) {
                // Each branch sends category plus 33 as the code. A tap on position 5 in category
                // 7 calls onArtworkSelected(5, 40, key).
                if(category==0){
                    // categoryKey here is the callback parameter, which shadows the field. The
                    // listener gets the key the adapter passes back, not the one set in the
                    // switch. Of the adapter's result, only position and that key are forwarded;
                    // the list and activity arguments are ignored.
                    listener.onArtworkSelected(position, 33, categoryKey);
                }else if(category==1){
                    // As in the other branches, only the constant differs; keeping the chain
                    // aligned with the switch cases keeps each category's code matched to its
                    // sticker set.
                    listener.onArtworkSelected(position, 34, categoryKey);
                }else if(category==2){
                    listener.onArtworkSelected(position, 35, categoryKey);
                } else if(category==3){
                    listener.onArtworkSelected(position, 36, categoryKey);
                }else if(category==4){
                    listener.onArtworkSelected(position, 37, categoryKey);
                }else if(category==5){
                    listener.onArtworkSelected(position, 38, categoryKey);
                }else if(category==6){
                    listener.onArtworkSelected(position, 39, categoryKey);
                }else if(category==7){
                    listener.onArtworkSelected(position, 40, categoryKey);
                }else if(category==8){
                    listener.onArtworkSelected(position, 41, categoryKey);
                }else if(category==9){
                    listener.onArtworkSelected(position, 42, categoryKey);
                }else if(category==10){
                    listener.onArtworkSelected(position, 43, categoryKey);
                }else if(category==11){
                    listener.onArtworkSelected(position, 44, categoryKey);
                }else if(category==12){
                    listener.onArtworkSelected(position, 45, categoryKey);
                }else if(category==13){
                    listener.onArtworkSelected(position, 46, categoryKey);
                }else if(category==14){
                    listener.onArtworkSelected(position, 47, categoryKey);
                }else if(category==15){
                    listener.onArtworkSelected(position, 48, categoryKey);
                }else if(category==16){
                    listener.onArtworkSelected(position, 49, categoryKey);
                }else if(category==17){
                    listener.onArtworkSelected(position, 50, categoryKey);
                }else if(category==18){
                    listener.onArtworkSelected(position, 51, categoryKey);
                }else if(category==19){
                    listener.onArtworkSelected(position, 52, categoryKey);
                }else if(category==20){
                    // 53 is the highest code, for category 20. A category value outside 0 to 20
                    // matches no branch, so its taps reach no listener.
                    listener.onArtworkSelected(position, 53, categoryKey);
                }
            }
        });
        // The grid is fully configured inside this method. When the framework recreates the view,
        // the whole selection runs again and artworkIds is overwritten once more.
        return view;
    }
}
