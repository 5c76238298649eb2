package com.belvavan.owner.owner.utils;

import android.content.Context;

import com.belvavan.owner.owner.view.ConfirmDialog;

/**
 * Asks the question of a carriage's detail screen (e.g. whether to call customer service) and
 * tells the screen when the user confirms it.
 */
public class CarriageDetailPresenter {
    private final Context context;
    private final CarriageDetailView view;
    private String title = "";
    private String content = "";

    public CarriageDetailPresenter(Context context, CarriageDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void setContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void show() {
        new ConfirmDialog(context)
                .setTitle(title)
                .setMessage(content)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        view.onConfirmed(content);
                    }
                })
                .show();
    }
}
