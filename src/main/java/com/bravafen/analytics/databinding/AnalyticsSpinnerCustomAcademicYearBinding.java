/*
 * Wraps the analytics_spinner_custom_academic_year layout, whose root is itself a single text
 * view, so the binding holds only that root. inflate builds the layout detached, adds it to the
 * parent when asked, and then hands the view to bind. bind checks the view and casts it.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class AnalyticsSpinnerCustomAcademicYearBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private AnalyticsSpinnerCustomAcademicYearBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsSpinnerCustomAcademicYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsSpinnerCustomAcademicYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analytics_spinner_custom_academic_year, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsSpinnerCustomAcademicYearBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a null root, so the explicit check fails early with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an AppCompatTextView, or this cast throws a ClassCastException.
    return new AnalyticsSpinnerCustomAcademicYearBinding((AppCompatTextView) rootView);
  }
}
