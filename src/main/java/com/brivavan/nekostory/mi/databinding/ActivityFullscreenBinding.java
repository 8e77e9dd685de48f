/*
 * Wraps the views of the activity_fullscreen layout. The inflate methods build the view tree from
 * that layout resource and pass it to bind. bind looks up two buttons and a WebView by ID and
 * stores them, with the root FrameLayout, in final fields. Callers can inflate a fresh tree or
 * bind one that is already inflated; in either case a missing view stops construction with an
 * exception.
 */
package com.brivavan.nekostory.mi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivavan.nekostory.mi.R;

public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final WebView webViewYinsi;

  private ActivityFullscreenBinding(@NonNull FrameLayout rootView, @NonNull Button button3,
      @NonNull Button button4, @NonNull WebView webViewYinsi) {
    this.rootView = rootView;
    this.button3 = button3;
    this.button4 = button4;
    this.webViewYinsi = webViewYinsi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so the returned root
    // is the inflated view and not the parent; attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    String missingName;
    // Each failed lookup breaks out of this labeled block with missingName set, so the exception
    // names the first absent view in the order button3, button4, webViewYinsi.
    missingId: {
      Button button3 = rootView.findViewById(R.id.button3);
      if (button3 == null) {
        missingName = "button3";
        break missingId;
      }

      Button button4 = rootView.findViewById(R.id.button4);
      if (button4 == null) {
        missingName = "button4";
        break missingId;
      }

      WebView webViewYinsi = rootView.findViewById(R.id.webView_Yinsi);
      if (webViewYinsi == null) {
        missingName = "webViewYinsi";
        break missingId;
      }

      // The cast requires the root passed in to be a FrameLayout; any other view type throws
      // ClassCastException here.
      return new ActivityFullscreenBinding((FrameLayout) rootView, button3, button4, webViewYinsi);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
