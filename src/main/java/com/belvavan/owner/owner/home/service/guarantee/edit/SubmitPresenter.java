/*
 * Sends a complete insurance application as one POST and passes the decoded PolicyEntity to the
 * InsureView through onPolicyLoaded. All values are forwarded as strings exactly as the caller
 * gives them. Nothing here recomputes or checks the premium against the amount, the rate or the
 * minimum, so the form must do that before calling. As in the other presenters of this form, both
 * spinners are cleared before the result or the error message is shown.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.PolicyEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 投保: applies for a policy; it is to be paid at the cashier, under the id the answer names.
 */
public class SubmitPresenter {
    private final InsureView view;

    public SubmitPresenter(InsureView view) {
        this.view = view;
    }

    /**
     * All 29 parameters are Strings passed by position, so swapping two of them still compiles and
     * silently sends wrong fields; callers must follow this exact order. Unlike the lookups,
     * ownerId comes from the caller while the token is still read from the application.
     */
    public void submit(String externalProductCode, String productCode, String policyHolder, String insured,
                       String goodsType, String goodsName, String packing, String packagingMethod,
                       String transportType, String loadType, String departure, String destination,
                       String transitPlace, String departureDate, String waybillNumber, String conveyance,
                       String insuranceAmount, String rate, String minimumAmount, String insurancePremium,
                       String ownerId, String phoneNum, String orderId, String taxNumber, String idNumber,
                       String insuredIdNumber, String plateNumber, String departureCode, String destinationCode) {
        view.showLoading();
        // This is a POST, while the product and subject lookups are GETs; orderId is sent under
        // the lowercase key "orderid".
        HttpClient.post().url(ApiConstants.BASE_URL + "/service/insurance/apply")
                .param("ownerid", ownerId).param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("externalProductCode", externalProductCode).param("productCode", productCode)
                .param("policyHolder", policyHolder).param("insured", insured).param("goodsType", goodsType)
                .param("goodsName", goodsName).param("packing", packing).param("packagingMethod", packagingMethod)
                .param("transportType", transportType).param("loadType", loadType).param("departure", departure)
                .param("destination", destination).param("transitPlace", transitPlace)
                .param("departureDate", departureDate).param("waybillNumber", waybillNumber)
                .param("conveyance", conveyance).param("insuranceAmount", insuranceAmount).param("rate", rate)
                .param("minimumAmount", minimumAmount).param("insurancePremium", insurancePremium)
                .param("phoneNum", phoneNum).param("orderid", orderId).param("taxNumber", taxNumber)
                .param("idNumber", idNumber).param("insuredIdNumber", insuredIdNumber).param("plateNumber", plateNumber)
                .param("departureCode", departureCode).param("destinationCode", destinationCode)
                .build().execute(new CheckedCallback<PolicyEntity>(new HttpCallback<PolicyEntity>() {
            @Override
            public void onSuccess(PolicyEntity result, int code) {
                view.hideLoading();
                view.hideLoading6();
                // The policy id that the cashier needs comes from this result.
                view.onPolicyLoaded(result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.hideLoading6();
                view.showToast(message);
            }
        }) {
        });
    }
}
