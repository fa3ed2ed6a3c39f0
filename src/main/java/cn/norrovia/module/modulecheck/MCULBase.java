package cn.norrovia.module.modulecheck;

import android.view.View;

/** A page of the module check: builds its views, wires its buttons and removes itself. */
public abstract class MCULBase {
    public abstract void createGroupView();

    public abstract void createChildView();

    public abstract void addView();

    public abstract void onClick();

    public abstract void updateUi();

    public abstract void initView();

    public abstract void initData();

    public abstract void removeView();

    public abstract View getGroupLayout();
}
