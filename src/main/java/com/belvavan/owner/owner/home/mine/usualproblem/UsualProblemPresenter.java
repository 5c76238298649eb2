package com.belvavan.owner.owner.home.mine.usualproblem;

import com.belvavan.owner.base.basemvp.BasePresenter;

/**
 * 常见问题: the questions and answers ship with the app, so there is nothing to load.
 */
public class UsualProblemPresenter extends BasePresenter<ProblemView> {
}
