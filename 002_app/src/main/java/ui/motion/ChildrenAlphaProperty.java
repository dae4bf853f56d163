/*
 * An animatable property that sets one alpha on every direct child of a ViewGroup and keeps the
 * last value in a view tag so get can report it; a group never set reads as 1.0.
 */
package ui.motion;

import android.util.Property;
import android.view.ViewGroup;

import free.pure.youtube.advanced.tuber.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    public Float get(ViewGroup viewGroup) {
        Float f = (Float) viewGroup.getTag(R.id.o7);
        return f != null ? f : Float.valueOf(1.0f);
    }

    public void set(ViewGroup viewGroup, Float value) {
        float floatValue = value;
        viewGroup.setTag(R.id.o7, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only children present now are updated; a child added later keeps its own alpha until the
        // next set.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
