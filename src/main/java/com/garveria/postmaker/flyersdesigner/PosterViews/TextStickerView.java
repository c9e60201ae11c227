/*
 * Holds one line of text over the main image, drawn centred at an offset from the view's centre
 * with a red delete square on its top-left corner. The setters change text, colour or typeface and
 * redraw. A press on the square clears the text and reports true to the listener; a press on the
 * text drags it by changing the offset. commit returns the offset to zero and empties the linked
 * EditText.
 */
package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.poster.callback.VisibilityListener;

/**
 * Panel over the main image showing the text being written. A drag moves the text; a tap on its
 * delete corner (the square on its top-left corner) empties it.
 */
public class TextStickerView extends View {
    public String   text  = "";
    /**
     * Centre alignment makes the drawn x the middle of the text, which bounds relies on.
     */
    public Paint    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Typeface typeface;
    public int      color = Color.BLACK;
    private final Paint deletePaint = new Paint();
    /** half the side of the delete square. */
    private final float deleteHalf;
    /** the text's place, as an offset from the view's centre. */
    private float offsetX = 0;
    private float offsetY = 0;
    private EditText editText;
    private VisibilityListener callBack;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size 32 dp and square half-side 12 dp are both converted to pixels, so they scale
        // with density.
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(32 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        deletePaint.setColor(Color.RED);
        deleteHalf = 12 * density;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setInputTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /** The input field emptied by commit. */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /** Told onVisibilityChanged(true) when the delete corner empties the text. */
    public void setCallBack(VisibilityListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Draws the text at its place, in this view's coordinates; an empty text draws nothing.
     */
    public void draw(Canvas canvas, String text, Paint paint, Typeface typeface, int color) {
        // Draws with the given values rather than the fields, and sets typeface and colour on the
        // passed paint, which keeps them afterwards.
        if (text.isEmpty()) {
            return;
        }
        paint.setTypeface(typeface);
        paint.setColor(color);
        // x is the horizontal centre and y the baseline: on a 400x300 view with no offset, the
        // text is centred at x 200 on baseline 150.
        canvas.drawText(text, getWidth() / 2f + offsetX, getHeight() / 2f + offsetY, paint);
    }

    public void clear() {
        // Keeps the offset; only commit moves the text back to the centre.
        setText("");
    }

    /** Readies the panel for the next text: back to the centre, input field emptied. */
    public void commit() {
        // commit needs setEditText to have been called first.
        offsetX = 0;
        offsetY = 0;
        editText.setText("");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draw(canvas, text, paint, typeface, color);
        // The square is drawn only when there is text, matching the touch rule that ignores
        // presses on empty text.
        if (!text.isEmpty()) {
            canvas.drawRect(deleteArea(), deletePaint);
        }
    }

    /**
     * Touches that miss the text are left to the main image below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset on every press, so a drag never carries over from an earlier gesture.
            dragging = false;
            if (text.isEmpty()) {
                // Returning false lets the whole gesture go to the view below.
                return false;
            }
            // Checked before the text bounds, since the square overlaps the text's top-left corner
            // and must win there; callBack must be set by now.
            if (deleteArea().contains(x, y)) {
                clear();
                callBack.onVisibilityChanged(true);
                return true;
            }
            dragging = bounds().contains(x, y);
            lastX = x;
            lastY = y;
            // A press outside both areas returns false, and the gesture passes on.
            return dragging;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
            // Adds the change since the last event, so the text follows the finger; the offset
            // lasts until commit.
            offsetX += x - lastX;
            offsetY += y - lastY;
            lastX = x;
            lastY = y;
            invalidate();
        }
        return true;
    }

    /** The text's bounds in view coordinates. */
    private RectF bounds() {
        // Sets the current typeface first, so the measured width matches what onDraw draws.
        paint.setTypeface(typeface);
        float halfWidth = paint.measureText(text) / 2;
        float centerX = getWidth() / 2f + offsetX;
        float baseline = getHeight() / 2f + offsetY;
        // ascent is negative, so the top lies above the baseline. A 100 px wide text at centre 200
        // on baseline 150 spans x 150 to 250.
        return new RectF(centerX - halfWidth, baseline + paint.ascent(),
                centerX + halfWidth, baseline + paint.descent());
    }

    /** The delete square, centred on the text's top-left corner. */
    private RectF deleteArea() {
        // Built from bounds, so the square moves with the text and follows its width.
        RectF bounds = bounds();
        return new RectF(bounds.left - deleteHalf, bounds.top - deleteHalf,
                bounds.left + deleteHalf, bounds.top + deleteHalf);
    }
}
