package galaxy.photoshapecollage;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the drawable ids it is handed: the frames, shapes, stickers and effects.
 * Each cell is a new 100x100 view, with no recycling. Item and id are both the position.
 */
public class ImageAdapter_Frame extends BaseAdapter {
    private Context mContext;
    private int[] ids;

    public ImageAdapter_Frame(Context c, int[] ids) {
        mContext = c;
        this.ids = ids;
    }

    public int getCount() {
        return ids.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView=null;
    	try {
			imageView = new ImageView(mContext);

			imageView.setImageResource(ids[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	} catch (OutOfMemoryError e) { 
    		Log.v("error", e.toString());
    		imageView = new ImageView(mContext);
    	}
		return imageView;
    }


}
