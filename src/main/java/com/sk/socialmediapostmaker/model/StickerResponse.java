/*
 * Wraps the sticker object of one catalogue entry; a missing or non-object sticker field throws
 * JSONException, which discards the whole download.
 */
package com.sk.socialmediapostmaker.model;

import org.json.JSONException;
import org.json.JSONObject;

/** One entry of the content server's sticker catalogue. */
public class StickerResponse {
    private final Sticker sticker;

    public StickerResponse(JSONObject json) throws JSONException {
        sticker = new Sticker(json.getJSONObject("sticker"));
    }

    public Sticker getSticker() {
        return sticker;
    }
}
