/*
 * Runs on the loader's main handler and hands a finished task's view, bitmap and thumbnail path to
 * its callback.
 */
package net.meltefen.imagepick;

class LoadResultNotifier implements Runnable {

    final ImageLoadTask task;

    LoadResultNotifier(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onImageLoaded(task.imageView, task.bitmap, task.thumbnailPath);
    }
}
