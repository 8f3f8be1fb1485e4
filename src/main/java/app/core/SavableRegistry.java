/*
 * Saveable state registry that wraps a RegistryImpl built from restored values and a saver over
 * the parent registry. Save, restore, saveability and provider registration go to that inner
 * registry, while state removal and provision go to holder. performSave first removes from holder
 * the state of every key recorded in slots. provideState wraps the holder's content in a
 * disposable effect keyed on the key.
 */
package app.core;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SavableRegistry implements SaveableStateRegistry, ProviderHolder {
    public final RegistryImpl registry;
    public final ProviderHolder holder;
    /**
     * Starts empty; every key it holds is removed from holder when performSave runs.
     */
    public final ScatterMap slots;

    public SavableRegistry(SaveableStateRegistry parentRegistry, Map restored, ProviderHolder holder) {
        super();
        SaverFunction saver = new SaverFunction(0x1C, parentRegistry);
        SessionKeyHolder registryKey = SaverHolder.CURRENT;

        this.registry = new RegistryImpl(restored, saver);
        this.holder = holder;
        int marker = ConstantsHolder.DEFAULT;
        this.slots = new ScatterMap();
    }

    @Override
    public final boolean canBeSaved(Object value) {
        return this.registry.canBeSaved(value);
    }

    @Override
    public final Map performSave() {
        ScatterMap slots_1 = this.slots;
        Object[] keys = slots_1.elements;
        long[] metadata = slots_1.metadata;
        // Metadata is scanned one 8-byte word at a time, and last is the final word's index. An
        // array shorter than two words scans nothing.
        int last = metadata.length - 2;

        if(last >= 0) {
            int index = 0;
            do {
                long slotWord = metadata[index];
                // A word that fails this mask test is skipped whole. In the others, each byte
                // whose top bit is clear marks a slot whose key is removed.
                if((~slotWord << 7 & slotWord & 0x8080808080808080L) != -9187201950435737472L) {
                    // Eight slots per word except the final one. Index 0 with last 1 gives 8;
                    // index 1 with last 1 gives 7, and that shorter count ends the scan.
                    int slotCount = 8 - (~(index - last) >>> 31);
                    for(int i1 = 0; i1 < slotCount; ++i1) {
                        if((((long)0xFF) & slotWord) < 128L) {
                            Object key = keys[(index << 3) + i1];
                            this.holder.removeState(key);
                        }
                        slotWord >>= 8;
                    }
                    if(slotCount != 8) {
                        break;
                    }
                }
                if(index == last) {
                    break;
                }
                ++index;
            }
            while(true);
        }
        return this.registry.performSave();
    }

    @Override
    public final Object consumeRestored(String key) {
        return this.registry.consumeRestored(key);
    }

    @Override
    public final ProviderRef registerProvider(String key, Action valueProvider) {
        return this.registry.registerProvider(key, valueProvider);
    }

    @Override
    public final void removeState(Object key) {
        this.holder.removeState(key);
    }

    @Override
    public final void provideState(Object key, Function2 content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startGroup(-697180401);
        // Only bits 1 to 6 of changed (mask 126) are passed on.
        this.holder.provideState(key, content, composerImpl, changed & 126);
        boolean invalid = composerImpl.changedInstance(this);
        invalid |= composerImpl.changedInstance(key);
        Object remembered = composerImpl.rememberedValue();
        // The effect callback is rebuilt when this registry or the key is a different instance, or
        // when nothing is remembered yet.
        if(invalid || remembered == EmptyState.EMPTY) {
            remembered = new RegistryLambda(0, this, key);
            composerImpl.updateRememberedValue(remembered);
        }
        CollectionSizes.disposableEffect(key, ((Function1)remembered), composerImpl);
        composerImpl.endGroup(false);
    }
}
