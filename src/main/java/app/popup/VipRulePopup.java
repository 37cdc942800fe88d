/*
 * Shows a fixed rule layout in a popup that only its Builder creates. The Builder converts 210 dp
 * to pixels and passes that value with the activity to initPopWindow. No view in the layout is
 * wired to code here.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import com.briretra.baseproject.base.popuwindow.BasePopWindow;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.quickidphoto.R;

public final class VipRulePopup extends BasePopWindow {
    private View contentView;

    private VipRulePopup() {
    }

    public static final class Builder {
        private final Activity activity;
        private final VipRulePopup popup;

        public Builder(Activity mContext) {
            this.activity = mContext;
            this.popup = new VipRulePopup();
        }

        public final VipRulePopup build() {
            // The pixel value from dip2px depends on the screen density, so the extra argument
            // passed here differs between devices.
            this.popup.initPopWindow(this.activity, DisplayUtil.dip2px(this.activity, 210.0f));
            return this.popup;
        }
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public int getAnimStyleCus() {
        return R.style.PauseDialogAnimation;
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public View getContentViewCus(Activity mContext) {
        contentView = mContext.getLayoutInflater().inflate(R.layout.popu_vip_rule_layout, null);
        return contentView;
    }

    @Override // com.briretra.baseproject.base.popuwindow.BasePopWindow
    public float getShowAlphaCus() {
        return 1.0f;
    }
}
