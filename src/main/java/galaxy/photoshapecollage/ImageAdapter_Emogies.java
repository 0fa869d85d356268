package galaxy.photoshapecollage;

import android.content.Context;

/**
 * The gallery adapter of ImageAdapter_Frame, over Glob.mThumbIds_emogies.
 */
public class ImageAdapter_Emogies extends ImageAdapter_Frame {

    public ImageAdapter_Emogies(Context c, int[] ids) {
        super(c, ids);
    }
}
