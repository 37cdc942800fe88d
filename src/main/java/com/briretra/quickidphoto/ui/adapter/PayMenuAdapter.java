/*
 * Shows purchase options, each with a title, price, description, a selected icon and a nested
 * horizontal colour list run by BgColorSmallAdapter. The nested list is rebuilt on every bind. Its
 * item-click handler toggles colours (only for product id "2", capped at three) and makes the
 * tapped option the single clicked one across datas. Selection lives in the OptionMenu and
 * PhotoColor objects themselves, so callers read the chosen option and colours from the same
 * lists.
 */
package com.briretra.quickidphoto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.baseproject.bean.order.OptionMenu;
import com.briretra.baseproject.bean.photo.PhotoColor;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.quickidphoto.R;

import java.util.List;
import java.util.Objects;

public final class PayMenuAdapter extends BaseQuickAdapter<OptionMenu, BaseViewHolder> {

    /**
     * Iterated in the colour click handler to clear every option's click flag. It is cast to
     * List<OptionMenu>, so it must hold only OptionMenu items.
     */
    private List datas;

     public PayMenuAdapter(List datas){
            super(R.layout.item_pay_menu,datas);

            this.datas=datas;
      }

    @Override
    protected void convert(BaseViewHolder helper, OptionMenu item) {
        if (helper == null || item == null) return;

        TextView mItemTitle = helper.getView(R.id.item_menu_title);
        TextView mItemPrice = helper.getView(R.id.item_menu_price);
        ImageView mItemClick = helper.getView(R.id.item_menu_choose);
        RecyclerView mRecyclerView = helper.getView(R.id.item_menu_color_list);
        TextView mIntroduce = helper.getView(R.id.item_menu_intro);
        mItemTitle.setText(item.getTitle());
        mItemPrice.setText(item.getPrice());
        mIntroduce.setText(item.getText());

        if(item.isClick()){
            mItemClick.setImageResource(R.drawable.icon_pay_menu_sel);
        }else{
            mItemClick.setImageResource(R.drawable.icon_import_size_nor);
        }

        setupColorList(item,mRecyclerView);
    }


    /**
     * Each bind creates a fresh layout manager and colour adapter. Colour choices therefore
     * survive rebinds only because they are stored in the PhotoColor objects.
     */
    private final void setupColorList(final OptionMenu menuItem,RecyclerView rv){

        final List colors = menuItem.getColor();
        LinearLayoutManager manager= new LinearLayoutManager(this.mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        final BgColorSmallAdapter bgColorAdapter = new BgColorSmallAdapter(colors);
        rv.setAdapter(bgColorAdapter);
        bgColorAdapter.setOnItemClickListener((adapter,view,position)->{

            // Only product "2" lets colours be toggled. For other products a colour tap only
            // selects the option.
            if(Objects.equals(menuItem.getProduct_id(),"2")){
                // Counts the colours already selected before the tap. With three selected, tapping
                // an unselected fourth shows the toast and changes nothing. Tapping a selected one
                // clears it, which drops the count to two.
                int count = 0;
                for(Object color:colors){
                    if(((PhotoColor)color).getSelected()){
                        ++count;
                    }
                }
                PhotoColor photoColor = (PhotoColor)colors.get(position);
                LogUtil.e("选中次数："+count);
                if(!photoColor.getSelected()&&count>=3){
                    Toast.makeText(this.mContext,"该套餐只包含三种底色选择",Toast.LENGTH_SHORT).show();
                }else{
                    if(photoColor.getSelected()){
                        photoColor.setSelected(false);
                    }else{
                        photoColor.setSelected(true);
                    }
                    // Redraws only the tapped colour cell, not the whole nested list.
                    bgColorAdapter.notifyItemChanged(position);
                }
            }

            // This runs after the colour handling, so a colour tap on an unselected option also
            // selects that option. notifyDataSetChanged rebinds every row, which rebuilds every
            // nested colour list.
            if(!menuItem.isClick()){
                for(OptionMenu o: (List<OptionMenu>)datas){
                     o.setClick(false);
                }
                menuItem.setClick(true);
                notifyDataSetChanged();
            }
        });
    }

}
