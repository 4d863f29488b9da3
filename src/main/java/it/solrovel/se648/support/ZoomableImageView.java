/*
 * Applies pinch zoom and one-finger pan to the picture by building both into one Matrix, which is
 * set again as the image matrix after every change. Each touch event goes first to the
 * ScaleGestureDetector, whose listener scales around the pinch focus. Then the switch tracks the
 * last finger position and translates by that finger's movement only while a single pointer is
 * down.
 */
package it.solrovel.se648.support;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture zooms with a pinch and pans with a one-finger drag.
 */
public class ZoomableImageView extends ImageView
{
	private final Matrix matrix=new Matrix();
	// Last position of the dragging finger
	private final PointF last=new PointF();
	private final ScaleGestureDetector scaleDetector;

	public ZoomableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// setImageMatrix has no effect on the drawing unless the scale type is MATRIX.
		setScaleType(ScaleType.MATRIX);
		scaleDetector=new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// postScale works on top of any earlier pan, so the picture grows around the
				// fingers' midpoint and not around the origin.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				last.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that stays down goes on dragging from where it is
				int keep=event.getActionIndex()==0 ? 1 : 0;
				last.set(event.getX(keep), event.getY(keep));
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount()==1) {
					matrix.postTranslate(event.getX()-last.x, event.getY()-last.y);
					setImageMatrix(matrix);
					last.set(event.getX(), event.getY());
				}
				break;
		}
		// Returning true for every action, down included, keeps the later move and up events of
		// the gesture coming to this view.
		return true;
	}
}
