/*
 * Holds one view reference that the owner sets with attachView and clears with detachView.
 * isViewAttached and checkViewAttached both test that reference, so callers can avoid delivering
 * results to a view that is gone; checkViewAttached does so by throwing an unchecked exception.
 */
package com.belvavan.owner.base.basemvp;

/**
 * 基于MVP模式的 presenter
 */

public class BasePresenter<V extends MvpView> {
    private V view;

    /**
     * 与View建立连接
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 与View断开连接
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * P层与V是否连接
     *
     * @return true 表示已连接
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    /**
     * V层未与P层建立连接异常
     */
    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("请求数据前请先调用 attachView(V) 方法与View建立连接");
        }
    }

    /**
     * 回调数据前先检查View是否已经建立连接
     */
    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }
}
