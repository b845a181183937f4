/*
 * Maps each alert impact level to its JSON name, a localized title and the ARGB colors used for
 * solid fills, two-stop gradients, tab indicators and count badges. Gson reads and writes the
 * constants through their @SerializedName values, and toString returns the same strings, so a
 * level round-trips as text. Every lookup is a switch on the constant, and the gradient lookups
 * hand back per-constant fields rather than building new values.
 */
package com.gallevex.identitydefense.model;

import android.content.res.Resources;

import androidx.annotation.ColorInt;
import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

/**
 * Declaration order is Unknown, None, DirectAttack, Low, Medium, High, Critical, so ordinal() and
 * compareTo do not follow severity: DirectAttack sorts below Low.
 */
public enum AlertImpactLevel {
    @SerializedName("unknown")
    Unknown,
    @SerializedName("none")
    None,
    @SerializedName("attack")
    DirectAttack,
    @SerializedName("low")
    Low,
    @SerializedName("medium")
    Medium,
    @SerializedName("high")
    High,
    @SerializedName("critical")
    Critical;

    /**
     * Each gradient is kept both as a Pair and as an int array holding the same two colors; these
     * are instance fields, so every constant carries its own copy of all of them.
     */
    public Pair<Integer, Integer> nonePair = new Pair<>(0xFF6E717A, 0xFFA7B7BC);
    public int[] noneIntPair = new int[]{0xFF6E717A, 0xFFA7B7BC};

    public Pair<Integer,Integer> lowPair = new Pair<>(0xFFF9AF00, 0xFFFCD715);
    public int[] lowIntPair = new int[]{0xFFF9AF00, 0xFFFCD715};

    public Pair<Integer, Integer> mediumPair = new Pair<>(0xFFDB8418, 0xFFEFB52F);
    public int[] mediumIntPair = new int[]{0xFFDB8418, 0xFFEFB52F};

    public Pair<Integer, Integer> highPair = new Pair<>(0xFFE33E1C, 0xFFE39721);
    public int[] highIntPair = new int[]{0xFFE33E1C, 0xFFE39721};

    public Pair<Integer, Integer> directAttackPair = new Pair<>(0xFF9D1D20, 0xFFE33E1C);
    public int[] directAttackIntPair = new int[]{0xFF9D1D20, 0xFFE33E1C};

    /**
     * unknownPair, nonePair and defaultPair hold the same two colors, and criticalPair matches
     * directAttackPair, so those levels draw identical gradients.
     */
    public Pair<Integer, Integer> unknownPair = new Pair<>(0xFF6E717A, 0xFFA7B7BC);
    public int[] unknownIntPair = new int[]{0xFF6E717A, 0xFFA7B7BC};

    public Pair<Integer, Integer> defaultPair = new Pair<>(0xFF6E717A, 0xFFA7B7BC);
    public int[] defaultIntPair = new int[]{0xFF6E717A, 0xFFA7B7BC};

    public Pair<Integer, Integer> criticalPair = new Pair<>(0xFF9D1D20, 0xFFE33E1C);
    public int[] criticalIntPair = new int[]{0xFF9D1D20, 0xFFE33E1C};

    @Override
    public String toString() {
        switch (this) {
            case Low:
                return "low";
            case Medium:
                return "medium";
            case High:
                return "high";
            case Critical:
                return "critical";
            case Unknown:
                return "unknown";
            case None:
                return "none";
            case DirectAttack:
                return "attack";
            default:
                return "critical";
        }
    }

    /**
     * Low, Medium, Unknown, None and DirectAttack read their title from AppEntry.getContext() and
     * ignore the resources argument; High, Critical and the default use it. DirectAttack gets the
     * same title string as Critical.
     */
    public String getTitle(Resources resources){
        switch (this){
            case Low:
                return AppEntry.getContext().getString(R.string.impact_level_low);
            case Medium:
                return AppEntry.getContext().getString(R.string.impact_level_medium);
            case High:
                return resources.getString(R.string.impact_level_high);
            case Critical:
                return resources.getString(R.string.impact_level_critical);
            case Unknown:
                return AppEntry.getContext().getString(R.string.impact_level_unknown);
            case None:
                return AppEntry.getContext().getString(R.string.impact_level_none);
            case DirectAttack:
                return AppEntry.getContext().getString(R.string.impact_level_critical);
            default:
                return resources.getString(R.string.impact_level_critical);
        }
    }

    /**
     * Critical and DirectAttack share one solid color, as do Unknown and None; the default returns
     * 0.
     */
    @ColorInt
    public int getColor() {
        switch (this) {
            case Low:
                return 0xFFFFC900;
            case Medium:
                return 0xFFE39721;
            case High:
                return 0xFFE33E1C;
            case Critical:
                return 0xFFC11814;
            case Unknown:
                return 0xFF6E717A;
            case None:
                return 0xFF6E717A;
            case DirectAttack:
                return 0xFFC11814;
            default:
                return 0;
        }
    }

    /**
     * Returns the constant's own array, not a copy, so a caller that writes into it changes what
     * every later call returns for that level.
     */
    public int[] getGradientColorInt() {
        switch (this) {
            case Low:
                return lowIntPair;
            case Medium:
                return mediumIntPair;
            case High:
                return highIntPair;
            case Critical:
                return criticalIntPair;
            case Unknown:
                return unknownIntPair;
            case None:
                return noneIntPair;
            case DirectAttack:
                return directAttackIntPair;
            default:
                return defaultIntPair;
        }
    }

    /**
     * Pair form of the same gradient, e.g. High gives highPair, whose first and second equal
     * highIntPair[0] and highIntPair[1].
     */
    public Pair<Integer, Integer> getGradientColorPair() {
        switch (this) {
            case Low:
                return lowPair;
            case Medium:
                return mediumPair;
            case High:
                return highPair;
            case Critical:
                return criticalPair;
            case Unknown:
                return unknownPair;
            case None:
                return nonePair;
            case DirectAttack:
                return directAttackPair;
            default:
                return defaultPair;
        }
    }

    /**
     * High and Critical share one tab indicator color, and Unknown, None and the default share
     * another.
     */
    public int getTabIndicatorColor() {
        switch (this) {
            case Low:
                return 0xFFFFFF12;
            case Medium:
                return 0xFFFFFF44;
            case High:
                return 0xFFFFCC3E;
            case Critical:
                return 0xFFFFCC3E;
            case Unknown:
                return 0xFFFFFFFF;
            case None:
                return 0xFFFFFFFF;
            case DirectAttack:
                return 0xFFFF563C;
            default:
                return 0xFFFFFFFF;
        }
    }

    /**
     * High and Critical share one badge color, Unknown and None share another, and the default
     * returns 0.
     */
    public int getCountIndicatorColor() {
        switch (this) {
            case Low:
                return 0xFFF58900;
            case Medium:
                return 0xFFCD3D00;
            case High:
                return 0xFFC70000;
            case Critical:
                return 0xFFC70000;
            case Unknown:
                return 0x7F000000;
            case None:
                return 0x7F000000;
            case DirectAttack:
                return 0xFF870000;
            default:
                return 0;
        }
    }

}
