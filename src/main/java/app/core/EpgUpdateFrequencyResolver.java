/*
 * Reads the stored EPG update frequency from the first row returned by the EPG update DAO. It
 * falls back to ON_APP_STARTUP when there are no rows or that row's frequency is null.
 */
package app.core;

import com.ixrotra.iptv.data.model.local.EPGUpdateModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EpgUpdateFrequencyResolver {
    public final ContentRepository source;

    public EpgUpdateFrequencyResolver(ContentRepository userPreferenceDataSource) {
        this.source = userPreferenceDataSource;
    }

    public final PromptFrequency resolveUpdateFrequency() {
        // The source must be an EpgSyncRepository or the cast throws. Only the first row is
        // consulted.
        List all = ((EpgSyncRepository) this.source).store.epgUpdateDao().getAll();
        EPGUpdateModel model = (EPGUpdateModel) CollectionsKt.firstOrNull(all);
        if (model == null) {
            return PromptFrequency.ON_APP_STARTUP;
        }
        PromptFrequency frequency = model.getUpdateFrequency();
        if (frequency == null) {
            frequency = PromptFrequency.ON_APP_STARTUP;
        }
        return frequency;
    }
}
