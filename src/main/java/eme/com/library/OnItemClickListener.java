/*
 * Callback that receives the Item chosen by a click.
 */
package eme.com.library;

public interface OnItemClickListener {
    void click(Item item);
}
