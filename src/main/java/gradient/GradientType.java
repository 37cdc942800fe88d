package gradient;

/**
 * How a colour swatch is filled: one solid colour, or a linear / radial gradient between two.
 */
public enum GradientType {
    SOLID,
    LINEAR,
    RADIAL
}
