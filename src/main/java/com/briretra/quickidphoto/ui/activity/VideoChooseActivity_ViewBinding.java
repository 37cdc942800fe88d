/*
 * Binds the video-choosing screen's views from a source view into fields of the activity and sends
 * clicks on its back button and its choose button to the activity's onViewClicked. The constructor
 * does every lookup at once and unbind reverses it, so they must run in that order, and unbind can
 * run only once.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.baseproject.widgets.LoadStatusLayout;
import com.briretra.quickidphoto.R;

public class VideoChooseActivity_ViewBinding implements Unbinder {
  private VideoChooseActivity target;

  /**
   * Kept apart from target.mTopBack so that unbind can still detach the listener after it has
   * nulled the activity's fields.
   */
  private View viewBack;

  private View viewChooseVideo;

  public VideoChooseActivity_ViewBinding(final VideoChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout lacks this id, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.mBackView, "field 'mTopBack' and method 'onViewClicked'");
    target.mTopBack = Utils.castView(view, R.id.mBackView, "field 'mTopBack'", ImageView.class);
    viewBack = view;
    // Debouncing drops a rapid second click, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadStatusLayout = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mLoadStatusLayout'", LoadStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.video_choose, "field 'mChooseVideo' and method 'onViewClicked'");
    target.mChooseVideo = Utils.castView(view, R.id.video_choose, "field 'mChooseVideo'", TextView.class);
    viewChooseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoChooseActivity target = this.target;
    // After a first unbind, target is null, so a second call throws here rather than touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBack = null;
    target.mTopTitle = null;
    target.mRecyclerView = null;
    target.mLoadStatusLayout = null;
    target.mChooseVideo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChooseVideo.setOnClickListener(null);
    viewChooseVideo = null;
  }
}
