/*
 * Tells the data-binding framework which binding class to build for five feedback layouts.
 * getDataBinder looks up the layout's local index, checks that the root view's tag matches that
 * layout, and then constructs the matching binding. getLayoutId goes the other way, from the tag
 * to the layout id. convertBrIdToString names the bindable property ids. All three lookups rely on
 * static tables that are filled once when the classes load.
 */
package app.feedback.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedback2.FeedbackFragmentBindingImpl;
import app.feedback2.FeedbackItemBinding;
import app.feedback2.FeedbackItemBinding2;
import app.feedback2.FeedbackPicItemBinding;
import app.feedback2.FeedbackSubmitBindingImpl;
import strings.StringHelpers;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackDataBinderMapper extends DataBinderMapper {
   /**
    * The local indices are 1, 2, 4, 5 and 6, and index 3 is not used. SparseIntArray.get returns 0
    * for any layout that is not listed, so 0 means "not this mapper's layout".
    */
   public static final SparseIntArray layoutIndexes = new SparseIntArray(5);

   static {
      layoutIndexes.put(R.layout.activity_feedback, 1);
      layoutIndexes.put(R.layout.dialog_feedback_submit, 2);
      layoutIndexes.put(R.layout.layout_feedback_pic_item, 4);
      layoutIndexes.put(R.layout.layout_feedback_toolbar, 5);
      layoutIndexes.put(R.layout.layout_platform_item, 6);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // There is exactly one dependency: the base-adapters mapper from the data-binding library.
      ArrayList<DataBinderMapper> list = new ArrayList<>(1);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return list;
   }

   @Override
   public String convertBrIdToString(int brId) {
      // SparseArray.get gives null for any id outside 0 to 16, for example 17.
      return FeedbackDataBinderMapper.FeedbackBrIds.brIdNames.get(brId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      int localIndex = layoutIndexes.get(layoutId);
      ViewDataBinding binding;
      if (localIndex > 0) {
         // A matched layout must have a tag on its root. A missing tag throws RuntimeException
         // before the tag's value is checked.
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         switch(localIndex) {
            case 1:
               // Each case accepts only the exact tag for its layout, ending in _0. Any other tag
               // throws IllegalArgumentException, and the message includes the tag that was
               // received.
               if (!"layout/activity_feedback_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for activity_feedback is invalid. Received: ", tag));
               }

               binding = new FeedbackFragmentBindingImpl(bindingComponent, view);
               return binding;
            case 2:
               if (!"layout/dialog_feedback_submit_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for dialog_feedback_submit is invalid. Received: ", tag));
               }

               binding = new FeedbackSubmitBindingImpl(bindingComponent, view);
               return binding;
            case 4:
               if (!"layout/layout_feedback_pic_item_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_feedback_pic_item is invalid. Received: ", tag));
               }

               binding = new FeedbackPicItemBinding(bindingComponent, view);
               return binding;
            case 5:
               if (!"layout/layout_feedback_toolbar_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_feedback_toolbar is invalid. Received: ", tag));
               }

               binding = new FeedbackItemBinding(bindingComponent, view);
               return binding;
            case 6:
               if (!"layout/layout_platform_item_0".equals(tag)) {
                  throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_platform_item is invalid. Received: ", tag));
               }

               binding = new FeedbackItemBinding2(bindingComponent, view);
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
      // For a known layout this method still returns null. It throws only when the first view has
      // no tag. A null or empty array, or an unknown layout, also gives null.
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
      // Example: "layout/activity_feedback_0" gives R.layout.activity_feedback. A null tag or any
      // tag not in the table gives 0.
      if (tag == null) {
         layoutId = 0;
      } else {
         Integer found = FeedbackDataBinderMapper.FeedbackLayoutIds.layoutIdsByTag.get(tag);
         if (found == null) {
            layoutId = 0;
         } else {
            layoutId = found;
         }
      }

      return layoutId;
   }

   /**
    * Seventeen property names for ids 0 to 16. Id 0, "_all", stands for every property.
    */
   public static class FeedbackBrIds {
      public static final SparseArray<String> brIdNames = new SparseArray<>(17);

      static {
         brIdNames.put(0, "_all");
         brIdNames.put(1, "childParams");
         brIdNames.put(2, "data");
         brIdNames.put(3, "emptyContextText");
         brIdNames.put(4, "emptyText");
         brIdNames.put(5, "errorText");
         brIdNames.put(6, "fm");
         brIdNames.put(7, "itemEvent");
         brIdNames.put(8, "itemLayout");
         brIdNames.put(9, "pitchOn");
         brIdNames.put(10, "position");
         brIdNames.put(11, "retryClick");
         brIdNames.put(12, "retryText");
         brIdNames.put(13, "showEmpty");
         brIdNames.put(14, "showError");
         brIdNames.put(15, "showLoading");
         brIdNames.put(16, "vm");
      }
   }

   public static class FeedbackLayoutIds {
      /**
       * The inverse of the tag checks in getDataBinder. It holds one entry for each of the five
       * layouts, so each tag accepted there resolves to its layout id here.
       */
      public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(6);

      static {
         layoutIdsByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
         layoutIdsByTag.put("layout/dialog_feedback_submit_0", R.layout.dialog_feedback_submit);
         layoutIdsByTag.put("layout/layout_feedback_pic_item_0", R.layout.layout_feedback_pic_item);
         layoutIdsByTag.put("layout/layout_feedback_toolbar_0", R.layout.layout_feedback_toolbar);
         layoutIdsByTag.put("layout/layout_platform_item_0", R.layout.layout_platform_item);
      }
   }
}
