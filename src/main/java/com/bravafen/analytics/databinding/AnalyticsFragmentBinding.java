/*
 * Gives typed access to the views of the analytics_fragment layout: two header icons, a loader
 * overlay with its hint text, the academic-year spinner, the tab strip, the no-data text and the
 * custom pager. Callers either call inflate, which builds the layout and can add it to a parent,
 * or call bind on a root that is already inflated. Both paths end in bind, which looks up each
 * required id in a fixed order. It builds the object only when all eight views are found, and
 * otherwise throws an exception naming the first id it could not find.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;
import com.bravafen.analytics.ui.adapter.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Once an instance exists, every view field is non-null and holds a view from the same root,
 * because bind is the only place that constructs one.
 */
public final class AnalyticsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeaderHome;

  @NonNull
  public final AppCompatImageView ivHeaderStudentAnalytics;

  @NonNull
  public final RelativeLayout rlLoader;

  @NonNull
  public final Spinner spinnerAcademicYears;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvLoaderHint;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * The constructor is private, so views are only stored after bind has checked each one for null.
   */
  private AnalyticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHeaderHome, @NonNull AppCompatImageView ivHeaderStudentAnalytics,
      @NonNull RelativeLayout rlLoader, @NonNull Spinner spinnerAcademicYears,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvLoaderHint,
      @NonNull AppCompatTextView tvNoData, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.ivHeaderHome = ivHeaderHome;
    this.ivHeaderStudentAnalytics = ivHeaderStudentAnalytics;
    this.rlLoader = rlLoader;
    this.spinnerAcademicYears = spinnerAcademicYears;
    this.tabLayout = tabLayout;
    this.tvLoaderHint = tvLoaderHint;
    this.tvNoData = tvNoData;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params here; attaching is a separate step.
    View root = inflater.inflate(R.layout.analytics_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsFragmentBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that was looked up last, which is the one that came
    // back null.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below, so the constructor is
    // never reached. Because the lookups run in order, only the first missing view is reported: if
    // tab_layout and view_pager are both absent, the message names tab_layout.
    missingId: {
      id = R.id.iv_header_home;
      AppCompatImageView ivHeaderHome = rootView.findViewById(id);
      if (ivHeaderHome == null) {
        break missingId;
      }

      id = R.id.iv_header_student_analytics;
      AppCompatImageView ivHeaderStudentAnalytics = rootView.findViewById(id);
      if (ivHeaderStudentAnalytics == null) {
        break missingId;
      }

      id = R.id.rl_loader;
      RelativeLayout rlLoader = rootView.findViewById(id);
      if (rlLoader == null) {
        break missingId;
      }

      id = R.id.spinner_academic_years;
      Spinner spinnerAcademicYears = rootView.findViewById(id);
      if (spinnerAcademicYears == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_loader_hint;
      AppCompatTextView tvLoaderHint = rootView.findViewById(id);
      if (tvLoaderHint == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new AnalyticsFragmentBinding((LinearLayout) rootView, ivHeaderHome,
          ivHeaderStudentAnalytics, rlLoader, spinnerAcademicYears, tabLayout, tvLoaderHint,
          tvNoData, viewPager);
    }
    // The numeric id is turned into its full resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
