/*
 * Builds a popup that shows a row of action entries and places it above or below an anchor view,
 * with an arrow pointing at the anchor. The constructor inflates the default layout and keeps the
 * track container and both arrow images. addActionItem inflates one entry view per item and
 * appends it in order. show(anchor) measures the content, picks the vertical side from the space
 * above the anchor, and then sets the arrow and the animation before it shows the window.
 */
package app.quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.promotion.LayoutIds;
import app.promotion.StyleIds;
import app.promotion.ViewIds;

import java.util.ArrayList;

/**
 * QuickAction popup, shows action list as icon and text.
 */
public class QuickAction extends BasePopup
{

    private ImageView arrowUp;

    private ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    private ImageView arrowDown;

    private ViewGroup tracks;

    /**
     * Number of entries added so far, and also the insertion index for the next one.
     */
    int itemCount;

    /**
     * Creates the popup with the default layout.
     */
    public QuickAction(Context context)
    {
        super(context);
        setLayout(LayoutIds.quick_action_layout);
    }

    private void logDebug(String msg)
    {
    }

    /**
     * Inflate the layout used for the quick action view
     * 
     * @param resId layout resource id
     */
    public void setLayout(int resId)
    {
        // Replaces the content view, so it must run before items are added, because items go into
        // the tracks found here.
        contentView = inflater.inflate(resId, null);
        tracks = (ViewGroup) (contentView.findViewById(ViewIds.tracks));

        arrowDown = (ImageView) contentView.findViewById(ViewIds.arrow_down);
        arrowUp = (ImageView) contentView.findViewById(ViewIds.arrow_up);

        setContentView(contentView);
    }

    /**
     * Add action item
     * 
     * @param action {@link ActionItem}
     */
    public void addActionItem(ActionItem action)
    {
        String title = action.getTitle();
        Drawable icon = action.getIcon();
        View container = inflater.inflate(LayoutIds.quick_item_layout, null);
        logDebug("addActionItem " + container);

        // With no icon, the layout's own icon view keeps whatever the layout gives it.
        if (icon != null)
        {
            ImageView iconView = (ImageView) container.findViewById(ViewIds.icon);
            iconView.setImageDrawable(icon);
        }

        TextView tv = (TextView) container.findViewById(ViewIds.title);
        // A null title hides the text view, so the entry shows only its icon.
        if (title == null)
        {
            tv.setVisibility(View.GONE);
        }
        else
        {
            tv.setText(title);
            if (action.isSelected())
            {
                tv.setAlpha(0.5f);
            }
        }
        if (action.isSelected())
        {
            setItemActive(container, true);
        }

        // each item remembers its own position
        container.setOnClickListener(new ItemClickHandler(this));

        container.setFocusable(true);
        container.setClickable(true);

        // The post-increment inserts at the old count and only then bumps it, after the handler
        // above has captured it.
        tracks.addView(container, itemCount++);
        items.add(action);
    }

    /**
     * The 0.5f text alpha and 127 image alpha roughly halve the opacity; false restores full
     * opacity.
     */
    private void setItemActive(View container, boolean active)
    {
        TextView tv = (TextView) container.findViewById(ViewIds.title);
        if (tv != null)
            tv.setAlpha(active ? 0.5f : 1.0f);

        ImageView icon = (ImageView) container.findViewById(ViewIds.icon);
        if (icon != null)
            icon.setAlpha(active ? 127 : 255);

    }

    /**
     * Show quickaction popup. Popup is automatically positioned, on top or bottom of anchor view.
     * 
     */
    public void show(View anchor)
    {
        // Runs the base setup, which throws if no content view is set.
        show();

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures the content now so the measured sizes read below are filled in before the
        // window is shown.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int xPos, yPos, arrowPos;

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getMeasuredWidth(), location[1]
                + anchor.getMeasuredHeight());

        int rootWidth = contentView.getMeasuredWidth();
        int rootHeight = contentView.getMeasuredHeight();

        @SuppressWarnings("deprecation")
		int screenWidth = windowManager.getDefaultDisplay().getWidth();

        boolean onTop = true;

        // center the popup horizontally on the anchor
        xPos = anchorRect.centerX() - rootWidth / 2;

        // Example: anchor centerX 300 and rootWidth 200 give xPos 200 and arrowPos 100, so the
        // arrow sits 100px from the popup's left edge.
        int centerX = anchorRect.centerX();

        // arrow position relative to the popup's left edge
        arrowPos = centerX - xPos;

        int rootY = anchorRect.top;

        int dyTop = rootY;

        // Places the popup above the anchor so that half of the arrow overlaps the anchor: anchor
        // top 500, rootHeight 300 and arrow height 20 give dy 290 and yPos 210.
        int dy = rootHeight - arrowUp.getMeasuredHeight() / 2;
        yPos = rootY - dy;

        // When the popup is taller than the space above the anchor, it goes below it instead,
        // starting half an arrow height above the anchor's bottom.
        if (rootHeight > dyTop)
        {
            onTop = false;
            yPos = anchorRect.bottom - arrowUp.getMeasuredHeight() / 2;
        }

        logDebug("anchorRect " + anchorRect);

        logDebug("rootWidth " + rootWidth);
        logDebug("rootHeight " + rootHeight);
        logDebug("screenWidth " + screenWidth);
        logDebug("xPos " + xPos);
        logDebug("yPos " + yPos);
        logDebug("onTop " + onTop);

        // A popup above the anchor uses the down arrow, and one below uses the up arrow.
        int arrowId = onTop ? ViewIds.arrow_down : ViewIds.arrow_up;

        positionArrow(arrowId, arrowPos);

        applyAnimation(screenWidth, anchorRect.centerX(), onTop);

        window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    private void applyAnimation(int screenWidth, int centerX, boolean onTop)
    {
        // Example: a screen width of 1080 gives q 270; p up to 270 picks the left style, below 810
        // the center style, and anything else the right style.
        int p = (centerX - arrowUp.getMeasuredWidth() / 2);
        int q = screenWidth / 4;

        if (p <= q)
        {
            window.setAnimationStyle(onTop ? StyleIds.Animations_PopUpMenu_Left : StyleIds.Animations_PopDownMenu_Left);
        }
        else if (p > q && p < 3 * q)
        {
            window.setAnimationStyle(onTop ? StyleIds.Animations_PopUpMenu_Center : StyleIds.Animations_PopDownMenu_Center);
        }
        else
        {
            window.setAnimationStyle(onTop ? StyleIds.Animations_PopUpMenu_Right : StyleIds.Animations_PopDownMenu_Right);
        }
    }

    private void positionArrow(int anchorId, int pos)
    {

        // A false result here means the popup sits above the anchor, so the down arrow is shown.
        boolean onTop = anchorId == ViewIds.arrow_up;
        ImageView show = (onTop) ? arrowUp : arrowDown;
        ImageView hide = (onTop) ? arrowDown : arrowUp;

        int arrowWidth = arrowUp.getMeasuredWidth();

        show.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) show.getLayoutParams();
        // Centers the arrow on pos using the up arrow's width: pos 100 with width 30 gives a left
        // margin of 85.
        param.leftMargin = pos - arrowWidth / 2;
        hide.setVisibility(View.INVISIBLE);

    }

}
