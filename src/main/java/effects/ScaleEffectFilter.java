/*
 * Divides each fragment's offset from the centre by a scale uniform before sampling, which zooms
 * the picture about its middle. The value is kept in a field, so it can be set before the GL
 * program exists and is pushed to the shader once the filter is initialised.
 */
package effects;

import android.opengl.GLES20;

/**
 * Zooms the picture about its centre: scale 2 shows the middle half enlarged to the full frame,
 * scale 1 (the default) leaves it unchanged.
 */
public class ScaleEffectFilter extends BasicEffectFilter {
    /**
     * Worked example: with scale 2, a fragment at x 0 samples (0 - 0.5) / 2 + 0.5 = 0.25, and x 1
     * samples 0.75. A scale below 1 reaches outside 0..1, where the texture's wrap mode decides
     * what shows, and a scale of 0 divides by zero.
     */
    public static final String SCALE_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float scale;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec2 coordinate = (textureCoordinate - 0.5) / scale + 0.5;\n"
            + "    gl_FragColor = texture2D(inputImageTexture, coordinate);\n"
            + "}";

    private int scaleLocation;
    private float scale = 1.0f;

    public ScaleEffectFilter() {
        super(NO_FILTER_VERTEX_SHADER, SCALE_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The uniform's location can only be read after super.onInit has built the program.
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored value so that a scale set before initialisation reaches the shader.
        setScale(scale);
    }

    public void setScale(float scale) {
        this.scale = scale;
        setFloat(scaleLocation, scale);
    }
}
