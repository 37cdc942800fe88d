/*
 * Builds a dialog holding a horizontal list of privileges and two buttons. Each button dismisses
 * the dialog and then reports to the listener as sure or cancel. Instances come only from
 * NullDataDialogBuilder, which stores the list before build() calls initDialog, because
 * getContentViewCus reads the list at inflation. release() drops the listener and the underlying
 * dialog.
 */
package app.privacydialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.base.dialog.BaseDialog;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.ui.adapter.Privilege2Adapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shown when a VIP payment was not completed: the privileges the user would get, with a button to
 * pay again and one to leave it.
 */
public class NullDataDialog extends BaseDialog implements View.OnClickListener {
    private List privileges;
    private NullDataDialogListener listener;

    private NullDataDialog() {
    }

    public interface NullDataDialogListener {
        void onClickSure();

        void onClickCancel();
    }

    @Override
    public void onShowListener() {
    }

    @Override
    public void onDissMissListener() {
    }

    @Override
    public View getContentViewCus(Activity mContext) {
        View inflate = mContext.getLayoutInflater().inflate(R.layout.dialog_null_data, null);
        RecyclerView list = inflate.findViewById(R.id.dialog_null_privilege_list);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // If setPrivileges was never called, the adapter receives null.
        list.setAdapter(new Privilege2Adapter(privileges));
        inflate.findViewById(R.id.dialog_null_sure).setOnClickListener(this);
        inflate.findViewById(R.id.dialog_null_cancel).setOnClickListener(this);
        return inflate;
    }

    public void setDialogListener(NullDataDialogListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        toNull();
    }

    @Override
    public void onClick(View v) {
        // A click that AntiShake.check flags for this view id is ignored entirely, so the dialog
        // stays open.
        if (AntiShake.check(v.getId())) return;
        dismiss();
        // The dialog is dismissed even when no listener is set.
        if (listener == null) return;
        if (v.getId() == R.id.dialog_null_sure) {
            listener.onClickSure();
        } else {
            listener.onClickCancel();
        }
    }

    public static class NullDataDialogBuilder {
        /**
         * A weak reference, so the builder does not keep the activity alive. If the activity is
         * already gone, initDialog gets null and returns without creating a dialog.
         */
        private final WeakReference<Activity> contextRef;
        private final NullDataDialog dialog = new NullDataDialog();

        public NullDataDialogBuilder(Activity activity) {
            contextRef = new WeakReference<>(activity);
        }

        public NullDataDialogBuilder setPrivileges(List privileges) {
            dialog.privileges = privileges;
            return this;
        }

        public NullDataDialog build() {
            // Privileges must be set before this call, since the content is inflated only once.
            dialog.initDialog(contextRef.get());
            return dialog;
        }
    }
}
