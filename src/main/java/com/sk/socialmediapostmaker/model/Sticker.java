/*
 * Copies each key of a catalogue entry's sticker object into a map of string lists, keeping every
 * array's order, and exposes fixed keys through getters. A getter gives null when the catalogue
 * lacks its key. Keys match case-sensitively.
 */
package com.sk.socialmediapostmaker.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** The online stickers of each category, keyed by the category key: where each image is on the server. */
public class Sticker {
    private final HashMap<String, ArrayList<String>> lists = new HashMap<>();

    public Sticker(JSONObject json) throws JSONException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // A key whose value is not an array throws JSONException, which discards the whole
            // download.
            JSONArray array = json.getJSONArray(key);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            // Keys of a JSONObject are unique, so each put adds a new list.
            lists.put(key, list);
        }
    }

    public ArrayList<String> getStickerOffer() {
        // Returns the stored list itself, so a caller's changes reach this map.
        return lists.get("sticker_offer");
    }

    public ArrayList<String> getStickerSale() {
        return lists.get("sticker_sale");
    }

    public ArrayList<String> getStickerBanner() {
        return lists.get("sticker_banner");
    }

    public ArrayList<String> getStickerRibbon() {
        return lists.get("sticker_ribbon");
    }

    public ArrayList<String> getStickerSport() {
        return lists.get("sticker_sport");
    }

    public ArrayList<String> getStickerBirthday() {
        // Capital B: the server must send sticker_Birthday exactly, as the test catalogue does;
        // sticker_birthday would give null.
        return lists.get("sticker_Birthday");
    }

    public ArrayList<String> getStickerDecoration() {
        return lists.get("sticker_decoration");
    }

    public ArrayList<String> getStickerParty() {
        return lists.get("sticker_party");
    }

    public ArrayList<String> getStickerLove() {
        return lists.get("sticker_love");
    }

    public ArrayList<String> getStickerMusic() {
        return lists.get("sticker_music");
    }

    public ArrayList<String> getStickerFestival() {
        return lists.get("sticker_festival");
    }

    public ArrayList<String> getStickerNature() {
        return lists.get("sticker_nature");
    }

    public ArrayList<String> getStickerCar() {
        return lists.get("sticker_car");
    }

    public ArrayList<String> getStickerEmoji() {
        return lists.get("sticker_emoji");
    }

    public ArrayList<String> getStickerCollege() {
        return lists.get("sticker_college");
    }

    public ArrayList<String> getStrickerShapes() {
        return lists.get("sticker_shapes");
    }

    public ArrayList<String> getSticker_arrow() {
        return lists.get("sticker_arrow");
    }
}
