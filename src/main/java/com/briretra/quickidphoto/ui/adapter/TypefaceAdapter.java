/*
 * Shows typeface source cards at one fixed size, and downloads a typeface zip when a card that has
 * no local typeface is tapped. convert binds each card and wires its click to onItemClick.
 * onItemClick stores that card's progress views in adapter fields and calls startDownload.
 * startDownload stops any earlier download, runs a DownloadRunnable on a new thread and starts the
 * main-looper handler polling, which copies the task's completed fraction into the stored views.
 * The adapter tracks one download at a time: progressBar, progressText, taskInfo and
 * downloadRunnable are those of the latest tapped card.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.source.SourceInfo;
import com.briretra.baseproject.network.download.DownloadRunnable;
import com.briretra.baseproject.network.download.TaskInfo;
import com.briretra.baseproject.utils.FilePathManager;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.quickidphoto.R;

public final class TypefaceAdapter extends BaseQuickAdapter<SourceInfo,BaseViewHolder> {
    /**
     * These are the views of the card whose download runs now. onItemClick replaces them on each
     * new download after resetting the old pair to 0% and hiding it.
     */
    private ProgressBar progressBar;
    private int cardWidth;
    private int cardHeight;
    /**
     * This is the adapter position of the last tapped card, read when the tap happens rather than
     * when the row was bound.
     */
    private int clickedPosition;
    private TextView progressText;
    /**
     * Message 1001 shows the running download's progress on the clicked card, again every 200 ms
     * until it is complete.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        long total = this.taskInfo.getContentLen();
        // The multiplication is done in long, so large files can't overflow before the division.
        // For example, 512 of 2048 bytes gives 512*100/2048 = 25, shown as "25%". An unknown
        // length (0 or less) shows 0.
        int progress = total > 0 ? (int) (this.taskInfo.getCompletedLen() * 100 / total) : 0;
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        // Below 100 the same message is posted again to its own handler. Reaching 100 ends the
        // polling loop.
        if (progress < 100) {
            msg.getTarget().sendEmptyMessageDelayed(1001, 200L);
        }
        return true;
    });
    private TaskInfo taskInfo;
    private SourceInfo sourceInfo;
    private DownloadRunnable downloadRunnable;

    /**
     * Removes every pending handler message so the progress polling stops, then asks the running
     * DownloadRunnable to stop. The progress views keep their last values.
     */
    public final void cancelDownload() {
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
        }

        DownloadRunnable runnable = this.downloadRunnable;
        if (runnable != null) {
            if (runnable != null) {
                runnable.stop();
                return;
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, SourceInfo item) {
        if (holder!=null && item != null){
            ImageView itemRootView = holder.getView(R.id.item_source_view);
            View itemStroke = holder.getView(R.id.item_effect_stroke);
            CardView rootCardView = holder.getView(R.id.item_root_layout);
            ProgressBar itemProgress = holder.getView(R.id.item_download_progress);
            TextView itemProgressText = holder.getView(R.id.item_progress_tv);
            ImageView itemLocalTag = holder.getView(R.id.item_local_tag);

            // Every card is given the same fixed size, the cardWidth and cardHeight given at
            // construction.
            rootCardView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth,cardHeight));
            if (item.getResId()!=0){
                MyImageLoader.loadImageNormal(item.getResId(),itemRootView);
            }else {
                MyImageLoader.loadImageNormal(item.getIcon(),itemRootView);
            }
            //显示存储本地标记
            if (item.getTypeface() == null){
                itemLocalTag.setVisibility(View.GONE);
            }else {
                itemLocalTag.setVisibility(View.VISIBLE);
            }

            if (item.isClick()){
                itemStroke.setVisibility(View.VISIBLE);
            }else {
                itemStroke.setVisibility(View.GONE);
            }
            // The listener is set again on every bind and captures this holder's progress views,
            // so a recycled card's tap acts on the item bound now.
            rootCardView.setOnClickListener(v -> onItemClick(this,holder,item,itemProgress, itemProgressText,v));
        }
    }

    private void startDownload(SourceInfo sourceInfo) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.progressText != null) {
            this.progressText.setVisibility(View.VISIBLE);
        }
        // Cancelling before the fields are replaced stops the old runnable and drops its pending
        // poll message, so only one polling loop runs.
        cancelDownload();
        this.sourceInfo = sourceInfo;
        String baseName = FilePathManager.getFileNameFromPath(sourceInfo.getName());
        String fileName = baseName + ".zip";
        // The caption is passed as the task's third argument; onItemClick requires it to be
        // non-empty before it starts a download.
        TaskInfo task = new TaskInfo(fileName,FilePathManager.getTypefaceDir(),sourceInfo.getCaption());
        this.taskInfo = task;
        this.downloadRunnable = new DownloadRunnable(this.taskInfo);
        new Thread(this.downloadRunnable).start();
        // The first progress update comes 200 ms after the thread starts.
        this.handler.sendEmptyMessageDelayed(1001, 200L);
    }

    private static final void onItemClick(TypefaceAdapter adapter, BaseViewHolder holder, SourceInfo info, ProgressBar itemProgress, TextView itemProgressText, View v) {
        adapter.clickedPosition = holder.getAdapterPosition();
        // Only an item without a local typeface and with a non-empty caption starts a download.
        // Tapping any other card only records its position.
        if (info.getTypeface() == null) {
            CharSequence caption = info.getCaption();
            if (caption.length() > 0) {
                // The previous card's progress views are reset and hidden before this card's views
                // take their place.
                if (adapter.progressBar != null && adapter.progressText != null) {
                    adapter.progressBar.setProgress(0);
                    adapter.progressText.setText("0%");
                    adapter.progressBar.setVisibility(View.GONE);
                    adapter.progressText.setVisibility(View.GONE);
                }

                adapter.progressBar = itemProgress;
                adapter.progressText = itemProgressText;
                adapter.startDownload(info);
            }
        }
    }

    /**
     * No data list is passed, so items must be supplied to the adapter later.
     */
    protected TypefaceAdapter(int cardWidth, int cardHeight) {
        super(R.layout.item_list_typeface);
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }
}
