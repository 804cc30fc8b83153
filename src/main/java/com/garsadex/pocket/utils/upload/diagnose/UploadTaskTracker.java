/*
 * Tracks one upload task at a time in static state guarded by a single lock. beginTask replaces
 * the record with a new PENDING one and returns its id. The state-changing calls take that id and
 * act only while the record is still PENDING, so the first of cancel, fail, succeed or abandon
 * decides the outcome and later calls do nothing. verifyResult binds the first non-empty result
 * string to the task, and succeedTask and failTransport act only when their result matches it.
 */
package com.garsadex.pocket.utils.upload.diagnose;

import java.util.concurrent.atomic.AtomicLong;

public final class UploadTaskTracker {
    /**
     * Ids start at 1 and rise with each beginTask, so a replaced task's id never matches again.
     */
    private static final AtomicLong idCounter = new AtomicLong();
    private static final Object lock = new Object();

    /**
     * Only the latest task is kept; beginTask drops the old record, and that record's abandon
     * action is never run afterwards.
     */
    private static TaskRecord current = null;

    public static long beginTask() {
        synchronized (lock) {
            long id = idCounter.incrementAndGet();
            current = new TaskRecord(id, System.currentTimeMillis());
            return id;
        }
    }

    public static boolean setAbandonAction(long taskId, Runnable callback) {
        synchronized (lock) {
            boolean ok = isCurrent(taskId);
            if (!ok) {
                return false;
            }
            current.onAbandon = callback;
            return true;
        }
    }

    public static void cancelTask(long taskId, String reason) {
        synchronized (lock) {
            boolean ok = isCurrent(taskId);
            if (!ok) {
                return;
            }
            setState(TaskStatus.FAILED, reason);
        }
    }

    public static void abandonTask(long taskId) {
        // The action is copied out and run after the lock is released, so the callback runs
        // without holding the lock.
        Runnable action = null;
        synchronized (lock) {
            boolean ok = isCurrent(taskId);
            if (!ok) {
                return;
            }
            action = current.onAbandon;
            setState(TaskStatus.ABANDONED, "abandoned");
        }
        runSafely(action);
    }

    public static void succeedTask(long taskId, Object result) {
        synchronized (lock) {
            // Needs a prior verifyResult: the hash starts empty, so no result matches until one
            // has been bound.
            boolean ok = matchesResult(taskId, result);
            if (!ok) {
                return;
            }
            setState(TaskStatus.SUCCESS, "transport_success");
        }
    }

    public static void failTask(long taskId, String reason) {
        synchronized (lock) {
            boolean ok = isCurrent(taskId);
            if (!ok) {
                return;
            }
            setState(TaskStatus.FAILED, reason);
        }
    }

    public static void failTransport(long taskId, Object result, String reason) {
        synchronized (lock) {
            boolean ok = matchesResult(taskId, result);
            if (!ok) {
                return;
            }
            setState(TaskStatus.FAILED, reason);
        }
    }

    public static boolean verifyResult(long taskId, Object result) {
        synchronized (lock) {
            boolean ok = isCurrent(taskId);
            if (!ok) {
                return false;
            }
            String actual = toHashString(result);
            // The first non-empty string is bound and only an equal one passes after that. E.g.
            // "abc" binds and returns true, then "abd" returns false; null or an empty string
            // never passes.
            if (current.hash.length() == 0) {
                if (actual.length() > 0) {
                    current.hash = actual;
                    current.updateTime = System.currentTimeMillis();
                }
            }
            return current.hash.equals(actual) && actual.length() > 0;
        }
    }

    public static boolean isPending() {
        synchronized (lock) {
            return isPendingUnlocked();
        }
    }

    private static boolean isPendingUnlocked() {
        return current != null && current.status == TaskStatus.PENDING;
    }

    private static boolean matchesResult(long taskId, Object result) {
        boolean ok = isCurrent(taskId);
        if (!ok) {
            return false;
        }
        String actual = toHashString(result);
        return actual.length() > 0 && current.hash.equals(actual);
    }

    private static boolean isCurrent(long taskId) {
        return isPendingUnlocked() && current.taskId == taskId;
    }

    /**
     * Callers hold the lock and have checked isCurrent, so current is non-null. Leaving PENDING
     * makes later calls for this id do nothing, and clearing onAbandon keeps a finished task from
     * running it.
     */
    private static void setState(TaskStatus status, String message) {
        current.status = status;
        current.message = message == null ? "" : message;
        current.updateTime = System.currentTimeMillis();
        current.onAbandon = null;
    }

    private static void runSafely(Runnable action) {
        if (action == null) {
            return;
        }
        try {
            action.run();
        } catch (Throwable ignored) {
            // Callback failures are ignored.
        }
    }

    /**
     * String.valueOf makes matching depend on the result's toString text.
     */
    private static String toHashString(Object result) {
        return result == null ? "" : String.valueOf(result);
    }

    public static TaskSnapshot getSnapshot(long taskId) {
        synchronized (lock) {
            // Unknown or replaced ids get an UNKNOWN snapshot stamped with the current time; the
            // current task is reported even after it has finished.
            if (current == null || current.taskId != taskId) {
                return new TaskSnapshot(taskId, TaskStatus.UNKNOWN, "", System.currentTimeMillis());
            }
            return new TaskSnapshot(current.taskId, current.status, current.message, current.updateTime);
        }
    }

    public enum TaskStatus {
        UNKNOWN, PENDING, SUCCESS, FAILED, ABANDONED
    }

    /**
     * New records start PENDING with message "triggered" and an empty hash that verifyResult fills
     * in.
     */
    private static final class TaskRecord {
        final long taskId;
        TaskStatus status = TaskStatus.PENDING;
        String hash = "";
        String message = "triggered";
        long updateTime;
        Runnable onAbandon;

        TaskRecord(long taskId, long updateTime) {
            this.taskId = taskId;
            this.updateTime = updateTime;
        }
    }

    public static final class TaskSnapshot {
        public final long taskId;
        public final TaskStatus status;
        public final String message;
        public final long timestamp;

        TaskSnapshot(long taskId, TaskStatus status, String message, long timestamp) {
            this.taskId = taskId;
            this.status = status;
            this.message = message;
            this.timestamp = timestamp;
        }
    }
}
