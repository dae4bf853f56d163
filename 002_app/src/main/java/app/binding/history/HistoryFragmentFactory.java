/*
 * Chooses history fragments for navigation: always the entrance fragment class, and, for a
 * non-empty video list, the outside fragment paired with a Bundle that holds those videos, wrapped
 * as VideoItemModel objects, under "HistoryDataList".
 */
package app.binding.history;

import app.history.HistoryOutsideFragment;
import app.history.VideoItemModel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import history.ui.HistoryEntranceFragment;

import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem;

import history.HistoryNavigation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;


public final class HistoryFragmentFactory implements HistoryNavigation {
    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return HistoryEntranceFragment.class;
    }

    // Returns null when there is nothing to show
    @Override
    public Pair<Class<? extends Fragment>, Bundle> getHistoryFragment(ArrayList<IHistoryVideoItem> dataList) {
        Pair pair = null;
        // A nonzero result means the list is null or empty, so the pair stays null.
        if (((dataList != null && !dataList.isEmpty() ? 0 : 1) == 0)) {
            Bundle bundle = new Bundle();
            // collectionSizeOrDefault gives the list's own size for a Collection, so the capacity
            // equals the input count; 10 is only the fallback for non-collections.
            ArrayList itemModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataList, 10));
            Iterator iterator = dataList.iterator();

            while (iterator.hasNext()) {
                IHistoryVideoItem item = (IHistoryVideoItem) iterator.next();
                VideoItemModel itemModel = new VideoItemModel(item);
                itemModels.add(itemModel);
            }

            List rmList = CollectionsKt.toMutableList((Collection) itemModels);
            // The models are copied into a fresh ArrayList, a Serializable type, before being
            // stored.
            bundle.putSerializable("HistoryDataList", new ArrayList(rmList));
            pair = new Pair(HistoryOutsideFragment.class, bundle);
        }

        return pair;
    }
}
