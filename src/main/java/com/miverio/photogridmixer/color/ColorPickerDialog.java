/*
 * Shows a colour picker built in code, whose state is the hsv array, seeded from the initial
 * colour. A swatch tap or a slider drag rewrites hsv, then changed() repaints the preview and
 * reports a live change with fromUser TRUE. OK reports getColor() through the one-argument
 * callback. Each show() builds fresh views over the same hsv, so showing again starts from the
 * last colour.
 */
package com.miverio.photogridmixer.color;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog, built in code, for picking a colour: a row of swatches and hue, saturation and
 * brightness sliders under a preview of the colour. OK reports the colour; Cancel reports nothing.
 */
public class ColorPickerDialog {

    /** Receives the picked colour. */
    public interface OnColorSelectedListener {
        /** The colour the user confirmed with OK. */
        void onColorSelected(int color);

        /** Every change while the dialog is open, before OK; fromUser is true for the user's changes. */
        void onColorSelected(int color, Boolean fromUser);
    }

    /**
     * Every swatch is opaque; a tap replaces all three HSV values at once.
     */
    private static final int[] SWATCHES = {Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 152, 0),
            Color.YELLOW, Color.GREEN, Color.rgb(0, 188, 212), Color.BLUE, Color.rgb(156, 39, 176),
            Color.rgb(233, 30, 99)};

    private final Context context;
    private final OnColorSelectedListener listener;
    /**
     * Holds hue in degrees 0..360 and saturation and value as 0..1, the ranges Color.colorToHSV
     * writes.
     */
    private final float[] hsv = new float[3];
    /**
     * The preview and the bars stay null until buildView() runs, so updateBars() and changed()
     * must not run before it.
     */
    private View preview;
    private SeekBar hueBar, saturationBar, valueBar;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        // colorToHSV drops alpha, so a translucent start colour such as 0x80FF0000 becomes {0, 1,
        // 1} and comes back as 0xFFFF0000.
        Color.colorToHSV(initialColor, hsv);
    }

    /** Builds and shows the dialog. */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setView(buildView())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may be null, and Cancel has no handler, so Cancel just
                        // closes the dialog and reports nothing.
                        if (listener != null) {
                            listener.onColorSelected(getColor());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The colour the controls show now, always opaque. */
    private int getColor() {
        // HSVToColor uses alpha 255, which is why the result is always opaque.
        return Color.HSVToColor(hsv);
    }

    private View buildView() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);

        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout swatches = new LinearLayout(context);
        // The loop variable is final so each click listener keeps its own swatch colour.
        for (final int swatch : SWATCHES) {
            View view = new View(context);
            view.setBackground(swatchDrawable(swatch));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Color.colorToHSV(swatch, hsv);
                    updateBars();
                    // updateBars() sets progress from code, which the bar listener skips because
                    // fromUser is false, so this call is the tap's only report.
                    changed();
                }
            });
            // Zero width with weight 1 splits the row equally among the swatches.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(32), 1f);
            params.setMargins(dp(2), dp(8), dp(2), dp(8));
            swatches.addView(view, params);
        }
        root.addView(swatches);

        // Hue moves in whole degrees and the other two in percent, so a saturation of 0.567 shows
        // as 57.
        hueBar = addBar(root, "Hue", 360);
        saturationBar = addBar(root, "Saturation", 100);
        valueBar = addBar(root, "Brightness", 100);
        // The bars are positioned before their listener is attached, so the starting colour fires
        // no change.
        updateBars();
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All three bars are read, not just the moved one, so dragging hue also snaps
                // saturation 0.567 to 0.57.
                if (fromUser) {
                    hsv[0] = hueBar.getProgress();
                    hsv[1] = saturationBar.getProgress() / 100f;
                    hsv[2] = valueBar.getProgress() / 100f;
                    changed();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        hueBar.setOnSeekBarChangeListener(barListener);
        saturationBar.setOnSeekBarChangeListener(barListener);
        valueBar.setOnSeekBarChangeListener(barListener);
        // Without this the preview would stay blank until the first change.
        preview.setBackgroundColor(getColor());
        return root;
    }

    private SeekBar addBar(LinearLayout root, String label, int max) {
        TextView text = new TextView(context);
        text.setText(label);
        root.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        root.addView(bar);
        return bar;
    }

    /** Moves the sliders to the current colour. */
    private void updateBars() {
        hueBar.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        valueBar.setProgress(Math.round(hsv[2] * 100));
    }

    /** Shows the new colour and reports it as a change the user made. */
    private void changed() {
        preview.setBackgroundColor(getColor());
        if (listener != null) {
            listener.onColorSelected(getColor(), Boolean.TRUE);
        }
    }

    private GradientDrawable swatchDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(1, Color.GRAY);
        return drawable;
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen: at density 2, dp(16) is 32 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
