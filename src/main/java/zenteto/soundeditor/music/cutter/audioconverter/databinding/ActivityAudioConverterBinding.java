/*
 * Binds the audio converter screen's layout to typed final fields, so callers reach its views
 * without further lookups. Each inflate overload builds the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order and throws at the first one that is
 * absent, so a returned instance has every field non-null. The root is exposed twice, once through
 * getRoot and once through the public main field.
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

public final class ActivityAudioConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatButton buttonAudioConverterConvert;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarAudioConverter;

  @NonNull
  public final RecyclerView recyclerViewAudioConverterFormats;

  @NonNull
  public final RecyclerView recyclerViewAudioConverterMediaItems;

  @NonNull
  public final FrameLayout touchAreaConverter;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after every lookup has succeeded. The two RecyclerView parameters share
   * a type, so passing them in swapped order would still compile and would bind each field to the
   * wrong list.
   */
  private ActivityAudioConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatButton buttonAudioConverterConvert,
      @NonNull ConstraintLayout main, @NonNull MaterialToolbar materialToolbarAudioConverter,
      @NonNull RecyclerView recyclerViewAudioConverterFormats,
      @NonNull RecyclerView recyclerViewAudioConverterMediaItems,
      @NonNull FrameLayout touchAreaConverter, @NonNull View view) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonAudioConverterConvert = buttonAudioConverterConvert;
    this.main = main;
    this.materialToolbarAudioConverter = materialToolbarAudioConverter;
    this.recyclerViewAudioConverterFormats = recyclerViewAudioConverterFormats;
    this.recyclerViewAudioConverterMediaItems = recyclerViewAudioConverterMediaItems;
    this.touchAreaConverter = touchAreaConverter;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to derive layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added afterward, so
    // parent must then be non-null or addView throws. A non-null parent with attachToParent false
    // still lets the inflater give the root layout params that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_audio_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioConverterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      // The generic result type is taken from the variable being assigned. A view that carries
      // this id but is not a RelativeLayout therefore fails here with ClassCastException, not with
      // the missing-view error.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAudioConverterConvert;
      AppCompatButton buttonAudioConverterConvert = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioConverterConvert == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so main is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only once the two earlier lookups
      // have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarAudioConverter;
      MaterialToolbar materialToolbarAudioConverter = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioConverter == null) {
        break missingId;
      }

      id = R.id.recyclerViewAudioConverterFormats;
      RecyclerView recyclerViewAudioConverterFormats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAudioConverterFormats == null) {
        break missingId;
      }

      id = R.id.recyclerViewAudioConverterMediaItems;
      RecyclerView recyclerViewAudioConverterMediaItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAudioConverterMediaItems == null) {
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

      return new ActivityAudioConverterBinding((ConstraintLayout) rootView, bannerContainer,
          buttonAudioConverterConvert, main, materialToolbarAudioConverter,
          recyclerViewAudioConverterFormats, recyclerViewAudioConverterMediaItems,
          touchAreaConverter, view);
    }
    // getResourceName turns the id of the first failed lookup into a full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
