/*
 * Lets the user type a photo width and height, each with a unit picked from a spinner, and
 * animates a frame view to that size in screen pixels. Every edit, unit change and reset goes
 * through updateSize. It parses both fields and falls back to the A4 sides in millimetres for any
 * missing or out-of-range value. It then converts with toPixels and starts animateFrameSize when
 * either side differs by more than 5 px. The adjusting and sizeChanged flags are shared between
 * updateSize and the width animator, so edits made during an animation are applied once it ends.
 */
package com.briretra.quickidphoto.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.briretra.quickidphoto.R;

public class PhotoSizeAdjustActivity extends AppCompatActivity {

    /**
     * Default sides in millimetres. As millimetres they fail isValidSize's 5 to 100 range, so the
     * fallback in updateSize lands on these same numbers anyway.
     */
    private static final float standardWidth = 210.0F;
    private static final float standardHeight = 297.0F;

    private EditText etWidth, etHeight;
    private Spinner widthUnitSpinner, heightUnitSpinner;
    private Button resetButton;
    private View photoFrame;

    /**
     * Set from the spinners' selected item text. Only "MM" and "PX" (case ignored) pass
     * isValidSize, and toPixels treats anything other than "MM" as pixels.
     */
    private String widthUnit = "MM";
    private String heightUnit = "MM";
    /**
     * True while the width animation runs. updateSize returns at once meanwhile and notes the
     * edit in sizeChanged, so the end of the animation applies the latest values.
     */
    private boolean adjusting = false;
    /**
     * updateSize copies adjusting into this on every call, so it is true only when the latest call
     * came during an animation.
     */
    private boolean sizeChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_size_adjust);

        etWidth = findViewById(R.id.et_width);
        etHeight = findViewById(R.id.et_height);
        widthUnitSpinner = findViewById(R.id.sp_width_unit);
        heightUnitSpinner = findViewById(R.id.sp_height_unit);
        resetButton = findViewById(R.id.btn_reset);
        photoFrame = findViewById(R.id.photo_frame);

        etWidth.setText(String.valueOf(standardWidth));
        etHeight.setText(String.valueOf(standardHeight));

        widthUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                widthUnit = parent.getItemAtPosition(pos).toString();
                updateSize();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                heightUnit = parent.getItemAtPosition(pos).toString();
                updateSize();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        etWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateSize();
            }
        });

        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateSize();
            }
        });

        resetButton.setOnClickListener(v -> resetToDefault());

        updateSize();
    }

    /**
     * Worked example at densityDpi 440: width "30" in MM is valid and gives 30*440/25.4 = 519 px.
     * Width "30" in PX fails the 50 to 1000 range, so 210 mm is used instead: 210*440/25.4 = 3637
     * px.
     */
    private void updateSize() {
        // Recording the flag before returning, and clearing it when idle, means the end listener
        // replays only an edit made during the current animation.
        sizeChanged = adjusting;
        if (adjusting) return;

        float width = 0f, height = 0f;
        boolean validWidth = false;
        boolean validHeight = false;

        String wText = etWidth.getText().toString().trim();
        String hText = etHeight.getText().toString().trim();

        // Text that is not a number, such as "abc" or a lone "-", throws here and leaves the side
        // invalid, the same as an empty field.
        try {
            if (!wText.isEmpty()) {
                width = Float.parseFloat(wText);
                validWidth = isValidSize(width, widthUnit);
            }
        } catch (NumberFormatException ignored) {}

        try {
            if (!hText.isEmpty()) {
                height = Float.parseFloat(hText);
                validHeight = isValidSize(height, heightUnit);
            }
        } catch (NumberFormatException ignored) {}

        // The default is converted as millimetres, whatever unit was chosen; the chosen unit is
        // kept for the next input.
        if (!validWidth) {
            width = standardWidth;
        }

        if (!validHeight) {
            height = standardHeight;
        }

        int pxWidth = toPixels(width, validWidth ? widthUnit : "MM");
        int pxHeight = toPixels(height, validHeight ? heightUnit : "MM");

        int currentWidth = photoFrame.getWidth();
        int currentHeight = photoFrame.getHeight();

        // If both sides are within 5 px, no animation starts, so repeating an update at the
        // current size does nothing.
        if (Math.abs(currentWidth - pxWidth) > 5 || Math.abs(currentHeight - pxHeight) > 5) {
            animateFrameSize(currentWidth, currentHeight, pxWidth, pxHeight);
        }
    }

    /**
     * Millimetres become pixels through the screen's dots per inch over 25.4 mm per inch,
     * truncated toward zero. Any other unit is taken as pixels and only truncated, so 210.9 gives
     * 210.
     */
    private int toPixels(float value, String unit) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if ("MM".equalsIgnoreCase(unit)) {
            return (int) (value * dm.densityDpi / 25.4f);
        } else {
            return (int) value;
        }
    }

    /**
     * Both ranges are inclusive. An unknown unit is never valid, so its side falls back to the A4
     * default.
     */
    private boolean isValidSize(float value, String unit) {
        if ("PX".equalsIgnoreCase(unit)) {
            return value >= 50 && value <= 1000;
        } else if ("MM".equalsIgnoreCase(unit)) {
            return value >= 5 && value <= 100;
        }
        return false;
    }

    private void resetToDefault() {
        // The units go back to MM before the text, and the watchers are held off, so that the one
        // update below sizes the frame from both A4 sides. Spinner listeners fire again if the
        // position changes.
        widthUnit = "MM";
        heightUnit = "MM";
        adjusting = true;
        etWidth.setText(String.valueOf(standardWidth));
        etHeight.setText(String.valueOf(standardHeight));
        widthUnitSpinner.setSelection(0);
        heightUnitSpinner.setSelection(0);
        adjusting = false;
        updateSize();
    }

    /**
     * Both animators run for 300 ms and rewrite the frame's layout params on each update. Only the
     * width animator has the end and cancel listener, so the width animation alone clears
     * adjusting.
     */
    private void animateFrameSize(int fromW, int fromH, int toW, int toH) {
        adjusting = true;

        ValueAnimator wAnim = ValueAnimator.ofInt(fromW, toW);
        wAnim.addUpdateListener(animation -> {
            int w = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams p = photoFrame.getLayoutParams();
            p.width = w;
            photoFrame.setLayoutParams(p);
        });

        ValueAnimator hAnim = ValueAnimator.ofInt(fromH, toH);
        hAnim.addUpdateListener(animation -> {
            int h = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams p = photoFrame.getLayoutParams();
            p.height = h;
            photoFrame.setLayoutParams(p);
        });

        wAnim.setDuration(300);
        hAnim.setDuration(300);
        wAnim.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {}
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flag is cleared before replaying; otherwise updateSize would only mark
                // sizeChanged again and return.
                adjusting = false;
                if (sizeChanged) updateSize();
            }
            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                // A cancelled run clears the flag but does not replay a pending edit.
                adjusting = false;
            }
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {}
        });

        wAnim.start();
        hAnim.start();
    }
}
