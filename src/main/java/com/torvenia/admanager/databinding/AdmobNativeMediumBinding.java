/*
 * Binds the medium native-ad wrapper: a LinearLayout root holding one TemplateView found by id.
 * inflate builds the layout and hands it to bind, which throws NullPointerException naming the id
 * if the TemplateView is absent.
 */
package com.torvenia.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenia.admanager.R$id;
import com.torvenia.admanager.R$layout;
import com.torvenia.admanager.admobnativetemplates.TemplateView;

public final class AdmobNativeMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView admanagerNativeMedium;

  private AdmobNativeMediumBinding(@NonNull LinearLayout rootView,
      @NonNull TemplateView admanagerNativeMedium) {
    this.rootView = rootView;
    this.admanagerNativeMedium = admanagerNativeMedium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, for the caller to add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the same path serves both flags; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R$layout.admob_native_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeMediumBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, reports its id.
    int id;
    // With only one lookup, reaching the throw always means admanager_native_medium was not found.
    missingId: {
      id = R$id.admanager_native_medium;
      TemplateView admanagerNativeMedium = ViewBindings.findChildViewById(rootView, id);
      if (admanagerNativeMedium == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new AdmobNativeMediumBinding((LinearLayout) rootView, admanagerNativeMedium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
