/*
 * Lets the user define a custom ID photo size: a width and height in PX or MM, an optional dpi,
 * and a min–max file size in KB. Each input's TextWatcher parses its text into a field and reruns
 * the matching range check, which also shows or hides an error toast. It then recomputes whether
 * the make button is enabled, and width or height edits also animate the preview frame toward the
 * typed aspect ratio. Toggling the unit clears both size inputs because each unit has its own
 * range. Tapping make converts the size into both units, packs it into a PhotoTypeBean, hands it
 * to CustomSizeConfigActivity and closes this screen.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.graphics.Color;
import android.view.View;

import com.briretra.baseproject.base.activity.ViewBindingBaseActivity;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.baseproject.utils.AnimUtils;
import com.briretra.baseproject.utils.Arith;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.quickidphoto.R;

import app.binding.ActivityCustomSizeBinding;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.text.StringsKt;

/**
 * 自定义证件照尺寸
 */
public final class CustomSizeActivity
    extends ViewBindingBaseActivity<ActivityCustomSizeBinding>
    implements View.OnClickListener {

    /**
     * Shared instance used by launch(); Launcher's constructor is private, so this is the only
     * instance created here.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Size values in the current unit chosen by isUnitPx; 0 means the input is empty, not a real
     * size.
     */
    private int sizeHeight;
    private int sizeWidth;
    
    /**
     * Starts at 300 and is overwritten only by a non-empty dpi input, so clearing that field keeps
     * the last typed value.
     */
    private int dpi = 300;
    /**
     * File-size bounds in KB from the two file inputs; 0 means the field is empty.
     */
    private int minFileSizeKb;
    private int maxFileSizeKb;
    /**
     * Selects the range returned by getUnitRange and the conversion direction in submitCustomSize;
     * flipped by the unit controls in onClick.
     */
    private boolean isUnitPx = true;
    /**
     * Only the size watchers refresh sizeValid, and only the file-size watchers refresh
     * fileSizeValid. The make button needs both to be true.
     */
    private boolean sizeValid;
    private boolean fileSizeValid;
    /**
     * Set while a size animation runs and cleared by its completion callback; updatePreviewFrame
     * returns at once while it is set, so edits made during an animation do not retarget it.
     */
    private boolean isResizing;
    /**
     * Square fallback preview size used when either side is out of range; filled after layout by
     * initPreviewWidth.
     */
    private int defaultPreviewSize;
    /**
     * Pixel length of the longer preview side when both sides are valid, from 268.8dp.
     */
    private int maxPreviewSize;

    public static void launch(Context context) {
        launcher.launch(context);
    }

    @Override
    public ActivityCustomSizeBinding getViewBinding() {
        return ActivityCustomSizeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initDatas() {
        initViews();
        bindTextWatchers();
    }

    private void initViews() {
        getBinding().customTopBar.container.setBackgroundColor(Color.WHITE);
        getBinding().customTopBar.backView.setVisibility(View.VISIBLE);
        getBinding().customTopBar.topTitle.setText("自定义照片");
        getBinding().customSizeToast.setVisibility(View.GONE);
        getBinding().customFileToast.setVisibility(View.GONE);
        // Posted so it runs after layout, when customFrame has a measured width; until then
        // defaultPreviewSize stays 0.
        getBinding().customFrame.post(() -> {
            initPreviewWidth();
        });
        maxPreviewSize = DisplayUtil.dip2px(this, 268.8f);
        getBinding().customTopBar.backView.setOnClickListener(this);
        getBinding().customSizeInfo.setOnClickListener(this);
        getBinding().zheDangView.setOnClickListener(this);
        getBinding().customUnitSel.setOnClickListener(this);
        getBinding().unitChange.setOnClickListener(this);
        getBinding().customUnitNor.setOnClickListener(this);
        getBinding().make.setOnClickListener(this);
    }

    private void bindTextWatchers() {
        getBinding().customHeightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed empty text maps to 0, which checkSizeRange treats as not entered yet
                // rather than as out of range.
                String text = StringsKt.trim((CharSequence) editable.toString()).toString();
                sizeHeight = text.length() == 0 ? 0 : Integer.parseInt(text);
                sizeValid = checkSizeRange();
                // The label passed here only appears in updatePreviewFrame's log lines.
                updatePreviewFrame("\u9ad8\u5ea6");
                updateConfirmEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        getBinding().customWidthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = StringsKt.trim((CharSequence) editable.toString()).toString();
                sizeWidth = text.length() == 0 ? 0 : Integer.parseInt(text);
                sizeValid = checkSizeRange();
                updatePreviewFrame("\u5bbd\u5ea6");
                updateConfirmEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        getBinding().fileSizeMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // As with the size fields, empty text becomes 0 and checkFileSizeRange treats that
                // as not entered.
                String text = StringsKt.trim((CharSequence) editable.toString()).toString();
                minFileSizeKb = text.length() == 0 ? 0 : Integer.parseInt(text);
                fileSizeValid = checkFileSizeRange();
                updateConfirmEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        getBinding().fileSizeMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = StringsKt.trim((CharSequence) editable.toString()).toString();
                maxFileSizeKb = text.length() == 0 ? 0 : Integer.parseInt(text);
                fileSizeValid = checkFileSizeRange();
                updateConfirmEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        getBinding().dpiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is ignored, leaving dpi at its previous value.
                if (StringsKt.trim((CharSequence) editable.toString()).toString().length() > 0) {
                    dpi = Integer.parseInt(StringsKt.trim((CharSequence) editable.toString()).toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    // 预览框的默认尺寸取布局宽度，未测量出时用 224dp
    private void initPreviewWidth() {
        defaultPreviewSize = getBinding().customFrame.getWidth();
        if (defaultPreviewSize == 0) {
            defaultPreviewSize = DisplayUtil.dip2px(this, 224.0f);
        }
    }

    private void updatePreviewFrame(String type) {
        if (isResizing) return;

        Triple<Integer, Integer, String> range = getUnitRange();
        int min = range.component1();
        int max = range.component2();

        LogUtil.e("相框变化1：type=" + type + ",mSizeWidth=" + sizeWidth + ",mSizeHeight=" + sizeHeight);

        // The preview follows the typed aspect ratio only when both sides are inside the current
        // unit's range; otherwise it falls back to a defaultPreviewSize square.
        boolean isWidthValid = sizeWidth >= min && sizeWidth <= max;
        boolean isHeightValid = sizeHeight >= min && sizeHeight <= max;

        LogUtil.e("相框变化2：type=" + type + ",isWidthValid=" + isWidthValid + ",isHeightValid=" + isHeightValid);

        int targetWidth;
        int targetHeight;
        if (isWidthValid && isHeightValid) {
            // The longer side gets maxPreviewSize and the other is scaled by the ratio from
            // Arith.div at scale 2, truncated to int; e.g. 600x400 PX gives width maxPreviewSize
            // and height maxPreviewSize times Arith.div(400, 600, 2). Equal sides take the else
            // branch and produce a square.
            if (sizeWidth > sizeHeight) {
                targetWidth = maxPreviewSize;
                targetHeight = (int) (maxPreviewSize * Arith.div(sizeHeight, (double) sizeWidth, 2));
            } else {
                targetWidth = (int) (maxPreviewSize * Arith.div(sizeWidth, (double) sizeHeight, 2));
                targetHeight = maxPreviewSize;
            }
        } else {
            targetWidth = defaultPreviewSize;
            targetHeight = defaultPreviewSize;
        }

        int width = getBinding().customFrame.getWidth();
        int height = getBinding().customFrame.getHeight();

        // This early return happens only for a square target the frame already matches; other
        // cases go on to the 5-pixel test below.
        if (width == targetWidth && height == targetHeight && targetWidth == targetHeight) return;

        LogUtil.e("相框变化3：type=" + type + ",currentWidth=" + width + ",currentHeight=" + height +
            ",targetWidth=" + targetWidth + ",targetHeight=" + targetHeight);

        // 差值大于 5 像素才做动画
        if (Math.abs(width - targetWidth) > 5 || Math.abs(height - targetHeight) > 5) {
            isResizing = true;
            // The lambda clears isResizing when the animation ends, so later edits can resize the
            // frame again.
            AnimUtils.getInstance().startSizeAnimation(
                getBinding().customFrame,
                width, height, targetWidth, targetHeight,
                () -> isResizing = false
            );
        }
    }


    /**
     * 刷新确认按钮状态
     */
    private void updateConfirmEnabled() {
        boolean enabled = this.sizeValid && this.fileSizeValid;
        getBinding().make.setEnabled(enabled);
    }

    //====================== 校验 ======================
    private boolean checkFileSizeRange() {
        // The allowed file size is fixed at 5 to 1500 KB whatever the size unit.
        Pair<Integer, Integer> range = new Pair<>(5, 1500);
        int min = range.component1();
        int max = range.component2();
        // Both fields empty: the toast is hidden but the result is false, so make stays disabled.
        if (minFileSizeKb == 0 && maxFileSizeKb == 0) {
            getBinding().customFileToast.setVisibility(View.GONE);
            return false;
        }
        boolean isMinValid = (minFileSizeKb >= min) && (minFileSizeKb <= max);   // 最小允许大小在范围内
        boolean isMaxValid = (maxFileSizeKb >= min) && (maxFileSizeKb <= max);   // 最大允许大小在范围内


        // One bound valid and the other still empty counts as incomplete rather than wrong, e.g.
        // min 20 with max empty: the toast stays hidden and the result is false.
        if ((isMinValid && maxFileSizeKb == 0) || (isMaxValid && minFileSizeKb == 0)) {
            getBinding().customFileToast.setVisibility(View.GONE);
            return false;
        }

        // With both set, each must be in range and min strictly below max; e.g. 20 and 20, or 20
        // and 2000, show the toast and return false.
        boolean valid = isMinValid && isMaxValid && minFileSizeKb < maxFileSizeKb;
        getBinding().customFileToast.setVisibility(valid ? View.GONE : View.VISIBLE);
        return valid;
    }

    private boolean checkSizeRange() {
        Triple<Integer, Integer, String> range = getUnitRange();
        int min = range.component1();
        int max = range.component2();
        String msg = range.component3();
        // The text is set before any early return, so the toast always names the current unit's
        // range.
        getBinding().customSizeToast.setText(msg);
        if (sizeHeight == 0 && sizeWidth == 0) {
            getBinding().customSizeToast.setVisibility(View.GONE);
            return false;
        }

        boolean isHeightValid = (sizeHeight >= min) && (sizeHeight <= max);
        boolean isWidthValid = (sizeWidth >= min) && (sizeWidth <= max);

        // Same incomplete-input rule as the file-size check: one valid side with the other still 0
        // hides the toast and returns false.
        if ((isHeightValid && sizeWidth == 0) || (isWidthValid && sizeHeight == 0)) {
            getBinding().customSizeToast.setVisibility(View.GONE);
            return false;
        }

        boolean validFormat = isHeightValid && isWidthValid;
        getBinding().customSizeToast.setVisibility(validFormat ? View.GONE : View.VISIBLE);
        return validFormat;
    }


    /**
     * Gives min, max and toast text for the current unit; checkSizeRange and updatePreviewFrame
     * both read it, so the two stay consistent.
     */
    private Triple<Integer, Integer, String> getUnitRange() {
        if (isUnitPx) {
            return new Triple<>(100, 1000, "照片宽、高范围：100-1000PX");
        } else {
            return new Triple<>(10, 80, "照片宽、高范围：10-80MM");
        }
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when AntiShake.check returns true for this view id.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.mBackView:
                finish();
                break;


            case R.id.mCustomSizeInfo:
                // Shows the dpi explanation together with the overlay view; tapping the overlay
                // hides both again.
                getBinding().zheDangView.setVisibility(View.VISIBLE);
                getBinding().dpiIntro.setVisibility(View.VISIBLE);

                break;
            case R.id.mMake:
                submitCustomSize();
                break;
            case R.id.mZheDangView:

                getBinding().zheDangView.setVisibility(View.GONE);
                getBinding().dpiIntro.setVisibility(View.GONE);
                break;
            case R.id.mUnitChange:
            // All three unit controls run the same toggle, flipping between PX and MM and swapping
            // the two labels.
            case R.id.mCustomUnitSel:
            case R.id.mCustomUnitNor:
                if (isUnitPx) {
                    isUnitPx = false;
                    this.getBinding().customUnitSel.setText("MM");
                    this.getBinding().customUnitNor.setText("PX");
                } else {
                    isUnitPx = true;
                    this.getBinding().customUnitSel.setText("PX");
                    this.getBinding().customUnitNor.setText("MM");
                }

                // 清空输入框和尺寸
                this.getBinding().customWidthInput.setText("");
                this.getBinding().customHeightInput.setText("");

                // The setText calls above already fire the size watchers, which rerun
                // checkSizeRange with the new unit and leave sizeValid false once both fields are
                // empty; these assignments repeat that reset.
                sizeWidth = 0;
                sizeHeight = 0;
                break;
            default:
                break;
        }
    }


    private void submitCustomSize() {
        PhotoTypeBean photoTypeBean;
        // A dpi typed as 0 is sent as 300.
        String dpiStr = dpi == 0 ? "300" : String.valueOf(dpi);
        if (this.isUnitPx) {
            // PX mode maps 1000 px to 80 mm linearly and clamps to at least 10 mm; e.g. 500 px
            // gives the ratio 0.5 from Arith.div, times 80 = 40 mm, while 100 px gives 8 mm,
            // raised to 10.
            int mmW = (int) (Arith.div(sizeWidth, 1000.0, 2) * (double) 80);
            int mmH = (int) (Arith.div(sizeHeight, 1000.0, 2) * (double) 80);
            int finalMmW = mmW < 10 ? 10 : mmW;
            int finalMmH = mmH < 10 ? 10 : mmH;
            String displaySizeMm = finalMmW + "x" + finalMmH;
            String displaySizePx = sizeWidth + "x" + sizeHeight;
            // The file-size text is formatted as min-max plus kb, e.g. 20-50kb, and the current
            // unit flag is passed along with both size strings.
            photoTypeBean = new PhotoTypeBean(
                "5", "自定义照片", displaySizeMm, displaySizePx, this.minFileSizeKb + "-" + this.maxFileSizeKb + "kb", dpiStr, "0", false, isUnitPx
            );
        } else {
            // MM mode is the reverse mapping, 80 mm to 1000 px, clamped to at least 100 px; e.g.
            // 40 mm gives 0.5 times 1000 = 500 px.
            int pxW = (int) (Arith.div(sizeWidth, 80.0, 2) * (double) 1000);
            int pxH = (int) (Arith.div(sizeHeight, 80.0, 2) * (double) 1000);
            int finalPxW = pxW < 100 ? 100 : pxW;
            int finalPxH = pxH < 100 ? 100 : pxH;
            String displaySizeMm = sizeWidth + "x" + sizeHeight;
            String displaySizePx = finalPxW + "x" + finalPxH;
            photoTypeBean = new PhotoTypeBean(
                "5", "自定义照片", displaySizeMm, displaySizePx, this.minFileSizeKb + "-" + this.maxFileSizeKb + "kb", dpiStr, "0", false, isUnitPx);
        }

        // This screen is finished after the hand-off, so backing out of the next screen does not
        // return here.
        CustomSizeConfigActivity.Launcher.start(this, photoTypeBean);
        finish();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts the screen with no extras; every field begins at its declared default.
         */
        public final void launch(Context context) {
            Intent intent = new Intent(context, CustomSizeActivity.class);
            context.startActivity(intent);
        }
    }
}
