package com.draratro.remotecontrol.ir;

/**
 * Device category.
 *
 */
public enum DeviceCategory {

    /**
     * Unknown category.
     */
    NONE                      (0),

    /**
     * TV
     */
    TV                        (1),

    /**
     * Cable box
     */
    CABLE                     (2),

    /**
     * Satellite
     */
    SATELITE                  (4),

    /**
     * VCR
     */
    VCR                       (6),

    /**
     * Personal Video Recorder
     */
    PVR                       (7),

    /**
     * DVD player
     */
    DVD_PLAYER                (8),

    /**
     * DVD/VCR combo
     */
    DVD_VCR_COMBO             (9),

    /**
     * DVD/PVR combo
     */
    DVD_PVR_COMBO             (10),

    /**
     * Blu-Ray player
     */
    BLU_RAY_PLAYER            (11),

    /**
     * Home theater DVD player
     */
    HOME_THEATER_DVD          (12),

    /**
     * Home theater Blu-Ray player
     */
    HOME_THEATER_BLU_RAY      (13),

    /**
     * Home theater speaker
     */
    HOME_THEATER_SPEAKER      (14),

    /**
     * Audio CD player
     */
    CD_PLAYER                 (15),

    /**
     * Mini/Micro system
     */
    MINI_MICRO_SYSTEM         (16),

    /**
     * HDD Audio System
     */
    HDD_AUDIO_SYSTEM          (17),

    /**
     * Audio/Video system amp
     */
    AV_RECEIVER               (18),

    /**
     * Audio system amp
     */
    AUDIO_AMP                 (19),

    /**
     * Network speaker
     */
    NETWORK_SPEAKER           (20),

    /**
     * iPod Dock (speaker types)
     */
    IPOD_DOCK                 (21),

    /**
     * Network iPod Dock/server
     */
    NETWORK_IPOD_DOCK_SERVER  (22),

    /**
     * Network audio player
     */
    NETWORK_AUDIO_PLAYER      (24),

    /**
     * Network video player
     */
    NETWORK_VIDEO_PLAYER      (25),

    /**
     * IPTV set top box
     */
    IPTV                      (26),

    /**
     * PC media center
     */
    PC_MEDIA_CENTER           (27),

    /**
     * Projector
     */
    PROJECTOR                 (28),

    /**
     * DVD recorder
     */
    DVD_RECORDER              (30),

    /**
     * Blu-Ray recorder
     */
    BLU_RAY_RECORDER          (31),

    /**
     * Set top box
     */
    STB                       (32),

    /**
     * Walkman dock (for iPhone/iPod touch)
     */
    WALKMAN_DOCK              (33),

    /**
     * Other device
     */
    OTHER                     (34);

    /**
     * Wire value exchanged with the service. Values have gaps (3, 5, 23 and 29 are unused), so
     * ordinal() must never be used in place of value().
     */
    private final int mValue;

    /**
     * values() returns a fresh array on each call, so it is cached once for the lookups in
     * valueOf(int).
     */
    private final static DeviceCategory[] CATEGORY_ARRAY = DeviceCategory.values();

    private DeviceCategory(int value) {
        mValue = value;
    }

    /**
     * This method returns DeviceCategory represented by value.
     */
    public static DeviceCategory valueOf(int value) {
        // Linear scan over about thirty constants. This overloads, and does not replace,
        // Enum.valueOf(String).
        for (DeviceCategory category : CATEGORY_ARRAY) {
            if (category.mValue == value) {
                return category;
            }
        }
        // A value with no constant (e.g. 3) yields null rather than NONE, so callers must handle
        // null.
        return null;
    }

    /**
     * This method returns the integer value.
     */
    public int value() {
        return mValue;
    }
}
