/*
 * Binds the activity_splash layout, rooted in a ConstraintLayout, to five typed views, including a
 * Lottie animation view. inflate inflates the layout and hands the root to bind. bind finds each
 * child by id and passes the results to the private constructor; bind also works on a view that is
 * already inflated. The first id not found stops binding with a NullPointerException that names
 * it, so no binding is built with a null field.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the given view to ConstraintLayout, which fails with
     * ClassCastException for any other root type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardViewSplashAppIcon;

    @NonNull
    public final AppCompatImageView imageViewSplashAppIcon;

    @NonNull
    public final AppCompatImageView imageViewSplashBg;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final AppCompatTextView textViewLoading;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardViewSplashAppIcon,
            @NonNull AppCompatImageView imageViewSplashAppIcon,
            @NonNull AppCompatImageView imageViewSplashBg,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull AppCompatTextView textViewLoading) {
        this.rootView = rootView;
        this.cardViewSplashAppIcon = cardViewSplashAppIcon;
        this.imageViewSplashAppIcon = imageViewSplashAppIcon;
        this.imageViewSplashBg = imageViewSplashBg;
        this.lottieAnimationView = lottieAnimationView;
        this.textViewLoading = textViewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes have no container to be
        // resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true the root is
        // added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one jumps to the error below.
        int id;
        // The lookups run in a fixed order, and each failure breaks out of the labelled block with
        // id naming the view that was not found.
        missingId: {
            id = R.id.cardViewSplashAppIcon;
            CardView cardViewSplashAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardViewSplashAppIcon == null) {
                break missingId;
            }

            id = R.id.imageViewSplashAppIcon;
            AppCompatImageView imageViewSplashAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSplashAppIcon == null) {
                break missingId;
            }

            id = R.id.imageViewSplashBg;
            AppCompatImageView imageViewSplashBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSplashBg == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.textViewLoading;
            AppCompatTextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoading == null) {
                break missingId;
            }

            // Reached only after all five lookups returned views.
            return new ActivitySplashBinding((ConstraintLayout) rootView, cardViewSplashAppIcon,
                    imageViewSplashAppIcon, imageViewSplashBg, lottieAnimationView,
                    textViewLoading);
        }
        // id is the last value assigned before the break, for example R.id.lottieAnimationView if
        // the animation view is missing, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
