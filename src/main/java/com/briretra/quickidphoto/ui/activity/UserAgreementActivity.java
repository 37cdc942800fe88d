/*
 * Lists the app's agreement documents and opens the one the user taps in a web view. initDatas
 * sets up the top bar and then builds a fixed list of title and URL pairs. It hands the list to
 * AgreementAdapter in a vertical RecyclerView. The item click listener looks up the tapped
 * position in that same list and passes its URL and title to WebViewActivity.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.AgreementInfo;
import com.briretra.quickidphoto.ui.adapter.AgreementAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.UserAgreementBinding;

/**
 * 用户协议页面
 */
public final class UserAgreementActivity extends ViewBindingBaseActivity<UserAgreementBinding> implements View.OnClickListener {

    /**
     * The private constructor makes this field the only Companion instance; start and
     * Companion.launch both start this activity from any Context.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context) {
            context.startActivity(new Intent(context, UserAgreementActivity.class));
        }
    }

    /**
     * The order of the add calls is the display order, because a click position indexes back into
     * this same list: position 0 is the first entry added and position 7 the last of the eight.
     */
    private final void initAgreementList() {
        List datas = new ArrayList();
        datas.add(new AgreementInfo("快拍证件照大师用户协议",
                "http://docs.example/Lpds304/statement/index?id=133"));
        datas.add(new AgreementInfo("个人信息保护政策摘要",
                "http://docs.example/Lpds304/statement/index?id=132"));
        datas.add(new AgreementInfo("个人信息保护政策",
                "http://docs.example/Lpds304/statement/index?id=131"));
        datas.add(new AgreementInfo("个人信息收集清单",
                "http://docs.example/Lpds304/statement/index?id=130"));
        datas.add(new AgreementInfo("快拍证件照大师账号规则",
                "http://docs.example/Lpds304/statement/index?id=129"));
        datas.add(new AgreementInfo("第三方信息共享清单",
                "http://docs.example/Lpds304/statement/index?id=128"));
        datas.add(new AgreementInfo("权限申请与使用权限说明",
                "http://docs.example/Lpds304/statement/index?id=127"));
        datas.add(new AgreementInfo("未成年人个人信息保护规则",
                "http://docs.example/Lpds304/statement/index?id=126"));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        getBinding().agreementList.setLayoutManager(manager);
        BaseQuickAdapter adapter = new AgreementAdapter(datas);
        getBinding().agreementList.setAdapter(adapter);
        // The lambda captures datas, so each click resolves against exactly the list the adapter
        // displays.
        adapter.setOnItemClickListener((_adapter, view, position) -> openAgreement(datas, UserAgreementActivity.this, _adapter, view, position));
    }

    /**
     * The cast holds because initAgreementList adds only AgreementInfo objects; the adapter and
     * view parameters are passed in but not used.
     */
    private static final void openAgreement(List datas, UserAgreementActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Object item = datas.get(position);
        AgreementInfo info = (AgreementInfo) item;
        String url = info.getUrl();
        WebViewActivity.startWithContent(activity, url, info.getTitle());
    }


    /**
     * Hides the right-hand button and routes back-button taps to this activity's onClick.
     */
    private void initTopBar() {
        getBinding().userTopBar.rightView.setVisibility(View.GONE);
        getBinding().userTopBar.backView.setVisibility(View.VISIBLE);
        getBinding().userTopBar.topTitle.setText("快拍证件照大师服务条款");
        getBinding().userTopBar.backView.setOnClickListener(this);
    }

    public static final void start(Context context) {
        Companion.launch(context);
    }

    @Override
    public UserAgreementBinding getViewBinding() {
        return UserAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initDatas() {
        // The top bar is set up before the list; neither step depends on the other's result.
        this.initTopBar();
        this.initAgreementList();
    }

    @Override
    public void onClick(View view) {
        // A true AntiShake.check result drops the tap; otherwise only the mBackView id closes the
        // screen.
        if (AntiShake.check(view.getId())) {
            return;
        } else {
            if (view.getId() == R.id.mBackView) {
                this.finish();
            }

        }
    }
}
