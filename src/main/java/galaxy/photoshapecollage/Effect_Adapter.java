package galaxy.photoshapecollage;

import android.content.Context;

import java.util.Arrays;

/**
 * The gallery adapter of ImageAdapter_Frame over Glob.effect_ids, so position N is effect N.
 */
public class Effect_Adapter extends ImageAdapter_Frame {

    public Effect_Adapter(Context c) {
        super(c, Arrays.stream(Glob.effect_ids).mapToInt(Integer::intValue).toArray());
    }
}
