package app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import java.util.Arrays;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

/**
 * Keeps the parental-control PIN as a Base64 salt and verifier in the "parental_controls"
 * preferences. Also tracks whether protected content is unlocked and which action waits for the
 * PIN.
 */
public final class PinManager {
    /**
     * Matches exactly four characters, each a digit from 0 to 9.
     */
    public static final Regex PIN_PATTERN = new Regex("^[0-9]{4}$");
    public final SharedPreferences prefs;
    public final MutableStateFlow hasPinState;
    public final StateFlow hasPinFlow;
    public final MutableStateFlow<ParentalChallenge> unlockState;
    public final StateFlow<ParentalChallenge> unlockStateFlow;
    public Function0 pendingAction;
    /**
     * Written by relock and read by requireUnlock; volatile makes a write visible to threads that
     * read it later.
     */
    public volatile boolean pinVerified;

    public PinManager(Application app) {
        super();
        this.prefs = app.getSharedPreferences("parental_controls", 0);
        // A PIN counts as set only when both the salt key and the verifier key exist; either one
        // alone reads as no PIN.
        this.hasPinState = StateFlowKt.MutableStateFlow(Boolean.valueOf(prefs.contains("pin_salt") && prefs.contains("pin_verifier")));
        this.hasPinFlow = FlowKt.asStateFlow(hasPinState);
        this.unlockState = StateFlowKt.MutableStateFlow(null);
        this.unlockStateFlow = FlowKt.asStateFlow(unlockState);
    }

    // Salt followed by the PIN, then SHA-256 applied repeatedly with the salt appended before each round
    public static byte[] hashPin(String str, byte[] salt) {
        try {
            // The PIN is encoded as UTF-8, so stored verifiers match only if the same encoding and
            // round count are used.
            byte[] bytes = str.getBytes(Charsets.UTF_8);

            int bytesLength = bytes.length;
            byte[] newInput = Arrays.copyOf(salt, salt.length + bytesLength);
            System.arraycopy(bytes, 0, newInput, salt.length, bytes.length);

            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Every round digests the previous output plus the salt. With a 16-byte salt, each
            // round after the first hashes 32 + 16 = 48 bytes. Changing the count or the order
            // invalidates every stored verifier.
            for (int i = 0; i < 50000; i++) {
                byte[] combined = Arrays.copyOf(newInput, (newInput.length + salt.length));
                System.arraycopy(salt, 0, combined, newInput.length, salt.length);
                newInput = messageDigest.digest(combined);
                newInput.getClass();
            }
            return newInput;
        } catch (Throwable t) {
            // Lets a missing SHA-256 provider escape as an unchecked throw instead of a declared
            // exception.
            throw sneakyThrow(t);
        }
    }

    /**
     * Always clears pinVerified. The pending action and challenge are dropped only while the shown
     * challenge is UNLOCK_CONTENT; other modes stay visible.
     */
    public final void relock() {
        this.pinVerified = false;

        ParentalChallenge currentChallenge = (ParentalChallenge) this.unlockState.getValue();
        UnlockStep currentMode = currentChallenge != null ? currentChallenge.mode : null;

        if (currentMode != UnlockStep.UNLOCK_CONTENT) {
            return;
        }

        this.pendingAction = null;
        this.unlockState.setValue(null);
    }

    /**
     * Runs the action at once when content is unprotected, no PIN is set, or the PIN was already
     * verified. Otherwise it parks the action, replacing any earlier one, and raises an
     * UNLOCK_CONTENT challenge.
     */
    public final void requireUnlock(Function0 action, boolean isProtected) {
        boolean hasPin = (Boolean) this.hasPinState.getValue();

        if (!isProtected || !hasPin || this.pinVerified) {
            action.invoke();
            return;
        }

        this.pendingAction = action;

        MutableStateFlow stateRef = this.unlockState;
        ParentalChallenge challenge = new ParentalChallenge(UnlockStep.UNLOCK_CONTENT);
        stateRef.getClass();
        stateRef.compareAndSet(null, challenge);
    }

    /**
     * Returns false when the salt or verifier is missing or fails to decode; decode errors are
     * caught and never propagate. Flag 2 is Base64.NO_WRAP. This method leaves pinVerified
     * unchanged.
     */
    public final boolean verifyPin(String pin) {
        String saltPref = this.prefs.getString("pin_salt", null);
        if (saltPref != null) {
            Object decodedSalt;
            try {
                decodedSalt = Base64.decode(saltPref, 2);
            } catch (Throwable t) {
                decodedSalt = new Result.Failure(t);
            }
            byte[] data = (byte[]) (decodedSalt instanceof Result.Failure ? null : decodedSalt);
            if (data != null) {
                String verifierPref = this.prefs.getString("pin_verifier", null);
                if (verifierPref != null) {
                    Object decodedVerifier;
                    try {
                        decodedVerifier = Base64.decode(verifierPref, 2);
                    } catch (Throwable th3) {
                        decodedVerifier = new Result.Failure(th3);
                    }
                    byte[] verifierBytes = (byte[]) (decodedVerifier instanceof Result.Failure ? null : decodedVerifier);
                    if (verifierBytes != null) {
                        // MessageDigest.isEqual does not stop at the first differing byte.
                        return MessageDigest.isEqual(verifierBytes, hashPin(pin, data));
                    }
                }
            }
        }
        return false;
    }

