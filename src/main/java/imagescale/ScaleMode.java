package imagescale;

/**
 * 缩放模式: how an image is placed into its bound; each strategy exposes one as INSTANCE.
 */
public interface ScaleMode {
}
