package com.garsadex.pocket.callstat.pojo;

/**
 * The caller's welcome-message state as other modules read it: whether the welcome is on, its
 * name and local file, and the auto hang-up settings.
 */
public class CallStatStatus {

    public Integer open;

    public String name;

    public String filePath;

    public Integer autoClose;

    public Integer autoCloseTime;

    /**
     * Auto hang-up is off (0, 0).
     */
    public CallStatStatus(Integer open, String name, String filePath) {
        this(open, name, filePath, 0, 0);
    }

    public CallStatStatus(Integer open, String name, String filePath, Integer autoClose, Integer autoCloseTime) {
        this.open = open;
        this.name = name;
        this.filePath = filePath;
        this.autoClose = autoClose;
        this.autoCloseTime = autoCloseTime;
    }
}
