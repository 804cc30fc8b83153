package com.garsadex.pocket.utils.upload;

import com.garsadex.pocket.utils.upload.info.UploadProgress;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes the updates of uploads to the listeners registered for their key. Updates reach the
 * listeners on the thread that reports them.
 */
public abstract class TaskManagerBase {

    /**
     * Receives the updates of one upload.
     */
    public interface UpdateListener {
        void onUpdate(Object key, UploadProgress progress);
    }

    private final Map<Object, List<UpdateListener>> listeners = new ConcurrentHashMap<>();

    public synchronized void addListener(Object key, UpdateListener listener) {
        List<UpdateListener> list = listeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(Object key, UpdateListener listener) {
        List<UpdateListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(key);
            }
        }
    }

    public void notifyUpdate(Object key, UploadProgress progress) {
        List<UpdateListener> list = listeners.get(key);
        if (list != null) {
            for (UpdateListener listener : list) {
                listener.onUpdate(key, progress);
            }
        }
    }
}
