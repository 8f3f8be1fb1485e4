/*
 * Holds a person's attributes in mutable fields and converts them to and from an Android Bundle
 * under fixed string keys. Equality and hashing treat key as the identity whenever one is set.
 * Without a key they compare name text, uri and both flags. The icon never affects equality.
 */
package app.core;

import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonInfo {
	public CharSequence name;
	public IconCompat icon;
	public String uri;
	public String key;
	public boolean isBot;
	public boolean isImportant;

    public static PersonInfo fromBundle(Bundle bundle) {
        IconCompat iconCompat;
        // Missing entries come back as null for name, icon, uri and key, and as false for both
        // booleans.
        Bundle bundle2 = bundle.getBundle("icon");
        CharSequence charSequence = bundle.getCharSequence("name");
        if (bundle2 != null) {
            iconCompat = IconCompat.createFromBundle(bundle2);
        } else {
            iconCompat = null;
        }
        String string = bundle.getString("uri");
        String string2 = bundle.getString("key");
        boolean z = bundle.getBoolean("isBot");
        boolean z2 = bundle.getBoolean("isImportant");
        PersonInfo personInfo = new PersonInfo();
        personInfo.name = charSequence;
        personInfo.icon = iconCompat;
        personInfo.uri = string;
        personInfo.key = string2;
        personInfo.isBot = z;
        personInfo.isImportant = z2;
        return personInfo;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("name", this.name);
        IconCompat iconCompat = this.icon;
        // A null icon is written as a null bundle, and fromBundle reads that back as a null icon.
        bundle.putBundle("icon", iconCompat != null ? iconCompat.toBundle() : null);
        bundle.putString("uri", this.uri);
        bundle.putString("key", this.key);
        bundle.putBoolean("isBot", this.isBot);
        bundle.putBoolean("isImportant", this.isImportant);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PersonInfo)) {
            return false;
        }
        PersonInfo personInfo = (PersonInfo) obj;
        String str = this.key;
        String str2 = personInfo.key;
        // If either side has a key, only the keys decide. For example, keys "a" and null are
        // unequal even when every other field matches.
        if (str != null || str2 != null) {
            return Objects.equals(str, str2);
        }
        // Names are compared through Objects.toString, so a null name equals the text "null".
        // Different CharSequence types with the same text are also equal.
        if (!Objects.equals(Objects.toString(this.name), Objects.toString(personInfo.name)) || !Objects.equals(this.uri, personInfo.uri) || !Boolean.valueOf(this.isBot).equals(Boolean.valueOf(personInfo.isBot)) || !Boolean.valueOf(this.isImportant).equals(Boolean.valueOf(personInfo.isImportant))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        // Hashing by key alone stays consistent with equals, because two objects that are equal
        // through keys share the same key.
        if (str != null) {
            return str.hashCode();
        }
        return Objects.hash(new Object[]{Objects.toString(this.name), this.uri, Boolean.valueOf(this.isBot), Boolean.valueOf(this.isImportant)});
    }
}
