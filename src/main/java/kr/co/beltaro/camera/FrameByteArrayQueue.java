package kr.co.beltaro.camera;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Preview frames (camera byte buffers), at most capacity of them.
 */
class FrameByteArrayQueue extends ArrayBlockingQueue<byte[]> {

    FrameByteArrayQueue(int capacity) {
        super(capacity);
    }
}
