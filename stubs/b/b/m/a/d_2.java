// Stand-in for AndroidX DrawerArrowDrawable: three bars that turn into an arrow as progress
// goes from 0 (closed drawer) to 1 (open drawer).
package b.b.m.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the bars with fixed sizes rather than sizes from the theme's drawer arrow style, and
 * without the spin and right-to-left mirroring that AndroidX's DrawerArrowDrawable applies as
 * progress changes.
 */
public class d_2 extends Drawable {
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public d_2(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float left = cx - 9 * density;
        float right = cx + 9 * density;
        float gap = 5 * density;
        float head = 7 * density;
        // Middle bar stays; the outer bars' left ends meet at the arrow's tip and their right
        // ends fold in to make the arrow's head.
        canvas.drawLine(left, cy, right, cy, paint);
        canvas.drawLine(left, lerp(cy - gap, cy), lerp(right, left + head), lerp(cy - gap, cy - head), paint);
        canvas.drawLine(left, lerp(cy + gap, cy), lerp(right, left + head), lerp(cy + gap, cy + head), paint);
    }

    private float lerp(float closed, float open) {
        return closed + (open - closed) * progress;
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(24 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(24 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
