package imagescale;

/**
 * Listener
 * 
 */
public interface ScaleListener {
    /**
     * 缩放比例变化
     * 
     * @param state
     *            新的比例状态
     */
    public void onScaleChanged(ZoomState state);
}
