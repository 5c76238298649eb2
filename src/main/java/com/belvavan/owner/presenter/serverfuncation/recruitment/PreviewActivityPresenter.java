/*
 * Submits a recruitment posting built from eighteen string fields through PreviewActivityModel and
 * reacts to the reply. getPreviews forwards them in the same order, followed by setHandler.
 * getPreviews does not show the loading circle, but handleMessage hides it on both handled codes.
 * A 101 reply with status "0" shows the server's message and calls startIntent.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PreviewInfo;
import com.belvavan.owner.model.recruitment.PreviewActivityModel;
import com.belvavan.owner.model.recruitment.PreviewActivityModelAble;
import com.belvavan.owner.view.serverfuncation.recruitment.PreviewActivityAble;

public class PreviewActivityPresenter {
  private Context context;
  private PreviewActivityAble previewActivityAble;
  private PreviewActivityModelAble previewActivityModelAble;

  public PreviewActivityPresenter(PreviewActivityAble previewActivityAble, Context context) {
    this.context = context;
    this.previewActivityAble = previewActivityAble;
    previewActivityModelAble = new PreviewActivityModel();
  }

  /**
   * Every parameter is a positional String, so swapping two arguments still compiles. Keep this
   * order identical to getPreview's.
   */
  public void getPreviews(String companyInfoId, String id, String size, String kind, String address,
                          String phoneNumber, String discription, String name, String recruitingNumber,
                          String salary, String trunkType, String license, String experience, String requirement
      , String insideReccommend, String webRecruiting, String workingSpace, String welfare) {
    previewActivityModelAble.getPreview(context, companyInfoId, id, size, kind, address, phoneNumber, discription, name,
        recruitingNumber, salary, trunkType, license, experience, requirement, insideReccommend,
        webRecruiting, workingSpace, welfare, setHandler);
  }


  /**
   * Bound to the constructing thread's Looper. A 101 message must carry a PreviewInfo with a
   * non-null status.
   */
  private Handler setHandler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 101:
          PreviewInfo previewInfo = (PreviewInfo) msg.obj;
          // Status "0" shows the message and then calls startIntent. Any other status only hides
          // the circle, with no toast, and the view stays where it is.
          if (previewInfo.getStatus().equals("0")) {
            previewActivityAble.hideLoadingCircle();
            previewActivityAble.showToast(previewInfo.getMessage());
            previewActivityAble.startIntent();
          }
          previewActivityAble.hideLoadingCircle();
          break;
        case 102:
          previewActivityAble.hideLoadingCircle();
          previewActivityAble.showToast("网络不给力，请检查网络设置");
          break;
        default:
          break;
      }
    }
  };
}
