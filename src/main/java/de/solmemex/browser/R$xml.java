/*
 * Names the int handles of the app's XML resources, from preference_backup to
 * standalone_badge_offset, for calls that take an XML resource id; as with the string ids, each is
 * a compile-time constant copied into every class that reads it.
 */
package de.solmemex.browser;

public final class R$xml {
    public static final int preference_backup = 2132148226;
    public static final int preference_delete = 2132148227;
    public static final int preference_filter = 2132148228;
    public static final int preference_gesture = 2132148229;
    public static final int preference_setting = 2132148230;
    public static final int preference_start = 2132148231;
    public static final int preference_ui = 2132148232;
    /**
     * 2132148233 is skipped between preference_ui and standalone_badge, so these ids are not one
     * contiguous run.
     */
    public static final int standalone_badge = 2132148234;
    public static final int standalone_badge_gravity_bottom_end = 2132148235;
    public static final int standalone_badge_gravity_bottom_start = 2132148236;
    public static final int standalone_badge_gravity_top_start = 2132148237;
    public static final int standalone_badge_offset = 2132148238;

    private R$xml() {
    }
}
