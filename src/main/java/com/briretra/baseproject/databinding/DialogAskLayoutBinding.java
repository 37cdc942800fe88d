/*
 * Inflates dialog_ask_layout and binds its four text views into final fields, giving typed access
 * without repeated id lookups. Both inflate paths end in bind, which looks up every view and fails
 * with the id of the first one missing. getRoot then returns the LinearLayout root.
 */
package com.briretra.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.baseproject.R;

public final class DialogAskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAskCancel;

  @NonNull
  public final TextView dialogAskContent;

  @NonNull
  public final TextView dialogAskSure;

  @NonNull
  public final TextView dialogAskTitle;

  private DialogAskLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAskCancel,
      @NonNull TextView dialogAskContent, @NonNull TextView dialogAskSure,
      @NonNull TextView dialogAskTitle) {
    this.rootView = rootView;
    this.dialogAskCancel = dialogAskCancel;
    this.dialogAskContent = dialogAskContent;
    this.dialogAskSure = dialogAskSure;
    this.dialogAskTitle = dialogAskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false, so the parent only supplies layout params; attaching is done
    // separately below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_ask_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // The checks run in the order cancel, content, sure, title; if both dialog_ask_content and
    // dialog_ask_title are absent, the exception names dialog_ask_content.
    missingId: {
      id = R.id.dialog_ask_cancel;
      TextView dialogAskCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAskCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ask_content;
      TextView dialogAskContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogAskContent == null) {
        break missingId;
      }

      id = R.id.dialog_ask_sure;
      TextView dialogAskSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogAskSure == null) {
        break missingId;
      }

      id = R.id.dialog_ask_title;
      TextView dialogAskTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAskTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even when all four views exist.
      return new DialogAskLayoutBinding((LinearLayout) rootView, dialogAskCancel, dialogAskContent,
          dialogAskSure, dialogAskTitle);
    }
    // Turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
