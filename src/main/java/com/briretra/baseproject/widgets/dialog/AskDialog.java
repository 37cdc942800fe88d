/*
 * Builds a two-button confirmation dialog. The Builder fills title, content and button labels on a
 * private instance, then build hands the held activity to initDialog from BaseDialog.
 * getContentViewCus inflates the layout, applies those fields and wires both buttons to onClick,
 * which dismisses the dialog and forwards the choice to the optional OnClickAskDialogListener. The
 * dialog's own content and left-text setters write straight to the views, so they work only after
 * the view has been built.
 */
package com.briretra.baseproject.widgets.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.baseproject.R;
import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.TextUtil;

import java.lang.ref.WeakReference;

public class AskDialog extends BaseDialog implements View.OnClickListener{

    private String mDialogTitle;
    private String mDialogContent;
    /**
     * Default button labels, kept unless the Builder replaces them.
     */
    private String mDialogLeftText = "取消";
    private String mDialogRightText = "确认";

    private TextView mContentText;
    private TextView mCancelText;

    private AskDialog() {
    }

    @Override
    public View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ask_layout, null);

        TextView titleText = view.findViewById(R.id.dialog_ask_title);
        mContentText = view.findViewById(R.id.dialog_ask_content);
        mCancelText = view.findViewById(R.id.dialog_ask_cancel);
        TextView sureText = view.findViewById(R.id.dialog_ask_sure);

        mCancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);

        // When TextUtil.isEmpty reports the title or content empty, the layout's own text stays.
        if (!TextUtil.isEmpty(mDialogTitle)){
            titleText.setText(mDialogTitle);
        }

        if (!TextUtil.isEmpty(mDialogContent)){
            mContentText.setText(mDialogContent);
        }

        // Unlike title and content, both labels are set unconditionally.
        mCancelText.setText(mDialogLeftText);
        sureText.setText(mDialogRightText);

        return view;
    }


    @Override
    public void onDissMissListener() {

    }

    @Override
    public void onShowListener() {

    }

    /**
     * Unlike the Builder's setContent, this does not store the string; mContentText is assigned
     * only in getContentViewCus, so call it after the view exists.
     */
    public void setDialogContent(String mDialogContent) {
        mContentText.setText(mDialogContent);
    }

    public String getLeftText() {
        return mDialogLeftText;
    }

    /**
     * Stores and shows the label; needs getContentViewCus to have run, since mCancelText is
     * assigned there.
     */
    public void setLeftText(String mDialogLeftText) {
        this.mDialogLeftText = mDialogLeftText;
        mCancelText.setText(mDialogLeftText);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses before notifying the listener, while sure notifies first and then
        // dismisses.
        if (v.getId() == R.id.dialog_ask_cancel){
            dismiss();

            if (listener != null) {
                listener.onClickCancel();
            }
        }else if (v.getId() == R.id.dialog_ask_sure){
            if (listener != null) {
                listener.onClickSure();
            }
            dismiss();
        }
    }

    public interface OnClickAskDialogListener{
        void onClickSure();
        void onClickCancel();
    }

    private OnClickAskDialogListener listener;
    public void setOnClickAskDialogListener(OnClickAskDialogListener listener){
        this.listener = listener;
    }

    public static class Builder{
        private AskDialog mAskDialog;
        /**
         * Held weakly so the builder does not keep the activity alive; build then passes null to
         * initDialog if the activity has been collected.
         */
        private WeakReference<Activity> mAtyRef;

        public Builder(Activity aty) {
            this.mAtyRef = new WeakReference<>(aty);
            this.mAskDialog = new AskDialog();
        }

        public Builder setTitle(String title){
            mAskDialog.mDialogTitle = title;
            return this;
        }

        public Builder setContent(String content){
            mAskDialog.mDialogContent = content;
            return this;
        }

        public Builder setLeftText(String leftText){
            mAskDialog.mDialogLeftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText){
            mAskDialog.mDialogRightText = rightText;
            return this;
        }



        public AskDialog build(){
            if (mAtyRef!=null){
                mAskDialog.initDialog(mAtyRef.get());
            }
            return mAskDialog;
        }

    }
}
