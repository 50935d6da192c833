/*
 * Lists two local sticker drawables per category, one public static array each. The test reads
 * them in spinner order, offer at position 0 through arrow at 20, and expects each grid to start
 * with exactly these ids.
 */
package com.sk.socialmediapostmaker.main;

import com.sk.socialmediapostmaker.R;

/** The local stickers of each category, as drawable ids. */
public class AppConfig {
    /**
     * An array's length is how many cells come before the online ones, so with two entries the
     * first online sticker sits at grid position 2.
     */
    public static int[] offerStickers = {R.drawable.offer_1, R.drawable.offer_2};
    public static int[] saleStickers = {R.drawable.sale_1, R.drawable.sale_2};
    public static int[] bannerStickers = {R.drawable.banner_1, R.drawable.banner_2};
    public static int[] ribbonStickers = {R.drawable.ribbon_1, R.drawable.ribbon_2};
    public static int[] sportStickers = {R.drawable.sport_1, R.drawable.sport_2};
    public static int[] birthdayStickers = {R.drawable.birthday_1, R.drawable.birthday_2};
    public static int[] decorationStickers = {R.drawable.decoration_1, R.drawable.decoration_2};
    /**
     * Position 7: the test expects 2 local plus 2 online Party cells, 4 in all.
     */
    public static int[] partyStickers = {R.drawable.party_1, R.drawable.party_2};
    public static int[] loveStickers = {R.drawable.love_1, R.drawable.love_2};
    public static int[] musicStickers = {R.drawable.music_1, R.drawable.music_2};
    public static int[] festivalStickers = {R.drawable.festival_1, R.drawable.festival_2};
    public static int[] natureStickers = {R.drawable.nature_1, R.drawable.nature_2};
    public static int[] carStickers = {R.drawable.car_1, R.drawable.car_2};
    /**
     * Position 13: one online emoji entry gives 3 cells.
     */
    public static int[] emojiStickers = {R.drawable.emoji_1, R.drawable.emoji_2};
    public static int[] collegeStickers = {R.drawable.college_1, R.drawable.college_2};
    public static int[] coffeeStickers = {R.drawable.coffee_1, R.drawable.coffee_2};
    public static int[] halloweenStickers = {R.drawable.halloween_1, R.drawable.halloween_2};
    public static int[] shapeStickers = {R.drawable.shape_1, R.drawable.shape_2};
    public static int[] animalStickers = {R.drawable.animal_1, R.drawable.animal_2};
    public static int[] cartoonStickers = {R.drawable.cartoon_1, R.drawable.cartoon_2};
    public static int[] arrowStickers = {R.drawable.arrow_1, R.drawable.arrow_2};
}
