/*
 * Holds ad settings that Gson decodes from a JSON object. Each field is bound to a snake_case key
 * through @SerializedName, so a Java field can be renamed freely, but the annotation string must
 * match the key exactly as the JSON sends it. Two int status values sit beside string unit IDs for
 * the fb_ and admob_ families, along with an app id, a name, a package name and a privacy policy
 * string. The getters only return fields and nothing is validated or defaulted, so a key missing
 * from the JSON leaves its field null or 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    /**
     * Filled from the JSON key "id", so the incoming key is not "app_id" or "appId".
     */
    @SerializedName("id")
    public String appId;

    @SerializedName("ac_name")
    public String acName;

    @SerializedName("pkg_name")
    public String packageName;

    /**
     * Read as an int: a value Gson cannot turn into an int, such as 1.5 or "yes", makes Gson throw
     * for the whole object, not just for this field.
     */
    @SerializedName("admob_status")
    public int adMobStatus;

    /**
     * Read the same way as adMobStatus; no particular value is given a meaning in this class.
     */
    @SerializedName("fb_status")
    public int fbStatus;

    @SerializedName("fb_banner1")
    public String fbBanner1;  // Facebook Banner ID 1

    @SerializedName("fb_banner2")
    public String fbBanner2;  // Facebook Banner ID 2

    @SerializedName("fb_interstitial1")
    public String fbInterstitial1;  // Facebook Interstitial ID 1

    @SerializedName("fb_interstitial2")
    public String fbInterstitial2;  // Facebook Interstitial ID 2

    @SerializedName("fb_native")
    public String fbNative;  // Facebook Native Ad

    @SerializedName("fb_nativebanner")
    public String fbNativeBanner;  // Facebook Native Banner

    /**
     * The key is spelled "ractangle" and must match the incoming JSON exactly, so changing that
     * spelling here leaves this field null.
     */
    @SerializedName("fb_medium_ractangle")
    public String fbMediumRectangle;  // Facebook Medium Rectangle

    @SerializedName("fb_rewarded")
    public String fbRewarded;  // Facebook Rewarded Ads ID

    @SerializedName("admob_banner1")
    public String adMobBanner1;  // AdMob Banner ID 1

    @SerializedName("admob_banner2")
    public String adMobBanner2;  // AdMob Banner ID 2

    @SerializedName("admob_splash_interstitial")
    public String adMobSplashInterstitial;  // AdMob Splash Interstitial ID

    @SerializedName("admob_interstitial1")
    public String adMobInterstitial1;  // AdMob Interstitial ID 1

    @SerializedName("admob_interstitial2")
    public String adMobInterstitial2;  // AdMob Interstitial ID 2

    @SerializedName("admob_native1")
    public String adMobNative1;  // AdMob Native Ad ID 1

    @SerializedName("admob_native2")
    public String adMobNative2;  // AdMob Native Ad ID 2

    @SerializedName("admob_app_open")
    public String adMobAppOpen;  // AdMob App Open Ad ID

    @SerializedName("admob_rewarded_interstitial")
    public String adMobRewardedInterstitial;  // AdMob Rewarded Interstitial ID

    @SerializedName("admob_rewarded")
    public String adMobRewarded;  // AdMob Rewarded Ad ID

    /**
     * Kept as the raw JSON string; its format is not checked.
     */
    @SerializedName("privacy_policy")
    public String privacyPolicy;

    public String getAcName() {
        return acName;
    }

    public String getAdMobAppOpen() {
        return adMobAppOpen;
    }

    public String getAdMobBanner1() {
        return adMobBanner1;
    }

    public String getAdMobBanner2() {
        return adMobBanner2;
    }

    public String getAdMobInterstitial1() {
        return adMobInterstitial1;
    }

    public String getAdMobInterstitial2() {
        return adMobInterstitial2;
    }

    public String getAdMobNative1() {
        return adMobNative1;
    }

    public String getAdMobNative2() {
        return adMobNative2;
    }

    public String getAdMobRewarded() {
        return adMobRewarded;
    }

    public String getAdMobRewardedInterstitial() {
        return adMobRewardedInterstitial;
    }

    public String getAdMobSplashInterstitial() {
        return adMobSplashInterstitial;
    }

    /**
     * An absent key and an explicit 0 both return 0, so a caller cannot tell them apart.
     */
    public int getAdMobStatus() {
        return adMobStatus;
    }

    public String getFbBanner1() {
        return fbBanner1;
    }

    public String getFbBanner2() {
        return fbBanner2;
    }

    public String getFbInterstitial1() {
        return fbInterstitial1;
    }

    public String getFbInterstitial2() {
        return fbInterstitial2;
    }

    public String getFbMediumRectangle() {
        return fbMediumRectangle;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public String getFbRewarded() {
        return fbRewarded;
    }

    public int getFbStatus() {
        return fbStatus;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
