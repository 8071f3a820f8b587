package com.miverio.photogridmixer.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker placed over the collage. One finger drags it, two fingers pinch it, the dot at the
 * bottom-right corner resizes it and the cross at the top-left corner removes it from its parent.
 * The border and the two handles are its controls: they show while the sticker is touched and
 * setControlItemsHidden(true) hides them, for example before the collage is saved.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * The delete and resize handles are 24 dp squares.
     */
    private static final int HANDLE_DP = 24;
    private static final int MIN_CONTENT_DP = 24;
    /**
     * The same colour is used for the dashed border and the resize handle.
     */
    private static final int CONTROL_COLOR = Color.rgb(33, 150, 243);

    private final int handleSize;
    private final int minContentSize;
    private final View border;
    private final TextView deleteHandle;
    private final View scaleHandle;
    /**
     * False until the sticker is centred after attach, touched, or resized by its handle. While it
     * is false, setContentSize leaves the position alone.
     */
    private boolean positioned;

    // drag and pinch state
    private float lastRawX, lastRawY, startDistance;
    /**
     * Shared by the pinch and the resize handle. Each ACTION_DOWN resets these values.
     */
    private int startWidth, startHeight;
    private boolean pinching;
    // resize-handle state, in raw screen coordinates and in the parent's coordinates
    private float centerRawX, centerRawY, centerX, centerY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = Math.round(HANDLE_DP * density);
        minContentSize = Math.round(MIN_CONTENT_DP * density);

        LayoutParams inset = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With half a handle on each side, the handles' centres fall on the content's corners. The
        // layout size is always the content plus one handle each way, which getContentWidth and
        // getContentHeight rely on.
        inset.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        // This runs inside the superclass constructor, before any subclass field initializer or
        // constructor body. getMainView must not depend on state those set.
        addView(getMainView(), inset);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        // Dashes of 6 dp with 3 dp gaps, and the stroke is never thinner than 1 px.
        frame.setStroke(Math.max(1, Math.round(density)), CONTROL_COLOR, 6 * density, 3 * density);
        border.setBackground(frame);
        // The border takes a copy of the content's margins, so it outlines exactly the content.
        addView(border, new LayoutParams(inset));

        deleteHandle = new TextView(context);
        deleteHandle.setText("\u00D7");
        deleteHandle.setTextColor(Color.WHITE);
        deleteHandle.setGravity(Gravity.CENTER);
        deleteHandle.setIncludeFontPadding(false);
        deleteHandle.setBackground(circle(Color.RED));
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sticker that is not attached has nothing to leave, so the tap is ignored.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(StickerView.this);
                }
            }
        });
        addView(deleteHandle, new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.LEFT));

        scaleHandle = new View(context);
        scaleHandle.setBackground(circle(CONTROL_COLOR));
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onScaleHandleTouch(event);
            }
        });
        addView(scaleHandle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.RIGHT));

        // Set here so getLayoutParams() is not null when the subclass constructor calls
        // setContentSize. For example, at density 2.0 the sticker starts at 240x240 px with 192 px
        // of content.
        setLayoutParams(new MarginLayoutParams(handleSize * 5, handleSize * 5));
    }

    /** The view that shows the sticker's content; it is called once, from the constructor. */
    protected abstract View getMainView();

    /** Hides (true) or shows (false) the border and the delete and resize handles. */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE views receive no touch events, so a hidden delete handle cannot remove the
        // sticker.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /** Width of the content, without the room the handles take. */
    protected int getContentWidth() {
        return getLayoutParams().width - handleSize;
    }

    /** Height of the content, without the room the handles take. */
    protected int getContentHeight() {
        return getLayoutParams().height - handleSize;
    }

    /** Sizes the sticker so that its content is width x height px, keeping its centre in place. */
    protected void setContentSize(int width, int height) {
        // Enlarges both sides by one factor so the shape is kept. For example, with a 48 px
        // minimum, 30x60 becomes 48x96. Math.max(.., 1) keeps the divisor positive.
        if (width < minContentSize || height < minContentSize) {
            float grow = Math.max((float) minContentSize / Math.max(width, 1), (float) minContentSize / Math.max(height, 1));
            width = Math.round(width * grow);
            height = Math.round(height * grow);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // The old centre is taken before the layout params change.
        float oldCenterX = getX() + params.width / 2f;
        float oldCenterY = getY() + params.height / 2f;
        params.width = width + handleSize;
        params.height = height + handleSize;
        setLayoutParams(params);
        // An unplaced sticker is not moved, so the centring after attach still finds zero
        // translation.
        if (positioned) {
            setX(oldCenterX - params.width / 2f);
            setY(oldCenterY - params.height / 2f);
        }
    }

    /** A newly added sticker that the caller has not placed starts at the centre of its parent. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so it runs after the pass that attached the sticker, when the parent has a size.
        post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) getParent();
                // A non-zero translation means the caller already placed the sticker, so it stays
                // where it is.
                if (!positioned && parent != null && getTranslationX() == 0 && getTranslationY() == 0) {
                    setX((parent.getWidth() - getLayoutParams().width) / 2f);
                    setY((parent.getHeight() - getLayoutParams().height) / 2f);
                }
                // Set even when nothing moved, so a later attach never recentres the sticker.
                positioned = true;
            }
        });
    }

    /** One finger drags the sticker, two fingers resize it; touching it also shows its controls. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showOnlyMyControls();
                // A touched sticker counts as placed, so later resizes keep its centre.
                positioned = true;
                // Raw screen coordinates are used because setX moves this view under the finger,
                // and view-relative deltas would feed back into the drag.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch. A third finger changes nothing.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    startWidth = getContentWidth();
                    startHeight = getContentHeight();
                    // Two fingers on the same point leave the pinch off, which keeps the divisor
                    // in ACTION_MOVE non-zero.
                    pinching = startDistance > 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    // The event coordinates are relative to this view, which changes size as it
                    // scales, but the distance between the fingers does not depend on that.
                    float scale = distance(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) / startDistance;
                    // The scale is taken from the size at the pinch's start, so rounding does not
                    // build up. For example, 200x100 with fingers going from 100 to 150 px apart
                    // becomes 300x150.
                    setContentSize(Math.round(startWidth * scale), Math.round(startHeight * scale));
                } else if (!pinching) {
                    setX(getX() + event.getRawX() - lastRawX);
                    setY(getY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a pinch the sticker stays put until all fingers are lifted.
                break;
        }
        // Every event is claimed, so this sticker receives the whole gesture.
        return true;
    }

    /** The resize handle scales the sticker about its centre, following the finger's distance from it. */
    private boolean onScaleHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                getLocationOnScreen(location);
                // The centre is recorded in screen coordinates to measure the finger's distance,
                // and in the parent's coordinates for placing. Both stay fixed for the whole
                // gesture.
                centerRawX = location[0] + getWidth() / 2f;
                centerRawY = location[1] + getHeight() / 2f;
                centerX = getX() + getWidth() / 2f;
                centerY = getY() + getHeight() / 2f;
                startDistance = distance(event.getRawX() - centerRawX, event.getRawY() - centerRawY);
                startWidth = getContentWidth();
                startHeight = getContentHeight();
                positioned = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A press exactly on the centre gives a zero distance and resizes nothing.
                if (startDistance > 0) {
                    float scale = distance(event.getRawX() - centerRawX, event.getRawY() - centerRawY) / startDistance;
                    setContentSize(Math.round(startWidth * scale), Math.round(startHeight * scale));
                    // Re-centres on the centre taken at ACTION_DOWN, so rounding in each resize
                    // cannot make the sticker drift.
                    setX(centerX - getLayoutParams().width / 2f);
                    setY(centerY - getLayoutParams().height / 2f);
                }
                break;
        }
        return true;
    }

    /** Shows this sticker's controls, hides those of the other stickers and brings it to the front. */
    private void showOnlyMyControls() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // This sticker is hidden along with the other stickers and shown again just below.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof StickerView) {
                    ((StickerView) parent.getChildAt(i)).setControlItemsHidden(true);
                }
            }
        }
        setControlItemsHidden(false);
        // This sticker becomes the parent's last child, so it draws on top and is the first to
        // receive touches.
        bringToFront();
    }

    private static float distance(float dx, float dy) {
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // Each handle gets a 2 px white outline.
        drawable.setStroke(2, Color.WHITE);
        return drawable;
    }
}
