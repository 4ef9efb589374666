/*
 * Exposes the fragment_converters_main layout as a ConstraintLayout root plus three typed
 * children: a TabLayout, a plain View and a ViewPager2. Inflation goes through one of two inflate
 * overloads into bind, or bind is called directly on an existing view. bind looks up the three
 * children in field order and throws on the first one that is absent. Only when all three are
 * found does it call the private constructor.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class FragmentConvertersMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutConverterCategory;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPagerConverters;

  private FragmentConvertersMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutConverterCategory, @NonNull View view,
      @NonNull ViewPager2 viewPagerConverters) {
    this.rootView = rootView;
    this.tabLayoutConverterCategory = tabLayoutConverterCategory;
    this.view = view;
    this.viewPagerConverters = viewPagerConverters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertersMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertersMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_converters_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertersMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out leaves it pointing at the view that was
    // not found. For example, with the TabLayout present but R.id.view absent, the message names
    // the view id and the ViewPager2 lookup never runs.
    missingId: {
      id = R.id.tabLayoutConverterCategory;
      TabLayout tabLayoutConverterCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutConverterCategory == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPagerConverters;
      ViewPager2 viewPagerConverters = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerConverters == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentConvertersMainBinding((ConstraintLayout) rootView, tabLayoutConverterCategory,
          view, viewPagerConverters);
    }
    // The resource name of the failing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
