/*
 * Binds the loading layout: it creates or receives a RelativeLayout root, finds a card container,
 * a progress bar and two text views under it by id, and keeps them in final fields. Both inflate
 * overloads end in bind, so every instance, however it was made, has passed the same lookups. bind
 * throws NullPointerException naming the first id it cannot find.
 */
package com.torvenia.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.admanager.R$id;
import com.torvenia.admanager.R$layout;

public final class AdmanagerLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ProgressBar progressBarAds;

  @NonNull
  public final AppCompatTextView textViewCloseAdsLoading;

  @NonNull
  public final AppCompatTextView textViewShowingAds;

  /**
   * Private so instances come only from bind, after every view was found non-null.
   */
  private AdmanagerLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewContainer, @NonNull ProgressBar progressBarAds,
      @NonNull AppCompatTextView textViewCloseAdsLoading,
      @NonNull AppCompatTextView textViewShowingAds) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.progressBarAds = progressBarAds;
    this.textViewCloseAdsLoading = textViewCloseAdsLoading;
    this.textViewShowingAds = textViewShowingAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmanagerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller has to add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmanagerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done separately below,
    // and asking to attach with a null parent fails in addView.
    View root = inflater.inflate(R$layout.admanager_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmanagerLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its id.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still naming that view; if both the progress bar and a text view are missing, the progress
    // bar is reported since it is checked first.
    missingId: {
      id = R$id.cardViewContainer;
      CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R$id.progressBarAds;
      ProgressBar progressBarAds = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAds == null) {
        break missingId;
      }

      id = R$id.textViewCloseAdsLoading;
      AppCompatTextView textViewCloseAdsLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloseAdsLoading == null) {
        break missingId;
      }

      id = R$id.textViewShowingAds;
      AppCompatTextView textViewShowingAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowingAds == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new AdmanagerLoadingBinding((RelativeLayout) rootView, cardViewContainer,
          progressBarAds, textViewCloseAdsLoading, textViewShowingAds);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