    /**
     * The dashboard calls this whenever the browsed content changes. On live TV the lock stays
     * only while the browsed category is adult (flagged, or an adult keyword in its title): on the
     * channel browser tab that is the category of the browser's request, elsewhere the selected
     * one. Any other content, or no matching category, relocks.
     */
    public final void onContentChanged(MiniPlayerState state) {
        if (state.contentType == ContentType.TV) {
            CategoryEntity categoryEntity = null;
            if (state.tab == HomeTab.CHANNEL_BROWSER) {
                Long categoryId = state.request.categoryId;
                for (CategoryEntity category : state.categories) {
                    // A null request category id matches no category.
                    if (categoryId != null && category.getId() == categoryId.longValue()) {
                        categoryEntity = category;
                        break;
                    }
                }
            } else {
                categoryEntity = state.selectedCategory;
            }
            if (categoryEntity != null && (categoryEntity.isAdult() || AdultContentFilter.containsAdultKeyword(categoryEntity.getTitle()))) {
                return;
            }
        }
        relock();
    }

    /**
     * The PIN dialog's confirm. Without a challenge nothing happens. A PIN that is not four
     * digits, a wrong PIN or (on setup) a confirmation that differs puts an error on the
     * challenge. Otherwise SETUP stores a new salt and verifier, UNLOCK_CONTENT marks the PIN
     * verified and runs the waiting action once, and DISABLE clears the stored PIN.
     */
    public final void submit(String pin, String confirm) {
        ParentalChallenge value = this.unlockState.getValue();
        if (value == null) {
            return;
        }
        // The format is checked before the mode, so a malformed PIN never reaches verifyPin.
        if (!PIN_PATTERN.matches(pin)) {
            this.unlockState.setValue(ParentalChallenge.withError(value, "Enter a 4-digit PIN"));
            return;
        }
        switch (value.mode) {
            case SETUP:
                if (!pin.equals(confirm)) {
                    this.unlockState.setValue(ParentalChallenge.withError(value, "PINs do not match"));
                    break;
                }
                // A fresh 16-byte salt on every setup; salt and verifier are written together.
                byte[] salt = new byte[16];
                new SecureRandom().nextBytes(salt);
                this.prefs.edit()
                        .putString("pin_salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                        .putString("pin_verifier", Base64.encodeToString(hashPin(pin, salt), Base64.NO_WRAP))
                        .apply();
                this.hasPinState.setValue(Boolean.TRUE);
                // Setting a PIN discards any waiting action instead of running it.
                this.pendingAction = null;
                this.unlockState.setValue(null);
                break;
            case UNLOCK_CONTENT:
                if (!verifyPin(pin)) {
                    this.unlockState.setValue(ParentalChallenge.withError(value, "Incorrect PIN"));
                    break;
                }
                // Taken and cleared before it runs, so it runs at most once per success.
                this.pinVerified = true;
                Function0 action = this.pendingAction;
                this.pendingAction = null;
                this.unlockState.setValue(null);
                if (action != null) {
                    action.invoke();
                }
                break;
            default:
                if (!verifyPin(pin)) {
                    this.unlockState.setValue(ParentalChallenge.withError(value, "Incorrect PIN"));
                    break;
                }
                // clear() empties the whole preference file, salt and verifier included.
                this.prefs.edit().clear().apply();
                this.hasPinState.setValue(Boolean.FALSE);
                this.pinVerified = false;
                this.pendingAction = null;
                this.unlockState.setValue(null);
                break;
        }
    }

    /**
     * The Parental Controls switch (DispatchFunction1 kind 0). A challenge starts only when the
     * switch and the stored PIN disagree: enabling without a PIN asks for setup, disabling with a
     * PIN asks for confirmation. The other two combinations do nothing.
     */
    public final void onParentalToggle(boolean enabled) {
        boolean hasPin = (Boolean) this.hasPinState.getValue();
        if (enabled == hasPin) {
            return;
        }
        this.pendingAction = null;
        this.unlockState.compareAndSet(null, new ParentalChallenge(enabled ? UnlockStep.SETUP : UnlockStep.DISABLE));
    }

    /**
     * The PIN dialog's cancel: the challenge closes and the waiting action is dropped.
     */
    public final void dismiss() {
        this.pendingAction = null;
        this.unlockState.setValue(null);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
