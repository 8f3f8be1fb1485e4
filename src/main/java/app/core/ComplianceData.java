/*
 * Value type pairing a PrivacyContext with the fixed EventType.EVENT_OVERRIDE; equality and hash
 * vary only with privacyContext, since the event type is the same for every instance.
 */
package app.core;

public final class ComplianceData extends ComplianceDataBase {
    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext) {
        this.privacyContext = privacyContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceDataBase) {
            ComplianceData other = (ComplianceData) ((ComplianceDataBase) obj);
            return this.privacyContext.equals(other.privacyContext) && EventType.EVENT_OVERRIDE.equals(EventType.EVENT_OVERRIDE);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the context hash in the usual value-class pattern, (h ^ 1000003) * 1000003,
        // then XORs in the event type's hash, so equal contexts give equal hashes.
        return (this.privacyContext.hashCode() ^ 1000003) * 1000003 ^ EventType.EVENT_OVERRIDE.hashCode();
    }

    @Override
    public final String toString() {
        String str = "ComplianceData{privacyContext=" + this.privacyContext;
        EventType eventType = EventType.EVENT_OVERRIDE;
        // The event type is printed under the label productIdOrigin.
        return str + ", productIdOrigin=" + eventType + "}";
    }
}
