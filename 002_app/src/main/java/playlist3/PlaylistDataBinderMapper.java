/*
 * Tells the data-binding framework which binding class to build for six playlist layouts. It
 * follows the same three steps: a layout id is mapped to a local index, the root view's tag is
 * checked against that layout, and the matching binding is constructed. The static tables also map
 * tags back to layout ids and bindable ids to property names. collectDependencies lists the other
 * mappers that are supplied alongside this one.
 */
package playlist3;

import app.databinding.CardBindingImpl;
import app.databinding.FragmentPlaylistCreateBinding;
import app.databinding.ItemBindingImpl;
import app.databinding.PlaylistAddBinding2;
import app.databinding.PlaylistTitleBindingImpl;
import app.databinding.RecyclerBindingImpl;
import strings.StringHelpers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.DataBinderMapperImpl;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaylistDataBinderMapper extends DataBinderMapper {
   /**
    * The local indices run from 1 to 6 with no gaps. A layout that is not listed reads as 0 and is
    * not handled here.
    */
   public static final SparseIntArray layoutIndexes = new SparseIntArray(6);

   static {
      layoutIndexes.put(R.layout.fragment_playlist_add, 1);
      layoutIndexes.put(R.layout.fragment_playlist_create, 2);
      layoutIndexes.put(R.layout.fragment_playlist_list, 3);
      layoutIndexes.put(R.layout.fragment_playlist_title, 4);
      layoutIndexes.put(R.layout.layout_add_playlist_item, 5);
      layoutIndexes.put(R.layout.layout_user_playlist_item, 6);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> list = new ArrayList<>(16);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      list.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
      return list;
   }

   @Override
   public String convertBrIdToString(int brId) {
      // Ids here are numbered separately from FeedbackDataBinderMapper. For example, "position" is
      // 12 here but 10 there, so a name can only be looked up through the mapper that owns the id.
      // Unknown ids, such as 19, give null.
      return PlaylistDataBinderMapper.PlaylistBrIds.brIdNames.get(brId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // 0 means the layout is not in layoutIndexes, and the method then returns null without
      // reading the tag.
      int localIndex = layoutIndexes.get(layoutId);
      ViewDataBinding binding;
      if (localIndex > 0) {
         // A root without a tag throws RuntimeException even before the layout case is chosen.
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         switch(localIndex) {
            case 1:
               // Only the exact "_0" tag for the layout is accepted. Any other tag throws
               // IllegalArgumentException, and the message includes the tag that was received.
               if (!"layout/fragment_playlist_add_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_playlist_add is invalid. Received: ", tag));
               }

               binding = new PlaylistAddBinding2(bindingComponent, view);
               return binding;
            case 2:
               if (!"layout/fragment_playlist_create_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_playlist_create is invalid. Received: ", tag));
               }

               binding = new FragmentPlaylistCreateBinding(bindingComponent, view);
               return binding;
            case 3:
               if (!"layout/fragment_playlist_list_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_playlist_list is invalid. Received: ", tag));
               }

               // fragment_playlist_list is bound by RecyclerBindingImpl and
               // layout_user_playlist_item by CardBindingImpl. The class names do not follow the
               // layout names, so this switch is the only link between them.
               binding = new RecyclerBindingImpl(bindingComponent, view);
               return binding;
            case 4:
               if (!"layout/fragment_playlist_title_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_playlist_title is invalid. Received: ", tag));
               }

               binding = new PlaylistTitleBindingImpl(bindingComponent, view);
               return binding;
            case 5:
               if (!"layout/layout_add_playlist_item_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_add_playlist_item is invalid. Received: ", tag));
               }

               binding = new ItemBindingImpl(bindingComponent, view);
               return binding;
            case 6:
               if (!"layout/layout_user_playlist_item_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_user_playlist_item is invalid. Received: ", tag));
               }

               binding = new CardBindingImpl(bindingComponent, view);
               return binding;
            default:
               binding = null;
               break;
         }
      } else {
         binding = null;
      }

      return binding;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      ViewDataBinding binding;
      // As in the feedback mapper, a known layout still yields null. The only extra effect is the
      // RuntimeException thrown when the first view has no tag.
      if (views != null && views.length != 0 && layoutIndexes.get(layoutId) > 0) {
         Object tag = views[0].getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         binding = null;
      } else {
         binding = null;
      }

      return binding;
   }

   @Override
   public int getLayoutId(String tag) {
      int layoutId;
      // Example: "layout/fragment_playlist_title_0" gives R.layout.fragment_playlist_title. A null
      // tag or an unknown tag gives 0.
      if (tag == null) {
         layoutId = 0;
      } else {
         Integer found = PlaylistDataBinderMapper.PlaylistLayoutIds.layoutIdsByTag.get(tag);
         if (found == null) {
            layoutId = 0;
         } else {
            layoutId = found;
         }
      }

      return layoutId;
   }

   public static class PlaylistBrIds {
      /**
       * Nineteen names for ids 0 to 18. Id 0, "_all", stands for every property.
       */
      public static final SparseArray<String> brIdNames = new SparseArray<>(19);

      static {
         brIdNames.put(0, "_all");
         brIdNames.put(1, "emptyContextText");
         brIdNames.put(2, "emptyText");
         brIdNames.put(3, "errorText");
         brIdNames.put(4, "fm");
         brIdNames.put(5, "headFragmentManger");
         brIdNames.put(6, "headFragmentPage");
         brIdNames.put(7, "item");
         brIdNames.put(8, "itemDecoration");
         brIdNames.put(9, "itemEvent");
         brIdNames.put(10, "itemLayouts");
         brIdNames.put(11, "layoutManager");
         brIdNames.put(12, "position");
         brIdNames.put(13, "retryClick");
         brIdNames.put(14, "retryText");
         brIdNames.put(15, "showEmpty");
         brIdNames.put(16, "showError");
         brIdNames.put(17, "showLoading");
         brIdNames.put(18, "vm");
      }
   }

   public static class PlaylistLayoutIds {
      /**
       * Six entries, one for each tag that getDataBinder accepts, each mapped back to its layout
       * id.
       */
      public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(6);

      static {
         layoutIdsByTag.put("layout/fragment_playlist_add_0", R.layout.fragment_playlist_add);
         layoutIdsByTag.put("layout/fragment_playlist_create_0", R.layout.fragment_playlist_create);
         layoutIdsByTag.put("layout/fragment_playlist_list_0", R.layout.fragment_playlist_list);
         layoutIdsByTag.put("layout/fragment_playlist_title_0", R.layout.fragment_playlist_title);
         layoutIdsByTag.put("layout/layout_add_playlist_item_0", R.layout.layout_add_playlist_item);
         layoutIdsByTag.put("layout/layout_user_playlist_item_0", R.layout.layout_user_playlist_item);
      }
   }
}
