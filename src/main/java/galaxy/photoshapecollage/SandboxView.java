/*
 * Keeps pictures and matrices as parallel lists, with entry i of one belonging to entry i of the
 * other. add() appends a null matrix, onDraw fills it from place(), and onTouchEvent hit-tests
 * through those matrices and edits the chosen one in place. The last fields carry each event's
 * midpoint, finger spread and finger count to the next event, so a move applies only the change
 * since the previous event.
 */
package galaxy.photoshapecollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws its pictures, the last on top, each placed by place() when first drawn. A finger on a
 * picture moves it; two fingers zoom it about their midpoint. Shapes_Activity's photo is one
 * picture, fitted into the view.
 */
public class SandboxView extends View
{
	final ArrayList<Drawable> pictures = new ArrayList<Drawable>();
	final ArrayList<Matrix> matrices = new ArrayList<Matrix>();
	/**
	 * Held by reference from matrices, so changing it moves that picture; null when the last down
	 * hit no picture.
	 */
	Matrix moving;
	float lastX, lastY, lastDistance;
	int lastCount;

	public SandboxView(Context context, Bitmap bitmap)
	{
		super(context);
		add(new BitmapDrawable(getResources(), bitmap));
	}

	public SandboxView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	void add(Drawable picture)
	{
		picture.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
		pictures.add(picture);
		// place() reads the view's size, so placement waits for the first draw.
		matrices.add(null);
		invalidate();
	}

	Matrix place(Drawable picture)
	{
		Matrix m = new Matrix();
		m.setRectToRect(new RectF(picture.getBounds()), new RectF(0, 0, getWidth(), getHeight()),
				Matrix.ScaleToFit.CENTER);
		return m;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		for (int i = 0; i < pictures.size(); i++)
		{
			if (matrices.get(i) == null)
			{
				matrices.set(i, place(pictures.get(i)));
			}
			canvas.save();
			canvas.concat(matrices.get(i));
			pictures.get(i).draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		int count = e.getPointerCount();
		float x = e.getX(), y = e.getY(), distance = 0;
		if (count > 1)
		{
			x = (e.getX(0) + e.getX(1)) / 2;
			y = (e.getY(0) + e.getY(1)) / 2;
			distance = (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
		}
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			moving = null;
			// Later hits overwrite earlier ones, so the topmost picture under the finger wins; the
			// scan stops at the first picture not yet drawn.
			for (int i = 0; i < pictures.size() && matrices.get(i) != null; i++)
			{
				Matrix inverse = new Matrix();
				float[] point = { x, y };
				matrices.get(i).invert(inverse);
				// Maps the touch into the picture's own coordinates, where its bounds run from 0,0
				// to its intrinsic size.
				inverse.mapPoints(point);
				if (pictures.get(i).getBounds().contains((int) point[0], (int) point[1]))
				{
					moving = matrices.get(i);
				}
			}
		}
		else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && moving != null
				&& count == lastCount)
		{
			moving.postTranslate(x - lastX, y - lastY);
			if (count > 1 && lastDistance > 0)
			{
				// Fingers 40 apart spreading to 60 scale by 1.5 about their midpoint.
				moving.postScale(distance / lastDistance, distance / lastDistance, x, y);
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastDistance = distance;
		// After a finger lifts, the next move only sets the new starting point.
		lastCount = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : count;
		return true;
	}
}
