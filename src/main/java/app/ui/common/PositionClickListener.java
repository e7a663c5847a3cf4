/*
 * Forwards each click on a view to an ItemClickHandler together with the position given at
 * construction.
 */
package app.ui.common;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface ItemClickHandler {
        void onItemClick(int position, View item);
    }

    public final ItemClickHandler listener;
    public final int position;

    public PositionClickListener(ItemClickHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(position, view);
    }
}
