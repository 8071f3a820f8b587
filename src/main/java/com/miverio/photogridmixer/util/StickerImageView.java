package com.miverio.photogridmixer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker that shows a bitmap: a sticker image, or text drawn into a bitmap. Its height starts
 * at the given size in dp and its width follows the bitmap's shape, kept within 90% of the screen
 * width.
 */
public class StickerImageView extends StickerView {

    /** Starting height of a sticker made with the one-argument constructor. */
    private static final int DEFAULT_SIZE_DP = 100;

    // Set by getMainView(), which the superclass constructor calls; it has no initializer so the
    // value survives this class's own field initialization.
    private ImageView imageView;

    public StickerImageView(Context context) {
        this(context, DEFAULT_SIZE_DP);
    }

    /** sizeDp is the sticker's starting height in dp (PhotoGridActivity passes 80 for text). */
    public StickerImageView(Context context, int sizeDp) {
        super(context);
        // For example, 80 dp at density 2.0 gives 160 px. The content starts square until
        // setImageBitmap reshapes it.
        int size = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        // setContentSize enlarges anything under the minimum content size, keeping the shape.
        setContentSize(size, size);
    }

    @Override
    protected View getMainView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageView;
    }

    /** Shows the bitmap and reshapes the sticker to the bitmap's proportions at the current height. */
    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // A null or empty bitmap is still shown, but the sticker keeps its size.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int height = getContentHeight();
            // Width follows the bitmap's ratio at the current height. For example, a height of 160
            // and a 400x200 bitmap give a width of 320.
            int width = Math.round(height * (float) bitmap.getWidth() / bitmap.getHeight());
            int maxWidth = Math.round(getResources().getDisplayMetrics().widthPixels * 0.9f);
            // Past 90% of the screen width, both sides shrink together. For example, on a 1080 px
            // screen with a height of 400 and a 1000x200 bitmap, 2000x400 becomes 972x194.
            if (width > maxWidth) {
                height = Math.round(height * (float) maxWidth / width);
                width = maxWidth;
            }
            setContentSize(width, height);
        }
    }
}
