/*
 * Abstract full-width dialog with a transparent background and no title. The constructor runs
 * setupWindow, inflates the layout named by getLayoutId into contentView, sets it as the content,
 * then calls adjustWindow. Subclasses supply getLayoutId and may override setupWindow,
 * adjustWindow or onShown; show() calls onShown on the first show only.
 */
package app.privacydialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.briretra.quickidphoto.R;

public
abstract class BaseTransparentDialog extends Dialog{
    protected  View contentView;
    /**
     * These are runtime names, so an instance of a subclass reports the subclass rather than this
     * class.
     */
    final  protected  String className = getClass().getName();
    final  protected  String simpleName = getClass().getSimpleName();
    private boolean firstShow = true;
    protected abstract
    int getLayoutId();

    public   BaseTransparentDialog(Context context)
    {
        // Theme 0 lets Dialog fall back to the default dialog theme of the context.
        this (context,0);
    }

    public   BaseTransparentDialog(Context context,int  theme)
    {
        super(context, theme);
        initDialog (context);
    }

    private void initDialog(Context  context)
    {
        // setupWindow must run before setContentView, because requestWindowFeature throws once
        // content has been added.
        setupWindow (context);
        contentView = getLayoutInflater ().inflate (getLayoutId (),null);
        setContentView (contentView);
        adjustWindow(context);
    }

    /**
     * Stretches the dialog to the full display width and applies the dialog animation.
     */
    protected void adjustWindow(Context  context)
    {
        Window  window  =   getWindow ();
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity act = (Activity) context;
        Display display = act.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width=display.getWidth();
        window.setAttributes(lp);
        window.getAttributes().windowAnimations= R.style.PauseDialogAnimation;
    }
    protected   void setupWindow(Context  context)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
    }
    protected   void onShown()
    {

    }
    @Override
    public void onAttachedToWindow() {
        super .onAttachedToWindow ();
    }

    @Override
    public void onDetachedFromWindow() {
        super .onDetachedFromWindow ();
    }
    @Override
    public void show() {
        super .show ();
        // onShown() only runs on the first show
        if (firstShow )
        {
            firstShow = !firstShow ;
            onShown ();
        }
    }
}
