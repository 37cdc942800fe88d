/*
 * Shows a list of AgreementInfo entries, binding each entry's title into the item_title TextView
 * of the item_list_agreement row layout; nothing else of the entry is displayed.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.AgreementInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementAdapter extends BaseQuickAdapter<AgreementInfo, BaseViewHolder> {

    private List datas;

    public AgreementAdapter(@org.jetbrains.annotations.NotNull List<AgreementInfo> datas) {
        super(R.layout.item_list_agreement, datas);
        Intrinsics.checkNotNullParameter(datas, "datas");
        this.datas = datas;

    }

    @Override
    protected void convert(@org.jetbrains.annotations.Nullable BaseViewHolder holder, @org.jetbrains.annotations.Nullable AgreementInfo item) {
        // Binding is skipped when the library hands in a null holder or item, so such a row keeps
        // whatever text it showed before.
        if (holder != null && item != null) {
            TextView titleView = holder.getView(R.id.item_title);
            titleView.setText(item.getTitle());
        }
    }
}
