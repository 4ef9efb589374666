/*
 * Gives typed access to the views of the activity_choose_media layout, so each view is looked up
 * once rather than on every use. Callers either inflate the layout through one of the inflate
 * overloads, which pass the new root to bind, or call bind directly on a view tree they already
 * have. bind looks up each of the 22 required child ids in a fixed order. Only when all of them
 * are found does it build the binding through the private constructor, whose public final fields
 * then hold those views for the binding's lifetime. If any id is absent, bind throws instead of
 * returning a partly filled binding.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every other view is
 * exposed as a public final field that is never reassigned after construction.
 */
public final class ActivityChooseMediaBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonChooseOptions;

  /**
   * Typed as CardView, unlike the other button fields which are image views, so code written
   * against those image views will not apply to this one unchanged.
   */
  @NonNull
  public final CardView buttonChooseSelect;

  @NonNull
  public final AppCompatImageView buttonChooseSort;

  @NonNull
  public final AppCompatImageView buttonOpenContentFolder;

  @NonNull
  public final CardView cardViewChooseMediaCount;

  @NonNull
  public final CardView cardViewChooseSong;

  @NonNull
  public final ConstraintLayout constraintChooseMediaBar;

  @NonNull
  public final ConstraintLayout constraintLayoutChooseMediaNoResult;

  @NonNull
  public final ConstraintLayout constraintLayoutChooseMediaResults;

  @NonNull
  public final AppCompatEditText editTextChooseSearch;

  @NonNull
  public final AppCompatImageView imageViewChooseMediaNoResult;

  @NonNull
  public final AppCompatImageView imageViewChooseMediasBg;

  @NonNull
  public final AppCompatImageView imageViewChooseSearch;

  @NonNull
  public final MaterialToolbar materialToolbarChooseMedia;

  @NonNull
  public final ProgressBar progressBarSelectMedia;

  @NonNull
  public final RecyclerView recyclerChooseMediaList;

  @NonNull
  public final RecyclerView recyclerViewSelectedItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshSelectMedia;

  @NonNull
  public final AppCompatTextView textViewAddButton;

  @NonNull
  public final AppCompatTextView textViewMediaCount;

  @NonNull
  public final View viewChooseMediaSeparator;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself only stores them.
   */
  private ActivityChooseMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatImageView buttonChooseOptions,
      @NonNull CardView buttonChooseSelect, @NonNull AppCompatImageView buttonChooseSort,
      @NonNull AppCompatImageView buttonOpenContentFolder,
      @NonNull CardView cardViewChooseMediaCount, @NonNull CardView cardViewChooseSong,
      @NonNull ConstraintLayout constraintChooseMediaBar,
      @NonNull ConstraintLayout constraintLayoutChooseMediaNoResult,
      @NonNull ConstraintLayout constraintLayoutChooseMediaResults,
      @NonNull AppCompatEditText editTextChooseSearch,
      @NonNull AppCompatImageView imageViewChooseMediaNoResult,
      @NonNull AppCompatImageView imageViewChooseMediasBg,
      @NonNull AppCompatImageView imageViewChooseSearch,
      @NonNull MaterialToolbar materialToolbarChooseMedia,
      @NonNull ProgressBar progressBarSelectMedia, @NonNull RecyclerView recyclerChooseMediaList,
      @NonNull RecyclerView recyclerViewSelectedItems,
      @NonNull SwipeRefreshLayout swipeRefreshSelectMedia,
      @NonNull AppCompatTextView textViewAddButton, @NonNull AppCompatTextView textViewMediaCount,
      @NonNull View viewChooseMediaSeparator) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonChooseOptions = buttonChooseOptions;
    this.buttonChooseSelect = buttonChooseSelect;
    this.buttonChooseSort = buttonChooseSort;
    this.buttonOpenContentFolder = buttonOpenContentFolder;
    this.cardViewChooseMediaCount = cardViewChooseMediaCount;
    this.cardViewChooseSong = cardViewChooseSong;
    this.constraintChooseMediaBar = constraintChooseMediaBar;
    this.constraintLayoutChooseMediaNoResult = constraintLayoutChooseMediaNoResult;
    this.constraintLayoutChooseMediaResults = constraintLayoutChooseMediaResults;
    this.editTextChooseSearch = editTextChooseSearch;
    this.imageViewChooseMediaNoResult = imageViewChooseMediaNoResult;
    this.imageViewChooseMediasBg = imageViewChooseMediasBg;
    this.imageViewChooseSearch = imageViewChooseSearch;
    this.materialToolbarChooseMedia = materialToolbarChooseMedia;
    this.progressBarSelectMedia = progressBarSelectMedia;
    this.recyclerChooseMediaList = recyclerChooseMediaList;
    this.recyclerViewSelectedItems = recyclerViewSelectedItems;
    this.swipeRefreshSelectMedia = swipeRefreshSelectMedia;
    this.textViewAddButton = textViewAddButton;
    this.textViewMediaCount = textViewMediaCount;
    this.viewChooseMediaSeparator = viewChooseMediaSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and without attaching, so the XML layout
   * params of the root are not applied until the caller places it in a container.
   */
  @NonNull
  public static ActivityChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method adds the root to it
   * directly.
   */
  @NonNull
  public static ActivityChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the adding to the next step, so inflate returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_choose_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching; the ids are resolved under root, so attaching does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Resolves every required child id under rootView; rootView itself must be the layout's
   * ConstraintLayout root, since it is cast to that type when the binding is built.
   */
  @NonNull
  public static ActivityChooseMediaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception below; the block ends only by return or break.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if, for example, both
      // bannerContainer and buttonChooseSort are absent, only bannerContainer is reported.
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonChooseOptions;
      AppCompatImageView buttonChooseOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseOptions == null) {
        break missingId;
      }

      id = R.id.buttonChooseSelect;
      CardView buttonChooseSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseSelect == null) {
        break missingId;
      }

      id = R.id.buttonChooseSort;
      AppCompatImageView buttonChooseSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseSort == null) {
        break missingId;
      }

      id = R.id.buttonOpenContentFolder;
      AppCompatImageView buttonOpenContentFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenContentFolder == null) {
        break missingId;
      }

      id = R.id.cardViewChooseMediaCount;
      CardView cardViewChooseMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChooseMediaCount == null) {
        break missingId;
      }

      id = R.id.cardViewChooseSong;
      CardView cardViewChooseSong = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChooseSong == null) {
        break missingId;
      }

      id = R.id.constraintChooseMediaBar;
      ConstraintLayout constraintChooseMediaBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintChooseMediaBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutChooseMediaNoResult;
      ConstraintLayout constraintLayoutChooseMediaNoResult = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChooseMediaNoResult == null) {
        break missingId;
      }

      id = R.id.constraintLayoutChooseMediaResults;
      ConstraintLayout constraintLayoutChooseMediaResults = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChooseMediaResults == null) {
        break missingId;
      }

      id = R.id.editTextChooseSearch;
      AppCompatEditText editTextChooseSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextChooseSearch == null) {
        break missingId;
      }

      id = R.id.imageViewChooseMediaNoResult;
      AppCompatImageView imageViewChooseMediaNoResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChooseMediaNoResult == null) {
        break missingId;
      }

      id = R.id.imageViewChooseMediasBg;
      AppCompatImageView imageViewChooseMediasBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChooseMediasBg == null) {
        break missingId;
      }

      id = R.id.imageViewChooseSearch;
      AppCompatImageView imageViewChooseSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChooseSearch == null) {
        break missingId;
      }

      id = R.id.materialToolbarChooseMedia;
      MaterialToolbar materialToolbarChooseMedia = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarChooseMedia == null) {
        break missingId;
      }

      id = R.id.progressBarSelectMedia;
      ProgressBar progressBarSelectMedia = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSelectMedia == null) {
        break missingId;
      }

      id = R.id.recyclerChooseMediaList;
      RecyclerView recyclerChooseMediaList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChooseMediaList == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelectedItems;
      RecyclerView recyclerViewSelectedItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectedItems == null) {
        break missingId;
      }

      id = R.id.swipeRefreshSelectMedia;
      SwipeRefreshLayout swipeRefreshSelectMedia = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshSelectMedia == null) {
        break missingId;
      }

      id = R.id.textViewAddButton;
      AppCompatTextView textViewAddButton = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddButton == null) {
        break missingId;
      }

      id = R.id.textViewMediaCount;
      AppCompatTextView textViewMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMediaCount == null) {
        break missingId;
      }

      id = R.id.viewChooseMediaSeparator;
      // Typed as plain View, so any view class with this id satisfies the lookup; the typed
      // lookups above take their type from the generic return and throw ClassCastException if the
      // view under their id is of another class.
      View viewChooseMediaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseMediaSeparator == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new ActivityChooseMediaBinding((ConstraintLayout) rootView, bannerContainer,
          buttonChooseOptions, buttonChooseSelect, buttonChooseSort, buttonOpenContentFolder,
          cardViewChooseMediaCount, cardViewChooseSong, constraintChooseMediaBar,
          constraintLayoutChooseMediaNoResult, constraintLayoutChooseMediaResults,
          editTextChooseSearch, imageViewChooseMediaNoResult, imageViewChooseMediasBg,
          imageViewChooseSearch, materialToolbarChooseMedia, progressBarSelectMedia,
          recyclerChooseMediaList, recyclerViewSelectedItems, swipeRefreshSelectMedia,
          textViewAddButton, textViewMediaCount, viewChooseMediaSeparator);
    }
    // Turns the failing numeric id into its full resource name, in the package:type/entry form, so
    // the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view surfaces as an immediate failure of bind
    // rather than as a null field discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
