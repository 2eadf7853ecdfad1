/*
 * Animation step for WaveView2 that rebuilds its paths, redraws and reposts itself until removed.
 */
package applock;

class WaveRefresher implements Runnable {
    final WaveView2 waveView;

    WaveRefresher(WaveView2 view) {
        this.waveView = view;
    }

    public void run() {
        synchronized(this.waveView) {
            long startTime = System.currentTimeMillis();
            this.waveView.updatePaths();
            this.waveView.invalidate();
            // aim for roughly one frame every 16 ms
            long delay = 16L - (System.currentTimeMillis() - startTime);
            this.waveView.postDelayed(this, delay >= 0L ? delay : 0L);
        }
    }
}
