/*
 * Holds an ad format name copied from a Builder at construction and maps it either to an ad
 * initiator enum value or to lower-case string forms.
 */
package app.ads.format;

import com.google.android.gms.internal.ads.zzuc;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AdFormatType {
  public String type;

  public AdFormatType(AdFormatType.Builder builder) {
    this.type = AdFormatType.Builder.getValue(builder);
  }

  /**
   * Matching is case-sensitive, so "BANNER" gives BANNER but "banner" falls to
   * AD_INITIATER_UNSPECIFIED; a null type throws NullPointerException in the string switch.
   */
  public final zzuc.zza.zza getAdType() {
    String adType = this.type;
    switch (adType) {
      case "NATIVE":
        return zzuc.zza.zza.AD_LOADER;
      case "INTERSTITIAL":
        return zzuc.zza.zza.INTERSTITIAL;
      case "REWARDED":
        return zzuc.zza.zza.REWARD_BASED_VIDEO_AD;
      case "BANNER":
        return zzuc.zza.zza.BANNER;
      default:
        return zzuc.zza.zza.AD_INITIATER_UNSPECIFIED;
    }
  }

  /**
   * Builds a new one-element set on each call, so "REWARDED" gives {"rewarded"}; Locale.ROOT keeps
   * lower-casing independent of the device locale.
   */
  public final Set<String> getTypeSet() {
    HashSet<String> types = new HashSet<>();
    types.add(this.type.toLowerCase(Locale.ROOT));
    return types;
  }

  public final String getLowerCaseType() {
    return this.type.toLowerCase(Locale.ROOT);
  }

  public static final class Builder {
    public String value;

    public static String getValue(Builder builder) {
      return builder.value;
    }

    /**
     * Returns this so the call can be chained before the builder goes to the constructor.
     */
    public final Builder withValue(String value) {
      this.value = value;
      return this;
    }
  }
}
