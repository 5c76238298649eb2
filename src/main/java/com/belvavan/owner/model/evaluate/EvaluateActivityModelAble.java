/*
 * Contract for sending a star value for one record and answering through a Handler.
 */
package com.belvavan.owner.model.evaluate;

import android.content.Context;
import android.os.Handler;

public interface EvaluateActivityModelAble {
      void     getStar(Context context, String star, String id, Handler handler);
}
