package app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import java.util.Arrays;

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
    public final MutableStateFlow unlockState;
    public final StateFlow unlockStateFlow;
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

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
