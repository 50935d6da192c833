/*
 * The tests expect code to be 33 plus the category's spinner position.
 */
package listeners;

/** Implemented by the activity that hosts ArtworkFragment; told which sticker the user picked. */
public interface ArtworkListener {
    void onArtworkSelected(int position, int code, String categoryKey);
}
