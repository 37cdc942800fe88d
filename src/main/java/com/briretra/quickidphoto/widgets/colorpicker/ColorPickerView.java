/*
 * Builds a colour picker from three touch areas on an inflated layout: a hue bar, a saturation and
 * brightness square, and an alpha bar. Dragging the hue bar runs updateHue, which turns the
 * position into a pure base colour, paints the square with it and then calls updateColor.
 * updateColor reads the square indicator's margins to lighten the base toward white and darken it
 * toward black. It stores the opaque result in rgbColor and pushes it to the hex text, the round
 * preview and the alpha bar's gradient. Dragging the alpha bar only recomputes alpha and
 * recombines it with rgbColor, so alpha changes reuse whatever colour the last hue or square move
 * left.
 */
package com.briretra.quickidphoto.widgets.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.baseproject.utils.AnimUtils;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.quickidphoto.R;

import listener.ColorChangeListener;

public class ColorPickerView extends LinearLayout implements View.OnClickListener {

    private View colorArea;
    private LinearLayout progressLayout;
    /**
     * The Location Indicator.
     */
    private View locationIndicator; // 取色按钮指示器
    /**
     * The Location Params.
     */

    private RelativeLayout.LayoutParams locationParams; // 取色按钮指示器的值

    private final View colorBarContainer; // 色相选择的指示器容器
    private ColorPreviewView previewView; // 色相预览
    private final View colorBar; // 色相选择指示器
    private final RelativeLayout.LayoutParams colorBarParams;
    private final View transBarContainer; // 透明色选择指示器
    private final View transBar;
    private final RelativeLayout.LayoutParams transBarParams;
    private final ImageView transPreview;

    /**
     * Last hex string shown, six lowercase digits without alpha; written by both updateColor and
     * updateAlpha.
     */
    private String hexColor;

    /**
     * Base colour from updateHue, with one channel at 255 and at most one other above 0; it starts
     * as pure red so updateColor has a base before the hue bar is touched.
     */
    private int red = 255;
    private int green = 0;
    private int blue = 0;

    /**
     * Hue segment 0 to 6 set by updateHue; updateColor uses it to pick which two channels to
     * lighten.
     */
    private int hueIndex = 0;
    /**
     * Alpha 0 to 255 from the alpha bar; updateColor also applies it, so moving the hue or the
     * square keeps the chosen transparency in the preview.
     */
    private int alpha = 255;
    /**
     * The opaque colour updateColor last made from the hue and the indicator; the alpha bar keeps it.
     */
    private int rgbColor = Color.rgb(255, 0, 0);

    private final ImageView closeButton;
    private final ImageView completeButton;
    private final TextView colorText;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the layout to this view and returns this view, so
        // root and this find the same children.
        View root = layoutInflater.inflate(R.layout.view_color_picker, this);
        colorArea = root.findViewById(R.id.fl_color);
        progressLayout = root.findViewById(R.id.ll_progress);
        locationIndicator = root.findViewById(R.id.view_location);
        // The indicator, hue slider and alpha slider must sit in RelativeLayouts or these casts
        // throw ClassCastException; their leftMargin and topMargin are what the touch code moves.
        locationParams = (RelativeLayout.LayoutParams)locationIndicator.getLayoutParams();

        colorBarContainer = findViewById(R.id.ll_color_progress);
        previewView = root.findViewById(R.id.cpv_color_preview);
        colorBar = root.findViewById(R.id.view_color_bar);
        colorBarParams = (RelativeLayout.LayoutParams) colorBar.getLayoutParams();

        transBarContainer = root.findViewById(R.id.rl_trans_bar);
        transBar = root.findViewById(R.id.view_trans_bar);
        transBarParams = (RelativeLayout.LayoutParams) transBar.getLayoutParams();
        transPreview = root.findViewById(R.id.view_trans_preview);
        closeButton = root.findViewById(R.id.edit_close);
        completeButton = root.findViewById(R.id.edit_complete);
        colorText = root.findViewById(R.id.color_text);


        closeButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // Maps the touch x across the container width to a percent and slides the bar under the
        // finger.
        colorBarContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Every action, up and cancel included, falls through to the same positioning
                // below.
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;
                }
                int width = colorBarContainer.getWidth();
                float percent = 0;
                // Near either end the slider is clamped flush with the edge and percent is pinned
                // to 0 or 100; in between it is centred on the finger, e.g. width 600 and x 300
                // give percent 50 and, for a 20 px slider, leftMargin 290.
                if (event.getX() < colorBar.getWidth() / 2.0f) {
                    colorBarParams.leftMargin = 0;
                } else if (event.getX() > (width - colorBar.getWidth() / 2.0f)) {
                    colorBarParams.leftMargin = width - colorBar.getWidth();
                    percent = 100;
                } else {
                    percent = (event.getX() / width) * 100;
                    colorBarParams.leftMargin = (int) (event.getX() - colorBar.getWidth() / 2);
                }
                colorBar.setLayoutParams(colorBarParams);
                // The cast drops the fraction, so 49.9 becomes 49.
                updateHue((int) percent);
                // Returning true keeps the rest of the gesture's events coming to this listener.
                return true;
            }
        });

        transBarContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;
                }
                int width = transBarContainer.getWidth();
                float rate;
                // Same clamping as the hue bar; rate 50 gives alpha 127 in updateAlpha.
                if (event.getX() < transBar.getWidth() / 2.0f) {
                    transBarParams.leftMargin = 0;
                    rate = 0f;
                } else if (event.getX() > (width - transBar.getWidth() / 2.0f)) {
                    transBarParams.leftMargin = width - transBar.getWidth();
                    rate = 100;
                } else {
                    rate = (event.getX() / width) * 100;
                    transBarParams.leftMargin = (int) (event.getX() - transBar.getWidth() / 2);
                }
                transBar.setLayoutParams(transBarParams);
                updateAlpha((int) rate);
                return true;
            }
        });

        // The square moves its indicator only on ACTION_MOVE, so a tap without movement changes
        // nothing.
        colorArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int width = colorArea.getWidth();
                int height = colorArea.getHeight();
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int left = 0, top = 0;
                        int indicatorWidth = locationIndicator.getWidth();
                        int indicatorHeight = locationIndicator.getHeight();
                        // left is clamped so the indicator stays inside the square; top stays 0
                        // when the finger is above half the indicator height.
                        if (event.getX() > width - indicatorWidth / 2.0f) {
                            left = width - indicatorWidth;
                        } else if (event.getX() < indicatorWidth / 2.0f) {
                            left =  0;
                        } else {
                            left = (int) (event.getX() - indicatorWidth / 2.0f);
                        }
                        if (event.getY() > height - indicatorHeight / 2.f) {
                            top = height - indicatorHeight;
                        } else if (event.getY() > indicatorHeight / 2.0f) {
                            top = (int) (event.getY() - indicatorHeight / 2.0f);
                        }
                        locationParams.leftMargin = left;
                        locationParams.topMargin = top;
                        locationIndicator.setLayoutParams(locationParams);
                        // Runs after the margins are written, because updateColor reads them to
                        // get s and v.
                        updateColor();
                        break;
                }
                return true;
            }
        });

    }

    public void setOnColorChangeListener(ColorChangeListener listener){
        // The listener is not kept.
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Applies to every touch in this picker, so a scrolling parent cannot take over a drag on
        // the bars or the square.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    private void updateColor() {
        // Starts from the base colour, so each call recomputes from scratch instead of compounding
        // earlier adjustments.
        int finalRed = red;
        int finalGreen = green;
        int finalBlue = blue;

        // s is 1 at the left edge and 0 at the right edge. v is 0 at the top and 1 at the bottom.
        // Read from the margins just set, as layout has not moved the indicator yet.
        float s = 1 - (float) locationParams.leftMargin / (colorArea.getWidth() - locationIndicator.getWidth());
        float v = (float) locationParams.topMargin / (colorArea.getHeight() - locationIndicator.getHeight());

        // In each case the two channels other than the one updateHue fixed at 255 are pulled
        // toward 255 by s; with base (255,0,0) and s 0.5, green and blue become 127.
        switch (hueIndex) {
            case 0:
                finalGreen = (int) (green + (255 - green) * s);
                finalBlue = (int) (blue + (255 - blue) * s);
                break;
            case 1:
                finalRed = (int) (red + (255 - red) * s);
                finalBlue = (int) (blue + (255 - blue) * s);
                break;
            case 2:
                finalRed = (int) (red + (255 - red) * s);
                finalBlue = (int) (blue + (255 - blue) * s);
                break;
            case 3:
                finalRed = (int) (red + (255 - red) * s);
                finalGreen = (int) (green + (255 - green) * s);
                break;
            case 4:
                finalRed = (int) (red + (255 - red) * s);
                finalGreen = (int) (green + (255 - green) * s);
                break;
            case 5:
            case 6:
                finalGreen = (int) (green + (255 - green) * s);
                finalBlue = (int) (blue + (255 - blue) * s);
                break;
        }

        // Every channel is then scaled by 1 - v; continuing the example with v 0.5 gives
        // (127,63,63).
        finalRed = (int) (finalRed - finalRed * (v * 1));
        finalGreen = (int) (finalGreen - finalGreen * (v * 1));
        finalBlue = (int) (finalBlue - finalBlue * (v * 1));

        final int color = Color.argb(alpha, finalRed, finalGreen, finalBlue);
        // Stored without alpha so updateAlpha can apply a new alpha without redoing the saturation
        // and brightness math.
        rgbColor = Color.rgb(finalRed, finalGreen, finalBlue);
        hexColor = toHexString(color);
        colorText.setText(hexColor.toUpperCase());
        previewView.setColor(color);

        // The alpha bar background runs from fully transparent at the left to the opaque colour at
        // the right, matching rate 0 to 100.
        int[] colors = new int[2];
        colors[0] = Color.argb(0, 0, 0, 0);
        colors[1] = Color.rgb(finalRed, finalGreen, finalBlue);
        final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                colors);
        transPreview.setBackground(drawable);
    }

    private void updateAlpha(int rate) {
        // Maps rate 0 to 100 onto 0 to 255, truncated.
        alpha = (int) (255 * (rate / 100.0f));
        // Keeps the saturation/brightness adjustment from updateColor.
        int color = Color.argb(alpha, Color.red(rgbColor), Color.green(rgbColor), Color.blue(rgbColor));
        previewView.setColor(color);
        hexColor = toHexString(color);
        colorText.setText(hexColor.toUpperCase());
    }

    /**
     * Sets the base hue from a position on the color bar.
     *
     * @param percent position on the bar, 0 to 100
     */
    private void updateHue(int percent) {
        int R = 0, G = 0, B = 0;
        float degree = percent;
        // percent 25 gives segment 1 with x≈0.5, so R≈127 and G=255. percent 100 gives segment 6,
        // which the default branch treats as red.
        hueIndex = (int) (degree / 16.666666f);

        // x is the position within the segment, 0 at its start and just under 1 at its end;
        // percent 10 gives segment 0, x 0.6 and green about 153.
        float x = (degree % 16.666666f) / 16.666666f;
        // Each segment holds one channel at 255 and ramps another up or down, walking red, yellow,
        // green, cyan, blue, magenta and back toward red.
        switch (hueIndex) {
            case 0:
                R = 255;
                G = (int) (255 * x);
                break;
            case 1:
                R = (int) (255 * (1 - x));
                G = 255;
                break;
            case 2:
                G = 255;
                B = (int) (255 * x);
                break;
            case 3:
                G = (int) (255 * (1 - x));
                B = 255;
                break;
            case 4:
                B = 255;
                R = (int) (255 * x);
                break;
            case 5:
                B = (int) (255 * (1 - x));
                R = 255;
                break;
            default:
                R = 255;
                break;
        }
        red = R;
        green = G;
        blue = B;
        // The square's background gets the pure base colour; updateColor then applies the
        // indicator position to it.
        colorArea.setBackgroundColor(Color.rgb(R, G, B));
        updateColor();
    }

    private String toHexString(int color) {
        // Masks off the alpha byte so the text always has six hex digits; e.g. 0x80FF0000 gives
        // #ff0000.
        return String.format("#%06x", color & 0xffffff);
    }

    @Override
    public void onClick(View v) {
        // Close and complete take the same path and pass this whole view to the animation.
        int id = v.getId();
        switch(id) {
            case R.id.edit_close:
                AnimUtils.getInstance()
                        .translationDownAnim(this, new AnimUtils.OnAnimCompleteListener() {
                            @Override
                            public void onAnimCompleted() {
                            }
                        });
                break;
            case R.id.edit_complete:
                AnimUtils.getInstance().translationDownAnim(this, new AnimUtils.OnAnimCompleteListener() {
                    @Override
                    public void onAnimCompleted() {
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the height change runs after the current layout pass instead of inside this
        // size callback.
        colorArea.post(new Runnable() {
            @Override
            public void run() {
                // LayoutParams here is LinearLayout.LayoutParams, so colorArea must be a direct
                // child of a LinearLayout; the square is fixed at 110 dp high.
                LayoutParams params = (LayoutParams) colorArea.getLayoutParams();
                params.height = DisplayUtil.dip2px(getContext(), 110);
                colorArea.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);


    }
}
