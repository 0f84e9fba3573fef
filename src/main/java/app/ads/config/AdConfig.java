/*
 * Fixed defaults kept as plain mutable public fields, so each new instance starts with the same
 * pacing and unit ids and a caller may overwrite any of them afterwards.
 */
package app.ads.config;

/**
 * Ad unit ids and pacing used when the ad preferences hold none.
 */
public class AdConfig {
    // An interstitial is offered on every showIcon-th request; never 0.
    public int showIcon = 3;
    // How long the dialog before an interstitial stays, in ms.
    public int iconDelay = 1500;
    public String adMobInter = "ca-app-pub-3940256099942544/1033173712";
    public String adMobNative = "ca-app-pub-3940256099942544/2247696110";
    public String adMobBanner = "ca-app-pub-3940256099942544/6300978111";
    public String adMobSplash = "ca-app-pub-3940256099942544/1033173712";
}
