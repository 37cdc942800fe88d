package imagescale;

/**
 * 比例状态: the zoom state handed to ScaleListener when the scale changes.
 */
public class ZoomState {
}
