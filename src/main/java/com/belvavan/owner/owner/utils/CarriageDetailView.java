package com.belvavan.owner.owner.utils;

/**
 * A screen that CarriageDetailPresenter asks a question for.
 */
public interface CarriageDetailView {
    /**
     * The user confirmed the question; message is what it said.
     */
    void onConfirmed(String message);

    void onSuccess(String message);

    void onFailure(String message);
}
