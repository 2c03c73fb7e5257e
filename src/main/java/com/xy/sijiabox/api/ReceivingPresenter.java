/*
 * Forwards two list requests, one for orders and one for areas, to a ReceivingModel along with the
 * Context given to the constructor and a lifecycle binding taken from the view. Both calls
 * dereference the parent's mView as they start, so a view must be attached before either is made.
 * Only failures reach the view, through getError with a code chosen by the exception's type.
 */
package com.xy.sijiabox.api;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.xy.sijiabox.util.ReceivingContract;

public class ReceivingPresenter extends ReceivingContract.Presenter {
  /**
   * Created with the presenter and shared by both requests.
   */
  private ReceivingModel model=new ReceivingModel<>();
  private Context context;

  public ReceivingPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void order_get_list(String orderType, String orderState, String aoiId, String lng, String lat, String address) {
    model.order_get_list(context,orderType,orderState,aoiId,lng, lat,address, mView.bindLifecycle(), new ObserverResponseListener<String>() {

      @Override
      public void onError(Throwable e) {
        // 2: response could not be parsed, 1: any other failure
        if (mView!=null) {
          if (e instanceof JsonSyntaxException){
            mView.getError(2);
          }else {
            mView.getError(1);
          }
        }
      }
      @Override
      public void onNext(String allOrderPB) {

      }
    });
  }

  @Override
  public void user_get_area_list() {
    model.user_get_area_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {

      @Override
      public void onError(Throwable e) {
        // The view may be gone by the time the request fails, hence the null check; the codes
        // match those used in order_get_list.
        if (mView!=null) {
          if (e instanceof JsonSyntaxException){
            mView.getError(2);
          }else {
            mView.getError(1);
          }
        }
      }

      @Override
      public void onNext(String areaListPB) {
      }
    });
  }

}
