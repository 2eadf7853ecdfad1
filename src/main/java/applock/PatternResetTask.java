/*
 * Returns a pattern view to its blank state. It empties the entered pattern, clears and redraws
 * the connections, sets every dot back to state 0 and invalidates the view. Drawing is re-enabled
 * only after that, so new input starts once the reset is done.
 */
package applock;

import com.torsavio.xlocker.applock.locker.mayflya.widget.PatternPath;

import java.util.List;

/**
 * 重置图案
 */
public final class PatternResetTask implements Runnable {
    final PatternPath pattern;

    public PatternResetTask(PatternPath pattern) {
        this.pattern = pattern;
    }

    @Override
    public void run() {
        PatternPath.setPattern(pattern, new StringBuilder());
        // 清空连接
        PatternPath.getConnections(pattern).clear();
        // 清空划线
        PatternPath.redrawConnectionsOf(pattern);
        // 重置状态
        for (PatternPoint point : (List<PatternPoint>) PatternPath.getDots(pattern)) {
            point.setState(0, false);
        }
        pattern.invalidate();
        // 可以重新绘制图案
        PatternPath.setDrawEnabled(pattern, true);
    }
}
