/*
 * Each constant pairs a network with an icon Drawable loaded once, when the enum class is first
 * initialized. Gson maps JSON names to constants, so "Google+" becomes GooglePlus.
 */
package com.gallevex.identitydefense.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

/**
 * Supported social networks.
 */

public enum SocialNetwork {

    /**
     * The icons are fetched through AppEntry.getContext() during class initialization, so the
     * first use of this enum must come after that context is available. Each constant then keeps
     * one Drawable instance that all callers share.
     */
    @SerializedName("Facebook")
    Facebook(AppEntry.getContext().getResources().getDrawable(R.drawable.ic_facebook)),
    @SerializedName("Instagram")
    Instagram(AppEntry.getContext().getResources().getDrawable(R.drawable.ic_instagram)),
    @SerializedName("Twitter")
    Twitter(AppEntry.getContext().getResources().getDrawable(R.drawable.ic_twitter)),
    @SerializedName("Tumblr")
    Tumblr(AppEntry.getContext().getResources().getDrawable(R.drawable.ic_tumblr)),
    @SerializedName("Google+")
    GooglePlus(AppEntry.getContext().getResources().getDrawable(R.drawable.ic_googleplus));

    public Drawable getIconImage() {
        return iconImage;
    }

    /*
    @param  _iconImage
    the icon drawable for this network
 */
    SocialNetwork(Drawable _iconImage) {
        iconImage = _iconImage;
    }

    public final Drawable iconImage;

}
