/*
 * Wraps a PopupWindow with the content view, background and item listener that its subclasses
 * share. The constructor installs a touch interceptor and looks up the window and inflater
 * services. Subclasses set the content view and then call show(), which sets up the window before
 * the subclass positions it. show() calls onPrepare() first, so a subclass can change fields such
 * as the background before they are applied.
 */
package app.quickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup
{
    protected final PopupWindow window;
    protected final WindowManager windowManager;
    protected final LayoutInflater inflater;

    protected Drawable background = null;
    protected View contentView;

    protected ItemClickListener itemListener;
    private final Context context;

    /** 
     * Creates the popup window for the given context.
     * 
     * @param context context
     */
    public BasePopup(Context context)
    {
        this.context = context;
        window = new PopupWindow(context);
        // Sends touches to TouchDismissListener, which closes the popup on an outside touch and
        // reports it to itemListener.
        window.setTouchInterceptor(new TouchDismissListener(this));
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void dismiss()
    {
        window.dismiss();
    }

    public void setContentView(View contentView)
    {
        this.contentView = contentView;
        window.setContentView(contentView);
    }

    public void setItemListener(ItemClickListener listener)
    {
        this.itemListener = listener;
    }

    /**
     * Called before the popup window is configured for display.
     */
    protected void onPrepare()
    {
    }

    /**
     * Prepares the popup window for display.
     */
    protected void show()
    {
        // Content must be set before display, so a subclass must call setContentView or assign
        // contentView before show().
        if (contentView == null)
            throw new IllegalStateException("setContentView was not called");

        onPrepare();
        // The window always gets a non-null background, and an empty BitmapDrawable is used when
        // none is set.
        if (background == null)
            window.setBackgroundDrawable(new BitmapDrawable());
        else
            window.setBackgroundDrawable(background);
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        // Outside touches reach the interceptor as ACTION_OUTSIDE events, which it uses to
        // dismiss.
        window.setOutsideTouchable(true);

        window.setContentView(contentView);
    }

    public interface ItemClickListener
    {
        public void onItemClick(int position);

        public void onDismiss();
    }

}
