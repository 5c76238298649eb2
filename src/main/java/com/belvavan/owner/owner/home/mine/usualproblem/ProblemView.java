package com.belvavan.owner.owner.home.mine.usualproblem;

import com.belvavan.owner.owner.base.MainView;

/**
 * 常见问题界面
 */
public interface ProblemView extends MainView {
}
