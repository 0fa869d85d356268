package galaxy.photoshapecollage;

import android.content.Context;

/**
 * The gallery adapter of ImageAdapter_Frame, over Glob.shape_ids.
 */
public class ImageAdapter_shape extends ImageAdapter_Frame {

    public ImageAdapter_shape(Context c, int[] ids) {
        super(c, ids);
    }
}
