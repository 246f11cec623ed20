/*
 * Draws a camera framing overlay: a half-transparent black layer with a clear square hole in the
 * centre, a hint string above the hole and an outline around it. Whenever the size changes, the
 * hole is recomputed and the overlay is rebuilt as a bitmap of the view's size. onDraw just copies
 * that bitmap, so no geometry is worked out per frame. In the layout editor nothing is set up and
 * nothing is drawn.
 */
package kr.co.beltaro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kr.co.beltaro.R;
import kr.co.beltaro.util.UnitConverter;

public class ViewFinder extends FrameLayout {
	private static final String TAG = "ViewFinder";
	Rect holeRect;
	Bitmap overlay;

	public ViewFinder(Context context) {
		super(context);
		init();
	}

	public ViewFinder(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewFinder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void generateOverlayBitmap(int width, int height) {
		Log.d(TAG, "generateOverlayBitmap: ");
		overlay = Bitmap.createBitmap(getResources().getDisplayMetrics(), width, height, Bitmap.Config.ARGB_8888);

		UnitConverter unitConverter = new UnitConverter(getContext());
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Canvas overlayCanvas = new Canvas(overlay);
		overlayCanvas.drawColor(Color.argb(128, 0, 0, 0));

		paint.setStyle(Paint.Style.FILL);
		// CLEAR zeroes the pixels under the square, punching a fully transparent hole in the
		// dimmed layer.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		overlayCanvas.drawRect(holeRect, paint);

		String text = getContext().getString(R.string.put_the_qr_code_inside_square);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		paint.setTextSize(unitConverter.spToPx(16f));
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int textMargin = unitConverter.dpToPx(16f);
		// Centres the text horizontally and places it a margin above the hole; e.g. a width of
		// 1080 and a text width of 600 put the left edge at 240.
		bounds.offset((width - bounds.width()) / 2, holeRect.top - textMargin);
		Log.d(TAG, "generateOverlayBitmap: text bounds -> " + bounds);
		overlayCanvas.drawText(text, bounds.left, bounds.top, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ContextCompat.getColor(getContext(), R.color.saffron));
		paint.setStrokeWidth(unitConverter.dpToPx(1f));
		overlayCanvas.drawRect(holeRect, paint);
	}

	private void init() {
		if (isInEditMode()) {
			return;
		}
		// FrameLayout skips onDraw by default, so drawing must be enabled for the overlay to
		// appear.
		setWillNotDraw(false);
		holeRect = new Rect();
	}

	private void initializeClearArea(int width, int height) {
		Log.d(TAG, "initializeClearArea: ");
		// The hole is a square half the shorter side, centred. For 1080 by 1920 it is 540 wide,
		// shifted by (270, 690) to span 270..810 and 690..1230.
		int holeSize = Math.min(width / 2, height / 2);
		holeRect.set(0, 0, holeSize, holeSize);

		Rect container = new Rect(0, 0, width, height);
		int dx = container.centerX() - holeRect.centerX();
		int dy = container.centerY() - holeRect.centerY();
		holeRect.offset(dx, dy);
	}

	public Point getSize() {
		return new Point(getWidth(), getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (overlay != null) {
			canvas.drawBitmap(overlay, 0, 0, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.d(TAG, "onSizeChanged: " + w + ", " + h);
		if (isInEditMode()) {
			return;
		}

		initializeClearArea(w, h);
		generateOverlayBitmap(w, h);
	}
}
