package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Seven String arguments before handler; a swapped pair still compiles.
 */
public interface RevocationOrderModelAble {
    void setRemoveCargo(Context context, String id, String originalCargos, String newCargos, String cargoIdentifier, String policyId, String reason, String note,
                        Handler handler);
}
