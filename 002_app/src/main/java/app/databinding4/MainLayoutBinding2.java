/*
 * Concrete binding for the layout above: mapBindings fills a 55-slot array, slots 3 to 54 through
 * viewIdMap and slots 0 to 2 without it, and the constructor casts each slot into its parameter
 * position of MainContentBinding. It has no variables and no observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only manage a single dirty bit and never touch a view.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import free.pure.youtube.advanced.tuber.R;

import org.schabi.newpipe.views.AnimatedProgressBar;
import org.schabi.newpipe.views.CustomCollapsingToolbarLayout;

public class MainLayoutBinding2 extends MainContentBinding {

    /**
     * Sends 52 view ids to slots 3 to 54; the slot numbers follow no parameter order, so the
     * constructor's casts are the only link between an id and the parameter it fills.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.gc, 3);
        viewIdMap.put(R.id.ef, 4);
        viewIdMap.put(R.id.er, 5);
        // For example R.id.bv goes to slot 6, which the constructor passes first as the
        // AppBarLayout, and R.id.a0x goes to slot 44, passed last as the ViewPager.
        viewIdMap.put(R.id.bv, 6);
        viewIdMap.put(R.id.ex, 7);
        viewIdMap.put(R.id.f0, 8);
        viewIdMap.put(R.id.ey, 9);
        viewIdMap.put(R.id.ez, 10);
        viewIdMap.put(R.id.xz, 11);
        viewIdMap.put(R.id.eq, 12);
        viewIdMap.put(R.id.es, 13);
        viewIdMap.put(R.id.rs, 14);
        viewIdMap.put(R.id.s4, 15);
        viewIdMap.put(R.id.f9, 16);
        viewIdMap.put(R.id.fe, 17);
        viewIdMap.put(R.id.f_, 18);
        viewIdMap.put(R.id.mu, 19);
        viewIdMap.put(R.id.fd, 20);
        viewIdMap.put(R.id.ff, 21);
        viewIdMap.put(R.id.fa, 22);
        viewIdMap.put(R.id.f8, 23);
        viewIdMap.put(R.id.f7, 24);
        viewIdMap.put(R.id.f6, 25);
        viewIdMap.put(R.id.f3, 26);
        viewIdMap.put(R.id.f2, 27);
        viewIdMap.put(R.id.f1, 28);
        viewIdMap.put(R.id.ei, 29);
        viewIdMap.put(R.id.el, 30);
        viewIdMap.put(R.id.ej, 31);
        viewIdMap.put(R.id.em, 32);
        viewIdMap.put(R.id.en, 33);
        viewIdMap.put(R.id.ek, 34);
        viewIdMap.put(R.id.eo, 35);
        viewIdMap.put(R.id.ep, 36);
        viewIdMap.put(R.id.et, 37);
        viewIdMap.put(R.id.fb, 38);
        viewIdMap.put(R.id.fc, 39);
        viewIdMap.put(R.id.ev, 40);
        viewIdMap.put(R.id.eu, 41);
        viewIdMap.put(R.id.ew, 42);
        viewIdMap.put(R.id.ee, 43);
        viewIdMap.put(R.id.a0x, 44);
        viewIdMap.put(R.id.wd, 45);
        viewIdMap.put(R.id.qa, 46);
        viewIdMap.put(R.id.qe, 47);
        viewIdMap.put(R.id.qh, 48);
        viewIdMap.put(R.id.qf, 49);
        viewIdMap.put(R.id.qi, 50);
        viewIdMap.put(R.id.qc, 51);
        viewIdMap.put(R.id.qb, 52);
        viewIdMap.put(R.id.qg, 53);
        viewIdMap.put(R.id.qd, 54);
    }

    public long dirtyFlags;

    public MainLayoutBinding2(androidx.databinding.DataBindingComponent component,
                              View root) {
        // 55 is the array size, one more than slot 54, the highest slot used in viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 55, null, viewIdMap));
    }

    private MainLayoutBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Each cast has to match both the view's actual class and the parameter type at its
        // position: slot 0 is passed as the FrameLayout rootContainer, slot 1 as the
        // RelativeLayout headerLayout and slot 2 as the LinearLayout contentLayout. Adding a view
        // takes a new id entry, a larger slot count and a cast in the right parameter position.
        super(component, root, 0, (AppBarLayout) bindings[6],
                (Button) bindings[43],
                (View) bindings[4],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[29],
                (TextView) bindings[31],
                (TextView) bindings[34],
                (TextView) bindings[30],
                (TextView) bindings[32],
                (TextView) bindings[33],
                (LinearLayout) bindings[35],
                (TextView) bindings[36],
                (TextView) bindings[12],
                (CoordinatorLayout) bindings[5],
                (TextView) bindings[13],
                (RelativeLayout) bindings[37],
                (TextView) bindings[41],
                (CircleImageView) bindings[40],
                (TextView) bindings[42],
                (CustomCollapsingToolbarLayout) bindings[7],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (FrameLayout) bindings[8],
                (TextView) bindings[28],
                (ImageView) bindings[27],
                (LinearLayout) bindings[26],
                (TextView) bindings[25],
                (ImageView) bindings[24],
                (LinearLayout) bindings[23],
                (FrameLayout) bindings[16],
                (ImageView) bindings[18],
                (TextView) bindings[22],
                (LinearLayout) bindings[38],
                (CircleImageView) bindings[39],
                (LinearLayout) bindings[20],
                (TextView) bindings[17],
                (TextView) bindings[21],
                (View) bindings[3],
                (ProgressBar) bindings[19],
                (View) bindings[46],
                (LinearLayout) bindings[52],
                (TextView) bindings[51],
                (ImageButton) bindings[54],
                (RelativeLayout) bindings[47],
                (LinearLayout) bindings[49],
                (ImageButton) bindings[53],
                (View) bindings[48],
                (TextView) bindings[50],
                (FrameLayout) bindings[14],
                (AnimatedProgressBar) bindings[15],
                (TabLayout) bindings[45],
                (TextView) bindings[11],
                (FrameLayout) bindings[0],
                (ViewPager) bindings[44]
        );
        // -1 marks everything dirty until invalidateAll narrows it to 0x1 and requests a rebind.
        this.dirtyFlags = -1L;
        // Slots 0 to 2 have no id entry; they are the three views whose binding tags are cleared
        // here after mapping, and the same three exposed as fields.
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.rootContainer.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the same instance be
        // retrieved later from the view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is the whole dirty state of this binding.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No binding expressions exist, so a rebind only resets dirtyFlags under the lock, after
        // which hasPendingBindings reports false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
