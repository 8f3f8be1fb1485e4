/*
 * Value object for a log request: request time and uptime in milliseconds, client info, an
 * optional numeric log source, an optional log source name and a list of log events. equals,
 * hashCode and toString cover all of these, plus the constant h44.DEFAULT as the QoS tier.
 */
package app.core;

import java.util.ArrayList;

public final class hu extends lx2 {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final AndroidClientInfoWrapper clientInfo;
    /**
     * logSource and logSourceName may be null. clientInfo and logEvents are dereferenced in equals
     * and hashCode, so they must be non-null.
     */
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public hu(long requestTimeMs, long requestUptimeMs,AndroidClientInfoWrapper clientInfo,Integer logSource,String logSourceName,ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof lx2) {
            // Any lx2 is cast to hu before its fields are compared.
            hu logRequest = (hu) ((lx2) object);
            Integer num;
            if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo) && ((num = this.logSource) == null ? logRequest.logSource == null : num.equals(logRequest.logSource))) {
                String str = this.logSourceName;
                // The nullable fields are equal when both are null or when equals says so. The h44
                // term compares the constant with itself.
                if ((str == null ? logRequest.logSourceName == null : str.equals(logRequest.logSourceName)) && this.logEvents.equals(logRequest.logEvents) && h44.DEFAULT.equals(h44.DEFAULT)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        // Each step XORs in a field's hash and multiplies by 1000003. Example: requestTimeMs = 1
        // gives 1 ^ 1000003 = 1000002 before the first multiply.
        int hashCode = (((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ this.clientInfo.hashCode()) * 1000003;
        Integer num = this.logSource;
        int iHashCode = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        // A null logSource or logSourceName adds 0. The last term is the constant h44.DEFAULT's
        // hash.
        return ((((iHashCode ^ (str != null ? str.hashCode() : 0)) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ h44.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        // The qosTier shown is always h44.DEFAULT, not a stored field.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + h44.DEFAULT + "}";
    }
}
