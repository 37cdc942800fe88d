package imagescale;

/**
 * View 对 matrix 的请求
 * 
 */
public interface MatrixRequester {
    /**
     * @param host
     *            类似 MVP 里的 view 接口
     */
    public void requestMatrix(MatrixHost host);
}
