/*
 * A callback for a tapped item, carrying its position, a type and a name.
 */
package app.media.status.gallery;

public interface ItemClickListener {
    void onItemClick(int position,String type,String name);
}
