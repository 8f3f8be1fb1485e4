/*
 * Immutable value object describing an Android client: the SDK level as an Integer plus eleven
 * device, build, locale, carrier and application strings. Equality compares all twelve fields, and
 * the hash mixes the same twelve in the same order, so two equal instances always hash alike and
 * can serve as map keys.
 */
package app.core;

public final class AndroidClientInfo extends ClientInfoBase {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Stores each argument as given, without checks. Because equals and hashCode call methods on
     * every field, all twelve must be non-null before either of them is used.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product,
                       String osBuild, String manufacturer, String fingerprint, String locale, String country,
                       String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final String toString() {
        // Appends each name=value pair in declaration order, then hands the builder, the last
        // value and the closing brace to StringBuilders.finish to produce the text.
        return StringBuilders.finish(new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion)
                .append(", model=").append(this.model).append(", hardware=").append(this.hardware)
                .append(", device=").append(this.device).append(", product=").append(this.product)
                .append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer)
                .append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale)
                .append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc)
                .append(", applicationBuild="), this.applicationBuild, "}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another AndroidClientInfo can be equal. The fields are compared with equals in
        // declaration order, and the chain stops at the first mismatch.
        if (obj instanceof AndroidClientInfo) {
            ClientInfoBase other = (ClientInfoBase) obj;
            AndroidClientInfo that = (AndroidClientInfo) other;
            return this.sdkVersion.equals(that.sdkVersion) &&
                   this.model.equals(that.model) &&
                   this.hardware.equals(that.hardware) &&
                   this.device.equals(that.device) &&
                   this.product.equals(that.product) &&
                   this.osBuild.equals(that.osBuild) &&
                   this.manufacturer.equals(that.manufacturer) &&
                   this.fingerprint.equals(that.fingerprint) &&
                   this.locale.equals(that.locale) &&
                   this.country.equals(that.country) &&
                   this.mccMnc.equals(that.mccMnc) &&
                   this.applicationBuild.equals(that.applicationBuild);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with sdkVersion's hash XOR 1000003. For each later field it multiplies by 1000003
        // and XORs in that field's hash, letting int overflow wrap. For example, sdkVersion 33
        // seeds 33 ^ 1000003 = 1000034 before model is mixed in.
        return (((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003
                ^ this.hardware.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003 ^ this.product.hashCode())
                * 1000003 ^ this.osBuild.hashCode()) * 1000003 ^ this.manufacturer.hashCode()) * 1000003
                ^ this.fingerprint.hashCode()) * 1000003 ^ this.locale.hashCode()) * 1000003
                ^ this.country.hashCode()) * 1000003 ^ this.mccMnc.hashCode()) * 1000003
                ^ this.applicationBuild.hashCode();
    }
}
