// Stand-in for the Mobile Ads SDK's serializable map record: written as a Base64 Java-serialized HashMap, read back the same way.
package app.ads.core;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class MapSerializable<K, V> {
    public abstract HashMap<K, V> toMap();

    @SuppressWarnings("unchecked")
    protected static <K, V> HashMap<K, V> parseMap(String serialized) {
        if (TextUtils.isEmpty(serialized)) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(serialized.getBytes(), Base64.DEFAULT)))) {
            return (HashMap<K, V>) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(toMap());
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
