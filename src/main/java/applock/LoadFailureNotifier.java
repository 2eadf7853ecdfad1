/*
 * Posted by ImageLoadTask2 so its listener hears of a failure on the handler's thread; the view
 * may be null.
 */
package applock;

class LoadFailureNotifier implements Runnable {
    final ImageLoadTask2 load;

    LoadFailureNotifier(ImageLoadTask2 imageloadtask) {
        load = imageloadtask;
    }

    @Override
    public void run() {
        load.listener.onLoadFailed(load.imageKey, load.viewHolder.getView());
    }
}
