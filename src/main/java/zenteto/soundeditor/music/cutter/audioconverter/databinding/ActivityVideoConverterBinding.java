/*
 * Keeps typed references to the views of the video converter screen: its root, a toolbar, two
 * RecyclerViews, a convert button and a few containers. inflate builds
 * R.layout.activity_video_converter and passes the root to bind. bind resolves seven required ids
 * in turn and either returns a complete binding or throws, naming the first id that was missing.
 * The constructor is private, so every instance comes from bind, and main is the same object as
 * the root.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ActivityVideoConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatButton buttonVideoConverterConvert;

  /**
   * Same object as rootView: bind assigns the root to it instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarVideoConverter;

  @NonNull
  public final RecyclerView recyclerViewVideoConverterFormats;

  @NonNull
  public final RecyclerView recyclerViewVideoConverterMediaItems;

  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * Declared as plain View, so whatever view class carries R.id.view is accepted, and no
   * ClassCastException can arise for this field in bind.
   */
  @NonNull
  public final View view;

  /**
   * Private, so only bind builds instances, after every argument has passed its null check.
   */
  private ActivityVideoConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer,
      @NonNull AppCompatButton buttonVideoConverterConvert, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarVideoConverter,
      @NonNull RecyclerView recyclerViewVideoConverterFormats,
      @NonNull RecyclerView recyclerViewVideoConverterMediaItems,
      @NonNull FrameLayout touchAreaConverter, @NonNull View view) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonVideoConverterConvert = buttonVideoConverterConvert;
    this.main = main;
    this.materialToolbarVideoConverter = materialToolbarVideoConverter;
    this.recyclerViewVideoConverterFormats = recyclerViewVideoConverterFormats;
    this.recyclerViewVideoConverterMediaItems = recyclerViewVideoConverterMediaItems;
    this.touchAreaConverter = touchAreaConverter;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root starts detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; a parent, if given, only supplies layout params, and
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_video_converter, parent, false);
    // A non-null parent is required when attachToParent is true; the view is added before bind
    // runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoConverterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The order of checks decides the error: if both bannerContainer and the convert button are
      // missing, only bannerContainer is named.
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonVideoConverterConvert;
      AppCompatButton buttonVideoConverterConvert = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoConverterConvert == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; main itself needs no
      // lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarVideoConverter;
      MaterialToolbar materialToolbarVideoConverter = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarVideoConverter == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideoConverterFormats;
      RecyclerView recyclerViewVideoConverterFormats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideoConverterFormats == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideoConverterMediaItems;
      RecyclerView recyclerViewVideoConverterMediaItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideoConverterMediaItems == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no field of the returned binding is
      // null.
      return new ActivityVideoConverterBinding((ConstraintLayout) rootView, bannerContainer,
          buttonVideoConverterConvert, main, materialToolbarVideoConverter,
          recyclerViewVideoConverterFormats, recyclerViewVideoConverterMediaItems, touchAreaConverter,
          view);
    }
    // id still holds the value set just before the failed lookup, so the message gives that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
