/*
 * Uses the layout_empty resource as this callback's view.
 */
package cn.garberio.appcore.load.callback;

import cn.garberio.appcore.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
