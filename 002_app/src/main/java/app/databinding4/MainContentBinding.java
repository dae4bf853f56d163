/*
 * Abstract binding for a layout built from a coordinator layout, an app bar with a collapsing
 * toolbar, a tab layout, a view pager and many text, image and container views. A subclass finds
 * all of them and passes them in one long constructor call, and this class exposes contentLayout,
 * headerLayout and rootContainer as fields.
 */
package app.databinding4;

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

import org.schabi.newpipe.views.AnimatedProgressBar;
import org.schabi.newpipe.views.CustomCollapsingToolbarLayout;

public abstract class MainContentBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final FrameLayout rootContainer;

    /**
     * Parameters are purely positional, so a subclass must pass each view in exactly this order;
     * two views of the same type put in swapped positions still compile and the wrong view reaches
     * a field, for example contentLayout and indicatorDownload are both LinearLayout.
     */
    public MainContentBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, Button consumedTextDuration, View consumedView, LinearLayout contentLayout, RelativeLayout headerLayout, LinearLayout indicatorDownload, TextView installVersion, TextView installVersionCode, TextView installVersionName, TextView libVersion, TextView libVersionName, LinearLayout linearHeaderAction, TextView localization, TextView mainHeaderButtonLeft, CoordinatorLayout mainRootRoot, TextView message, RelativeLayout moreRelative, TextView morePreferences, CircleImageView myAvatar, TextView myName, CustomCollapsingToolbarLayout pageToolbar, ImageView pageToolbarBack, ImageView pageToolbarMenu, FrameLayout pageToolbarMenuContainer, TextView permanent, ImageView permanentIcon, LinearLayout playbackRecentLayout, TextView recentBackgroundIcon, ImageView recentBackgroundShuffle, LinearLayout recentBackgroundShuffleContainer, FrameLayout recentContainer, ImageView recentIcon, TextView settings, LinearLayout shuffle, CircleImageView shuffleAvatar, LinearLayout shuffleContainer, TextView shuffleName, TextView shuffleTitle, View subAppBar, ProgressBar subtitle, View tabBackground, LinearLayout tabContainer, TextView tabContainerButton, ImageButton tabContainerMenu, RelativeLayout tabContainerToolbar, LinearLayout tabLayout, ImageButton tabMenu, View titleExclude, TextView titleText, FrameLayout topContainer, AnimatedProgressBar topProgress, TabLayout tabs, TextView toolbarTitle, FrameLayout rootContainer, ViewPager viewpager) {
        // Only component, root and localFieldCount go to ViewDataBinding; the view arguments are
        // handled in this constructor.
        super(component, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.rootContainer = rootContainer;
    }
}
