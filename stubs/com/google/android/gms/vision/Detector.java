// Stand-in for GMS Vision's Detector (play-services-vision is not served on Maven Central). With no
// ML model here a detector finds nothing by itself; detections handed to receiveFrame go to the
// processor as a real detector's results would.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(SparseArray<T> detectedItems) {
        if (processor != null) {
            processor.receiveDetections(new Detections<T>(detectedItems));
        }
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
