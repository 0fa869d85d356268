package galaxy.photoshapecollage;

import android.content.Context;

import java.util.Arrays;

/**
 * The gallery adapter of ImageAdapter_Frame over Glob.imgid2, so position N is effect N.
 */
public class Effect_Adapter extends ImageAdapter_Frame {

    public Effect_Adapter(Context c) {
        super(c, Arrays.stream(Glob.imgid2).mapToInt(Integer::intValue).toArray());
    }
}
