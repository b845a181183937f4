// Stand-in for Fabric's kit base type (io.fabric.sdk.android.Kit), which is not served.
package io.fabric.sdk.android;

/**
 * This has no members, unlike Fabric's Kit, which declares abstract getIdentifier() and
 * getVersion().
 */
public abstract class Kit {
}
