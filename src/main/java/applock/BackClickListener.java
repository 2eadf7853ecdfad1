/*
 * Click listener that forwards every click to the title bar's onRnBackClick, whatever view was
 * clicked.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.react.views.commonTitle.RnCommonTitleBar;

public class BackClickListener implements View.OnClickListener {

    final RnCommonTitleBar titleBar;

    public BackClickListener(RnCommonTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        titleBar.onRnBackClick();
    }
}
