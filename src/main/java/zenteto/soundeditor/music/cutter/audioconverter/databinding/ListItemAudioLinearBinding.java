/*
 * Gives typed access to the fifteen required child views of the linear audio row layout, whose
 * root is a RelativeLayout. inflate builds the tree and passes it to bind. bind looks up every
 * child by id in the same alphabetical order used by the fields and the constructor, and builds
 * the holder only when all fifteen are present. A missing child ends with a NullPointerException
 * naming the first absent id. No child is taken from the root itself, so the root's type is
 * checked only by the final cast.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.EqualizerAnimView;

public final class ListItemAudioLinearBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout, matching the cast made at the end of
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewAudioCover;

  @NonNull
  public final ConstraintLayout constraintLayoutLinearItem;

  /**
   * Typed as this app's own EqualizerAnimView rather than a library widget, and required by bind
   * like every other child.
   */
  @NonNull
  public final EqualizerAnimView equalizerAnimationViewSongListItem;

  @NonNull
  public final AppCompatImageView imageViewAudioCover;

  /**
   * The three dot views sort alphabetically by name, so DotThree comes before DotTwo in the
   * fields, the constructor and the lookups.
   */
  @NonNull
  public final AppCompatImageView imageViewAudioLinearDot;

  @NonNull
  public final AppCompatImageView imageViewAudioLinearDotThree;

  @NonNull
  public final AppCompatImageView imageViewAudioLinearDotTwo;

  @NonNull
  public final AppCompatImageView imageViewMusicNoteIcon;

  @NonNull
  public final AppCompatImageView imageViewOptions;

  @NonNull
  public final AppCompatImageView imageViewSelected;

  @NonNull
  public final AppCompatTextView textViewArtists;

  @NonNull
  public final AppCompatTextView textViewAudioLinearFirstInfo;

  @NonNull
  public final AppCompatTextView textViewAudioLinearSecondInfo;

  @NonNull
  public final AppCompatTextView textViewAudioLinearThirdInfo;

  @NonNull
  public final AppCompatTextView textViewAudioTitle;

  /**
   * Parameters are positional and many share a type. Swapping two image-view or text-view
   * arguments still compiles but wires fields to the wrong views, so the call in bind must keep
   * this exact order.
   */
  private ListItemAudioLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewAudioCover,
      @NonNull ConstraintLayout constraintLayoutLinearItem,
      @NonNull EqualizerAnimView equalizerAnimationViewSongListItem,
      @NonNull AppCompatImageView imageViewAudioCover,
      @NonNull AppCompatImageView imageViewAudioLinearDot,
      @NonNull AppCompatImageView imageViewAudioLinearDotThree,
      @NonNull AppCompatImageView imageViewAudioLinearDotTwo,
      @NonNull AppCompatImageView imageViewMusicNoteIcon,
      @NonNull AppCompatImageView imageViewOptions,
      @NonNull AppCompatImageView imageViewSelected, @NonNull AppCompatTextView textViewArtists,
      @NonNull AppCompatTextView textViewAudioLinearFirstInfo,
      @NonNull AppCompatTextView textViewAudioLinearSecondInfo,
      @NonNull AppCompatTextView textViewAudioLinearThirdInfo,
      @NonNull AppCompatTextView textViewAudioTitle) {
    this.rootView = rootView;
    this.cardViewAudioCover = cardViewAudioCover;
    this.constraintLayoutLinearItem = constraintLayoutLinearItem;
    this.equalizerAnimationViewSongListItem = equalizerAnimationViewSongListItem;
    this.imageViewAudioCover = imageViewAudioCover;
    this.imageViewAudioLinearDot = imageViewAudioLinearDot;
    this.imageViewAudioLinearDotThree = imageViewAudioLinearDotThree;
    this.imageViewAudioLinearDotTwo = imageViewAudioLinearDotTwo;
    this.imageViewMusicNoteIcon = imageViewMusicNoteIcon;
    this.imageViewOptions = imageViewOptions;
    this.imageViewSelected = imageViewSelected;
    this.textViewArtists = textViewArtists;
    this.textViewAudioLinearFirstInfo = textViewAudioLinearFirstInfo;
    this.textViewAudioLinearSecondInfo = textViewAudioLinearSecondInfo;
    this.textViewAudioLinearThirdInfo = textViewAudioLinearThirdInfo;
    this.textViewAudioTitle = textViewAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAudioLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAudioLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params from
    // the parent while the root stays detached. The manual addView below then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_audio_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ListItemAudioLinearBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the chain. For example, with both the
      // cover card and the title missing, only the cover card's id is reported.
      id = R.id.cardViewAudioCover;
      CardView cardViewAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioCover == null) {
        break missingId;
      }

      id = R.id.constraintLayoutLinearItem;
      ConstraintLayout constraintLayoutLinearItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLinearItem == null) {
        break missingId;
      }

      id = R.id.equalizerAnimationViewSongListItem;
      // findChildViewById is generic, so the result is cast to this local's type on assignment. A
      // view with this id but another class throws ClassCastException instead of the missing-id
      // error.
      EqualizerAnimView equalizerAnimationViewSongListItem = ViewBindings.findChildViewById(rootView, id);
      if (equalizerAnimationViewSongListItem == null) {
        break missingId;
      }

      id = R.id.imageViewAudioCover;
      AppCompatImageView imageViewAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioCover == null) {
        break missingId;
      }

      id = R.id.imageViewAudioLinearDot;
      AppCompatImageView imageViewAudioLinearDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioLinearDot == null) {
        break missingId;
      }

      id = R.id.imageViewAudioLinearDotThree;
      AppCompatImageView imageViewAudioLinearDotThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioLinearDotThree == null) {
        break missingId;
      }

      id = R.id.imageViewAudioLinearDotTwo;
      AppCompatImageView imageViewAudioLinearDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioLinearDotTwo == null) {
        break missingId;
      }

      id = R.id.imageViewMusicNoteIcon;
      AppCompatImageView imageViewMusicNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMusicNoteIcon == null) {
        break missingId;
      }

      id = R.id.imageViewOptions;
      AppCompatImageView imageViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptions == null) {
        break missingId;
      }

      id = R.id.imageViewSelected;
      AppCompatImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      id = R.id.textViewArtists;
      AppCompatTextView textViewArtists = ViewBindings.findChildViewById(rootView, id);
      if (textViewArtists == null) {
        break missingId;
      }

      id = R.id.textViewAudioLinearFirstInfo;
      AppCompatTextView textViewAudioLinearFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioLinearFirstInfo == null) {
        break missingId;
      }

      id = R.id.textViewAudioLinearSecondInfo;
      AppCompatTextView textViewAudioLinearSecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioLinearSecondInfo == null) {
        break missingId;
      }

      id = R.id.textViewAudioLinearThirdInfo;
      AppCompatTextView textViewAudioLinearThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioLinearThirdInfo == null) {
        break missingId;
      }

      id = R.id.textViewAudioTitle;
      AppCompatTextView textViewAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException even when every child is found.
      return new ListItemAudioLinearBinding((RelativeLayout) rootView, cardViewAudioCover,
          constraintLayoutLinearItem, equalizerAnimationViewSongListItem, imageViewAudioCover,
          imageViewAudioLinearDot, imageViewAudioLinearDotThree, imageViewAudioLinearDotTwo,
          imageViewMusicNoteIcon, imageViewOptions, imageViewSelected, textViewArtists,
          textViewAudioLinearFirstInfo, textViewAudioLinearSecondInfo, textViewAudioLinearThirdInfo,
          textViewAudioTitle);
    }
    // id still holds the value set just before the failed check, and getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
