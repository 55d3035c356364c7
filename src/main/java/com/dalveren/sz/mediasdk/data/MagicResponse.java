package com.dalveren.sz.mediasdk.data;

import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The magic effect list file (magic.json): Gson fills magic from its "magic" array. */
public class MagicResponse implements Serializable {
    @SerializedName("magic")
    public List<SSZMediaMagicEffectEntity> magic;

    public List<SSZMediaMagicEffectEntity> getMagic() {
        return magic;
    }
}
