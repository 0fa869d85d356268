package galaxy.photoshapecollage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Final_Activity's overlay: the stickers and texts laid over the image, each appearing at its
 * natural size in the middle of the view, then moved and zoomed as in SandboxView.
 */
public class PhotoSortrView123 extends SandboxView
{
	public PhotoSortrView123(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	Matrix place(Drawable picture)
	{
		Matrix m = new Matrix();
		m.setTranslate((getWidth() - picture.getIntrinsicWidth()) / 2f,
				(getHeight() - picture.getIntrinsicHeight()) / 2f);
		return m;
	}

	public void loadImages1(Context context, int resId)
	{
		add(context.getResources().getDrawable(resId));
	}

	public void loadText(Context context, Drawable text)
	{
		add(text);
	}

	public void removeImages1()
	{
		pictures.clear();
		matrices.clear();
		invalidate();
	}
}
