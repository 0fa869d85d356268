package galaxy.photoshapecollage;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over Glob.imgid1. Each cell is a new 100x100 view, with no recycling. Item and
 * id are both the position.
 */
public class Frame_adapter extends BaseAdapter {
    private Context mContext;

    public Frame_adapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return Glob.imgid1.length;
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

			imageView.setImageResource(Glob.imgid1[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    	} catch (OutOfMemoryError e) { 
    		Log.v("error", e.toString());
    		imageView = null;
    	}
		return imageView;
    }


}
