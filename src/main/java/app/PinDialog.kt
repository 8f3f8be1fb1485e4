/*
 * Collects a parental PIN in a modal dialog and hands the typed entries back unchecked; the caller
 * validates them and reports a failure through the challenge's error text. Both fields are local
 * state that resets when the challenge's mode changes. A new step therefore starts blank, while a
 * retry in the same mode keeps the typed digits beside the new error.
 */
package app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.core.ParentalChallenge
import app.core.UnlockStep

/**
 * The parental PIN dialog for a [challenge]: its title by mode ("Set parental PIN", "Adult content
 * locked", "Disable parental controls"), the PIN field (and a confirmation when setting one), the
 * challenge's error, and OK ([onSubmit] with the PIN and confirmation) or Cancel ([onDismiss]).
 */
@Composable
fun PinDialog(challenge: ParentalChallenge, onSubmit: (String, String) -> Unit, onDismiss: () -> Unit) {
    // Keyed on mode: moving from SETUP to UNLOCK_CONTENT clears both fields, but a new challenge
    // with the same mode keeps them.
    var pin by remember(challenge.mode) { mutableStateOf("") }
    var confirm by remember(challenge.mode) { mutableStateOf("") }
    // There is no else branch, so adding a step to UnlockStep needs a title here before this
    // compiles.
    val title = when (challenge.mode) {
        UnlockStep.SETUP -> "Set parental PIN"
        UnlockStep.UNLOCK_CONTENT -> "Adult content locked"
        UnlockStep.DISABLE -> "Disable parental controls"
    }
    // OK checks neither length nor match: onSubmit gets whatever the fields hold, even fewer than
    // four digits or a confirmation that differs.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Non-digits are dropped and the rest is cut to four, e.g. pasting "12a345" leaves
                // "1234".
                OutlinedTextField(
                    value = pin,
                    onValueChange = { pin = it.filter(Char::isDigit).take(4) },
                    label = { Text("PIN") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                // Only setup shows the confirmation field; in other modes confirm stays blank but
                // is still passed to onSubmit.
                if (challenge.mode == UnlockStep.SETUP) {
                    OutlinedTextField(
                        value = confirm,
                        onValueChange = { confirm = it.filter(Char::isDigit).take(4) },
                        label = { Text("Confirm PIN") },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    )
                }
                // The error is shown as given, and nothing is shown while it is null.
                challenge.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = { TextButton(onClick = { onSubmit(pin, confirm) }) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
