package app.toolbar;

import android.view.View;

/**
 * Callback receiving a view together with its associated data.
 *
 * @clasName: ImageLoader
 */
public interface ImageLoader {

    /**
     * Receives the clicked view and the data associated with it.
     */
    void onItemClick(View v, Object popupData);

}
