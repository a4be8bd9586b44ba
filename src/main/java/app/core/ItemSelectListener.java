/*
 * Callback that receives the int position of a selected item.
 */
package app.core;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
